/*
 * Stores and reads probe records for a sequence by fetching named SQL text from the query manager
 * under the "EXPRESSIONPROBE" section and filling placeholders such as #SEQNO#, #MODE# and
 * #PB_CHECKED# from a replacement map, or by binding prepared-statement parameters. Many methods
 * scope their rows to the current application mode, read from PApplication.itsSeqModule at call
 * time, so results change when that mode changes. add replaces the mode's probes: it deletes them
 * first, then numbers new rows after the last probe number of the sequence. Search type and error
 * text are saved by trying an update and inserting only when no row was updated. SQL failures are
 * mostly caught and printed, and the method then returns its default value.
 */
package com.braderen.oligoproject.probe.store;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Database module for probe rows; every query key used below is looked up in the section set by
 * the constructor, so a key missing from that section breaks the method that uses it.
 */
public class ProbeStore extends AbstractOligoModule {
	
	
	public ProbeStore() {
		// Section name that every getQuery(itsSectionName, ...) call depends on.
		itsSectionName = "EXPRESSIONPROBE";
	}
	
	@Override
	public void add(List outData, int seqno) {

		// The mode is read once, so the delete and every inserted row use the same mode even if it
		// changes during the loop.
		int seqMode = PApplication.itsSeqModule.getAppMode();
		// Runs before the inserts and outside the try, so a second call for the same sequence and
		// mode replaces the probes instead of adding duplicates.
		deleteModeProbes(seqno, seqMode);
		try {
			
			String qry = "";
			Probe colData = null; 
			PreparedStatement prepStmt = null;
			// Numbering continues from the sequence's last number after the mode's rows are gone;
			// e.g. if the query returns 12 and three probes are given, they get 13, 14 and 15.
			int probeno = getLastProbeNo(seqno);
						
			for(int i = 0; i < outData.size(); i++) {
				colData = (Probe)outData.get(i);
				// The same query text is fetched and prepared again for each probe; parameters 1,
				// 2 and 19 to 22 are bound here and 3 to 18 by setProbeParams, so the query's
				// placeholder order must match both.
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);	
				prepStmt.setInt(1, seqno);
				probeno += 1;
				prepStmt.setInt(2, probeno);
				this.setProbeParams(prepStmt, colData);
				prepStmt.setInt(19, colData.getChecked());
				prepStmt.setString(20, colData.getStatus());
				// New probes start with the first search status; getDataVector compares against
				// this same entry to decide whether to show the status as complete.
				prepStmt.setString(21, IAppParameters.SEARCH_STATUS[0]);
				prepStmt.setInt(22, seqMode);
				prepStmt.executeUpdate();
			}

		} catch (Exception e) {
			// A failure stops the loop; rows already inserted stay and the earlier delete is not
			// undone.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first column of the first row of the last-probe-number query for the sequence,
	 * without a mode filter; a SQL NULL there reads as 0 through getInt, and a caught SQLException
	 * also leaves 0.
	 */
	public int getLastProbeNo(int seqno) {
		int lastProbeNo = 0;
		
		ResultSet rs1 = null;
		
		String sqlStmt = "";
		sqlStmt = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_PROBENO_FOR_SEQNO_QRY");

		HashMap repstrMap = new HashMap();
		// Placeholders are replaced as text, so the number is turned into a string before
		// substitution.
		repstrMap.put("#SEQNO#", seqno + "");
		
		sqlStmt = PAppDataBase.getQueryManager().getQuery(sqlStmt, repstrMap);
		
		rs1 = PAppDataBase.getDatabase().executeQuery(sqlStmt);	
		try {
			rs1.next();
			lastProbeNo = rs1.getInt(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return lastProbeNo;
	}
	
	/**
	 * Binds parameters 3 to 18 of the insert from a Probe; callers must pass a Probe or the cast
	 * fails with an exception this method does not catch.
	 */
	private void setProbeParams(PreparedStatement pstmt, Object colData) {
		try {
			Probe columnData = (Probe)colData;
			pstmt.setInt(3, columnData.getType());
			pstmt.setFloat(4, columnData.getRating());
			pstmt.setString(5, columnData.getBases());
			pstmt.setInt(6, columnData.getstartPos());
			pstmt.setInt(7, columnData.getLength());
			pstmt.setFloat(8, columnData.getTm());
			pstmt.setFloat(9, columnData.getGCPer());
			// The hairpin interior and 3' end free energies collapse to the smaller one, which is
			// written to both columns; e.g. -2.5 and -4.1 store -4.1 in parameters 10 and 11.
			float min = Math.min(columnData.getHPDgIntr(), columnData.getHPDg3End());
			pstmt.setFloat(10, min);
			pstmt.setFloat(11, min);
			// Bond counts keep the larger value for both columns, so reading the pair back later
			// gives two equal numbers.
			int	maxBond = Math.max(columnData.getHPBondIntr(), columnData.getHPBond3End());
			pstmt.setInt(12, maxBond);
		    pstmt.setInt(13, maxBond);
		    // Dimer values follow the same rule as hairpins: smaller free energy to 14 and 15,
		    // larger bond count to 16 and 17.
		    min = Math.min(columnData.getDimerDgIntr(), columnData.getDimerDg3End());
			pstmt.setFloat(14, min);
			pstmt.setFloat(15, min);
			maxBond = Math.max(columnData.getDimerBondIntr(), columnData.getDimerBond3End());
			pstmt.setInt(16, maxBond);
		    pstmt.setInt(17, maxBond);
		    pstmt.setInt(18, columnData.getRunLength());
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Removes probes, search type and error for the sequence in every mode, then its reaction
	 * conditions of type 0.
	 */
	@Override
	public void delete(int seqnum) {
		// The three deletes fill only #SEQNO#, so they act on every mode of the sequence; none is
		// wrapped in a try.
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap repMap = new HashMap();
		repMap.put("#SEQNO#", seqnum + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEARCHTYPE_QRY");
		repMap = new HashMap();
		repMap.put("#SEQNO#", seqnum + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		repMap = new HashMap();
		repMap.put("#SEQNO#", seqnum + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		DBModuleFactory.getRCondModuleInstance().delete(seqnum, 0);
	}
	
	/**
	 * Same as delete, but only for one mode. The reaction conditions are still deleted for the
	 * whole sequence.
	 */
	public void deleteModeProbes(int seqno, int seqMode) {
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_PROPS_QRY");
		HashMap repMap = new HashMap();
		repMap.put("#SEQNO#", seqno + "");
		// Both placeholders must be present in each mode query, otherwise the text keeps the
		// literal marker.
		repMap.put("#MODE#", seqMode + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_SEARCHTYPE_QRY");
		repMap = new HashMap();
		repMap.put("#SEQNO#", seqno + "");
		repMap.put("#MODE#", seqMode + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_ERR_QRY");
		repMap = new HashMap();
		repMap.put("#SEQNO#", seqno + "");
		repMap.put("#MODE#", seqMode + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		PAppDataBase.getDatabase().executeUpdate(qry);
		
		DBModuleFactory.getRCondModuleInstance().delete(seqno, 0);
	}

	/**
	 * Deletes probe, search type and error rows whose numbers are in the list; the map fills
	 * #SEQNO# with the probe numbers, and an empty list does nothing.
	 */
	public void deleteProbesByNos(List probeNos) {
	
		if(probeNos.size() > 0) {
			String qry = "";
			
			// delete in batches of at most 500 numbers
			for (int i = 0; i < probeNos.size(); i=i+500) {
				
				// The leading space keeps the string non-empty so cutting the trailing comma is
				// always safe; e.g. 4, 7 and 9 become " 4,7,9".
				String seqNos = " ";
				// With 1200 numbers the outer loop runs at i = 0, 500 and 1000, giving batches of
				// 500, 500 and 200.
				for (int j = 0; ((j+i) < probeNos.size()) && (j < 500); j++)	 {
					// Each element must be an Integer; any other type throws a ClassCastException
					// that is not caught here.
					seqNos = seqNos + ((Integer)(probeNos.get(i+j))).intValue() + ",";
				}
				seqNos = seqNos.substring(0, seqNos.length() - 1);
				
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
				HashMap repMap = new HashMap();
				repMap.put("#SEQNO#", seqNos);
				qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
				PAppDataBase.getDatabase().executeUpdate(qry);
				
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_SEARCHTYPE_QRY");
				repMap = new HashMap();
				repMap.put("#SEQNO#", seqNos);
				qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
				PAppDataBase.getDatabase().executeUpdate(qry);
				
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_ERR_QRY");
				repMap = new HashMap();
				repMap.put("#SEQNO#", seqNos);
				qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
				PAppDataBase.getDatabase().executeUpdate(qry);
			}
		}
	}
	
	@Override
	public Vector getDataVector(int seqno) {
		// Builds one table row per checked probe of the current mode, in the order the query
		// returns them.
		int seqMode = PApplication.itsSeqModule.getAppMode();
		Vector seqData = new Vector();
		Vector probeData = null;
		
		Integer intObj = null;
		
		// Column-name map passed to getColumnName to resolve each logical name to the column read
		// from the result set.
		HashMap sequence = getColNamesMap(0);
		
		// The order here fixes the row layout: index 0 is the strand name and indexes 1 to 11
		// follow this array, so BLASTSTATUS lands at index 10 and PROBENO at 11.
		String[] colNames = { getColumnName(sequence, "RATING"),
				getColumnName(sequence, "SEQBASE"), getColumnName(sequence, "STARTPOS"), getColumnName(sequence, "LENGTH"), getColumnName(sequence, "TM"), 
				getColumnName(sequence, "GCPER"), getColumnName(sequence, "HPDGINTR"), getColumnName(sequence, "DIMERDGINTR"), 
				getColumnName(sequence, "RUNLENGTH"), getColumnName(sequence, "BLASTSTATUS"), getColumnName(sequence, "PROBENO")};

		String sqlStmt = "";
		sqlStmt = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		
		HashMap repstrMap 	= new HashMap();
		repstrMap.put("#SEQNO#", seqno + "");
		repstrMap.put("#PB_CHECKED#", "1");
		repstrMap.put("#MODE#", seqMode + "");
		
		sqlStmt = PAppDataBase.getQueryManager().getQuery(sqlStmt, repstrMap);
		
		try {
			ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(sqlStmt);	
			while(rs1.next()) {	
				probeData = new Vector();		

				int type = rs1.getInt(getColumnName(sequence, "TYPE"));
				probeData.add(SequenceUtil.strandName(type)); // case: probe type
				for(int j=1; j <= colNames.length; j++) {
					probeData.add(SequenceUtil.formatValue(rs1.getObject((String)colNames[j-1])));
				}
				
				// Any status other than the initial search status is shown as underlined
				// "Complete" HTML, keeping index 10.
				String stat = (String)probeData.get(10);
				if(!stat.equals(IAppParameters.SEARCH_STATUS[0])) {
					probeData.remove(10);
					probeData.add(10, "<HTML><U>Complete</U></HTML>");
				}
				// Inserting at 11 shifts PROBENO to index 12, and the type appended next lands at
				// 13, giving 14 entries per row.
				probeData.add(11, SequenceUtil.formatValue(rs1.getObject("RELPOSSTART")));
				intObj = new Integer(type);
				probeData.add(intObj); 
				seqData.add(probeData);
			}
		} 
		catch(Exception ex) {
			// A failure midway returns the rows collected so far rather than nothing.
			ex.printStackTrace();
		}
		
		return seqData;
	}	
	

	/**
	 * Upsert of the search type for the sequence and current mode; the update and insert bind the
	 * same values in different parameter orders.
	 */
	public void saveSearchType(int seqno, String stype, int ptype) {
		int seqMode = PApplication.itsSeqModule.getAppMode();
		String qry = "";
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEARCHTYPE_QRY");
		PreparedStatement prepStmt = null;
		try {
			prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			prepStmt.setString(1, stype);
			prepStmt.setInt(2, ptype);
			prepStmt.setInt(3, seqno);
			prepStmt.setInt(4, seqMode);
			int count = PAppDataBase.getDatabase().executeUpdate(prepStmt);
			// Zero updated rows means no row exists yet for this sequence and mode, so one is
			// inserted.
			if(count == 0) {
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_SEARCHTYPE_QRY");
				prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				prepStmt.setInt(1, seqno);
				prepStmt.setString(2, stype);
				prepStmt.setInt(3, ptype);
				prepStmt.setInt(4, seqMode);
				PAppDataBase.getDatabase().executeUpdate(prepStmt);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Joins the bases of the checked probes of the current mode with " , ".
	 */
	public String getBestBases(int seqno) {
		String bestBases = "";
		
		int seqMode = PApplication.itsSeqModule.getAppMode();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqno + "");
			repMap.put("#PB_CHECKED#", "1");
			repMap.put("#MODE#", seqMode + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				bestBases = bestBases + rs.getString(1);
				bestBases = bestBases + " , ";
			}
			
			// Cuts at the trailing separator, so "ACGT , TTGA , " becomes "ACGT , TTGA " with one
			// space left; with no rows the result stays empty.
			if(bestBases.lastIndexOf(",") != -1) {
				bestBases = bestBases.substring(0, bestBases.lastIndexOf(","));
			}
			
			return bestBases;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return bestBases;
	}
	
	/**
	 * Reads only the first row; 0 is returned when there is no row or the query fails.
	 */
	public int getProbeType(int seqno) {
		int probeType = 0;
		int seqMode = PApplication.itsSeqModule.getAppMode();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBETYPE_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqno + "");
			repMap.put("#MODE#", seqMode + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			if(rs.next())
				probeType = rs.getInt(1);	
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return probeType;
	}
	
	/**
	 * If several rows match, the loop keeps the last one's value; with no rows the result is
	 * empty.
	 */
	public String getSearchType(int seqno) {
		String searchtype = "";
		int seqMode = PApplication.itsSeqModule.getAppMode();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqno + "");
			repMap.put("#MODE#", seqMode + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				searchtype = rs.getString(1);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return searchtype;
	}
	
	/**
	 * Unchecked (#PB_CHECKED# 0) probes of the current mode; the open ResultSet is handed to the
	 * caller, and nothing here catches a failure.
	 */
	@Override
	public ResultSet getAlternateRS(int seqno) {
		int seqMode = PApplication.itsSeqModule.getAppMode();
		ResultSet rs = null;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
		HashMap repMap = new HashMap();
		repMap.put("#SEQNO#", seqno + "");
		repMap.put("#PB_CHECKED#", "0");
		repMap.put("#MODE#", seqMode + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		rs = PAppDataBase.getDatabase().executeQuery(qry);		
		return rs;
	}	
	
	/**
	 * Same filter as getAlternateRS but through the relative-position query.
	 */
	public ResultSet getAltRelPosProbes(int seqno) {
		int seqMode = PApplication.itsSeqModule.getAppMode();
		ResultSet rs = null;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_RELPOS_PROPS_QRY");
		HashMap repMap = new HashMap();
		repMap.put("#SEQNO#", seqno + "");
		repMap.put("#PB_CHECKED#", "0");
		repMap.put("#MODE#", seqMode + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		rs = PAppDataBase.getDatabase().executeQuery(qry);		
		return rs;
	}
	
	/**
	 * Returns an empty Probe when no row matches, so callers cannot tell "not found" from an
	 * empty probe by a null check.
	 */
	public Probe getProbeByNo(int seqno, int probeno) {
		// The lookup ignores the mode, matching only sequence and probe number; only the first
		// matching row is read.
		Probe curProbe = new Probe();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBES_ON_PROBENO_QRY");
			HashMap sequence = getColNamesMap(0);
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqno + "");
			repMap.put("#PB_NO#", probeno + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if(rs.next()) {
				curProbe.setSeqNo(rs.getInt(getColumnName(sequence, "SEQNO")));
				curProbe.setProbeNo(rs.getInt(getColumnName(sequence, "PROBENO")));
				curProbe.setType(rs.getInt(getColumnName(sequence, "TYPE")));
				// Rating is read with getInt and then widened to float.
				curProbe.setRating((float) rs.getInt(getColumnName(sequence, "RATING")));
				curProbe.setBases(rs.getString(getColumnName(sequence, "SEQBASE")));
				curProbe.setStartPos(rs.getInt(getColumnName(sequence, "STARTPOS")));
				curProbe.setLength(rs.getByte(getColumnName(sequence, "LENGTH")));
				curProbe.setTm(rs.getFloat(getColumnName(sequence, "TM")));						
				curProbe.setGCPer(rs.getFloat(getColumnName(sequence, "GCPER")));
				// Interior and 3' end values come back equal for probes saved by add, since
				// setProbeParams wrote one value into both columns.
				curProbe.setHPDgIntr(rs.getFloat(getColumnName(sequence, "HPDGINTR")));
				curProbe.setHPDg3End(rs.getFloat(getColumnName(sequence, "HPDG3END")));
				curProbe.setHPBondIntr(rs.getInt(getColumnName(sequence, "HPBONDINTR")));
				curProbe.setHPBond3End(rs.getInt(getColumnName(sequence, "HPBOND3END")));
				curProbe.setDimerDgIntr(rs.getFloat(getColumnName(sequence, "DIMERDGINTR")));
				curProbe.setDimerDg3End(rs.getFloat(getColumnName(sequence, "DIMERDG3END")));
				curProbe.setDimerBondIntr(rs.getInt(getColumnName(sequence, "DIMERBONDINTR")));
				curProbe.setDimerBond3End(rs.getInt(getColumnName(sequence, "DIMERBOND3END")));
				curProbe.setRunLength(rs.getInt(getColumnName(sequence, "RUNLENGTH")));
				curProbe.setChecked(rs.getInt(getColumnName(sequence, "CHECKED")));
				curProbe.setStatus(rs.getString(getColumnName(sequence, "STATUS")));
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return curProbe;
	}
	
	
	/**
	 * Sets the checked flag for the positive value and clears it for the negative one; each
	 * statement binds flag, sequence, then the value, and neither is limited to a mode.
	 */
	public void updateCheckedProbes(int seqno, int positive, int negative) {
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
		try {
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

			prepStmt.setInt(1, 1);
			prepStmt.setInt(2, seqno);
			prepStmt.setInt(3, positive);
			PAppDataBase.getDatabase().executeUpdate(prepStmt);
			
			// Runs after the first update, so if both select the same probe it ends unchecked.
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROPS_QRY");
			prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			
			prepStmt.setInt(1, 0);
			prepStmt.setInt(2, seqno);
			prepStmt.setInt(3, negative);
			PAppDataBase.getDatabase().executeUpdate(prepStmt);
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Reads only the first row's error; unlike the other lookups the column name comes from map
	 * index 1.
	 */
	public String getError(int seqno) {
		String errorMsg = "";
		int seqMode = PApplication.itsSeqModule.getAppMode();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#SEQNO#", seqno + "");
			repMap.put("#MODE#", seqMode + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			if(rs.next())
				errorMsg = rs.getString(getColumnName(1, "ERROR"));	
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}
		return errorMsg;
	}

	/**
	 * Upsert of the error text keyed by sequence and current mode.
	 */
	public void saveError(int seqno, String error) {
		int seqMode = PApplication.itsSeqModule.getAppMode();
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		PreparedStatement prepStmt = null;
		int countf = 0;
		
		try {
			prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			prepStmt.setString(1, error);
			prepStmt.setInt(2, seqno);
			prepStmt.setInt(3, seqMode);
			countf = PAppDataBase.getDatabase().executeUpdate(prepStmt);	
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		// countf stays 0 when the update throws, so the insert is also tried in that case.
		if(countf == 0) {
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			try {
				prepStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);	
				prepStmt.setInt(1, seqno);
				prepStmt.setString(2, error);
				prepStmt.setInt(3, seqMode);
				PAppDataBase.getDatabase().executeUpdate(prepStmt);
			} 
			catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * List.toString gives "[A, B]"; swapping the brackets yields " A, B " for the column list and,
	 * e.g., "(3, 8)" for sequence numbers [3, 8].
	 */
	@Override
	public ResultSet getExportRS(List selectedColumns, List seqNos) {
		ResultSet exportData = null;
		try {
			String sqlColumns = selectedColumns.toString();
			sqlColumns = sqlColumns.replace('[', ' ');
			sqlColumns = sqlColumns.replace(']', ' ');
			String seqNoSet = seqNos.toString();
			seqNoSet = seqNoSet.replace('[', '(');
			seqNoSet = seqNoSet.replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");

			HashMap repMap = new HashMap();
			repMap.put("#COLUMNSSET#", sqlColumns);
			// Only checked probes are exported here; exportAllProbes uses another query without
			// the checked filter.
			repMap.put("#PB_CHECKED#", "1");
			repMap.put("#SEQNOSET#", seqNoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			exportData = PAppDataBase.getDatabase().executeQuery(qry);
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Null when anything fails, so callers must test for null before reading.
		return exportData;
	}
	
	public ResultSet exportAllProbes(List selectedColumns, List seqNos) {
		ResultSet exportData = null;
		try {
			String sqlColumns = selectedColumns.toString();
			sqlColumns = sqlColumns.replace('[', ' ');
			sqlColumns = sqlColumns.replace(']', ' ');
			String seqNoSet = seqNos.toString();
			seqNoSet = seqNoSet.replace('[', '(');
			seqNoSet = seqNoSet.replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#COLUMNSSET#", sqlColumns);
			repMap.put("#SEQNOSET#", seqNoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			exportData = PAppDataBase.getDatabase().executeQuery(qry);
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return exportData;
	}

	
	/**
	 * Same text building as getExportRS, aimed at the error query with no checked filter.
	 */
	public ResultSet exportErrors(List selectedColumns, List seqNos) {
		ResultSet exportData = null;
		try {
			String sqlColumns = selectedColumns.toString();
			sqlColumns = sqlColumns.replace('[', ' ');
			sqlColumns = sqlColumns.replace(']', ' ');
			String seqNoSet = seqNos.toString();
			seqNoSet = seqNoSet.replace('[', '(');
			seqNoSet = seqNoSet.replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			HashMap repMap = new HashMap();
			repMap.put("#COLUMNSSET#", sqlColumns);
			repMap.put("#SEQNOSET#", seqNoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			exportData = PAppDataBase.getDatabase().executeQuery(qry);
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return exportData;
	}
	
	
	public ResultSet exportNotPerformed(List selectedColumns, List seqNos) {
		ResultSet exportData = null;
		try {
			String sqlColumns = selectedColumns.toString();
			sqlColumns = sqlColumns.replace('[', ' ');
			sqlColumns = sqlColumns.replace(']', ' ');
			// The sequence list is formatted through SequenceUtil.listToString rather than
			// toString. The bracket replacement below only has an effect if that output contains
			// brackets.
			String seqNoSet = SequenceUtil.formatListAsParens(seqNos);
			seqNoSet = seqNoSet.replace('[', '(');
			seqNoSet = seqNoSet.replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			
			HashMap repMap = new HashMap();
			repMap.put("#COLUMNSSET#", sqlColumns);
			repMap.put("#SEQNOSET#", seqNoSet);
			qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
			exportData = PAppDataBase.getDatabase().executeQuery(qry);
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return exportData;
	}
	
	
	/**
	 * With flag true all checked probe numbers of the current mode are returned; with flag false
	 * only the first row's number is read.
	 */
	public List getProbeNos(int seqno, boolean flag) {
		int seqMode = PApplication.itsSeqModule.getAppMode();
		int pno = -1;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBENO_QRY");
		HashMap repMap = new HashMap();
		repMap.put("#SEQNO#", seqno + "");
		repMap.put("#PB_CHECKED#", "1");
		repMap.put("#MODE#", seqMode + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, repMap);
		
		// This query runs outside the try, so its failure is not caught by the handler below.
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		Integer pbnoInt = null;
		
		List probeNos = new ArrayList();
		try {
			if(flag) {
				while(rs.next()) {
					pno = rs.getInt(getColumnName(0, "PROBENO"));
					pbnoInt = new Integer(pno);
					probeNos.add(pbnoInt);
				}
			}
			else {
				rs.next();
				pno = rs.getInt(getColumnName(0, "PROBENO"));
				pbnoInt = new Integer(pno);
				probeNos.add(pbnoInt);
			}
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
		return probeNos;		
	}
	
	public String getSeqBases(int seqno, int probeno) {
		String seqBases = "";
		String qry = "";
		try {
			// Built directly from the two numbers, not from the query manager, so this table and
			// column name are fixed in code.
			qry = "SELECT SEQBASE FROM PROBEPROPERTIES WHERE SEQNO = " + seqno + " AND PROBENO = " + probeno;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			while (rs.next()) {
				seqBases = seqBases + rs.getString(1);
				seqBases = seqBases + " , ";
			}
			
			// Trims the trailing separator the same way getBestBases does; with no match the
			// result stays empty.
			if (seqBases.lastIndexOf(",") != -1) {
                seqBases = seqBases.substring(0, seqBases.lastIndexOf(","));
            }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqBases;
	}

	/**
	 * Sets the status text of one probe; getDataVector shows any value other than the first search
	 * status as complete.
	 */
	public void updateBlastStatus(int seqNo, int probeNo, String blStatus) {
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_BLAST_STATUS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			pstmt.setString(1, blStatus);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, probeNo);
			pstmt.executeUpdate();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}	

}
