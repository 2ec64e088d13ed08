/*
 * Stores and reads TaqMan probe candidates per sequence number through PAppDataBase. Most SQL text
 * is fetched by key from the query manager and completed by replacing #NAME# placeholders from a
 * map. saveProps replaces a sequence's rows by calling deleteProps first and then inserting each
 * probe with a 1-based ordinal. The read methods rebuild TaqMan objects, table rows, lists or open
 * ResultSets, and most of them pass #PB_CHECKED# as "1". The static searchMode is shared by every
 * instance and decides whether minimal-set and primer-pair list columns are written by saveProps
 * and read by getBestProbe, so it must be set before those calls. Most methods print and swallow
 * SQLExceptions and return their default; the two BLAST primer-pair lookups rethrow them
 * unchecked.
 */
package com.braderen.oligoproject.taqman.dao;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.db.AbstractDataTable;
import com.braderen.oligoproject.general.db.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public class TaqManPropsDao extends AbstractDataTable {
	
	/**
	 * Static, so one value governs every instance. Only the value 2 changes behaviour: saveProps
	 * then binds parameters 23 and 24, and getBestProbe then loads PPAIRLIST into the primer index
	 * set.
	 */
	public static int searchMode = 0;

	/**
	 * Calls to getQuery(sectionName, key) in this class resolve their keys under this section, so
	 * it must be set before any of them runs.
	 */
	public TaqManPropsDao() {
		sectionName = "TAQMAN";
	}


	@Override
	public void saveProps(List taqManObjList, int seqNo) {

		// Clearing first makes saving a replacement rather than an append. If the loop below fails
		// partway, the old rows are already gone and only the probes inserted before the failure
		// remain.
		deleteProps(seqNo);
		try {

			// The whole loop sits inside one try, so an exception on any probe stops the remaining
			// inserts. The exception is only printed, and the caller receives no signal.
			for(int ctr = 0; ctr < taqManObjList.size(); ctr++) {

				TaqMan taqManProp = (TaqMan) taqManObjList.get(ctr);
				String addPropsQry = PAppDataBase.getQueryManager().getQuery(sectionName, "ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(addPropsQry);
				ps.setInt(1, seqNo);
				// Parameter 2 is the 1-based position of the probe in the list. The first probe is
				// stored as 1 and the third as 3. Read methods later use this as TAQMANNO.
				ps.setInt(2, (ctr+1));
				// Fills parameters 3 through 18. The remaining parameters, 19 to 28, are bound
				// here, so the ADD_PROPS_QRY text must use exactly this parameter order.
				bindProbeParams(ps, taqManProp);

				ps.setInt(19, taqManProp.getChecked());

				// The status text gets a suffix chosen by type. For example, status "OK" with
				// taqManType 0 is stored as "OK-Standard", and any other type gives "OK-MGB". Both
				// branches store the raw type in parameter 25.
				if(taqManProp.getTaqManType() == 0){
					ps.setString(20, taqManProp.getStatus()+"-Standard");
					ps.setInt(25, taqManProp.getTaqManType());	
				} else {
					ps.setString(20, taqManProp.getStatus()+"-MGB");
					ps.setInt(25, taqManProp.getTaqManType());
				}

				// The primer index set is copied into an ArrayList and stored as a Java object.
				// getBestProbe and getMinimalSetProbes cast PPAIRLIST back to ArrayList, so the
				// stored type must stay a list.
				ps.setObject(21, new ArrayList(taqManProp.getPrimerIndexSet()));
				ps.setInt(22, taqManProp.getSelectedPrimerNo());

				// When searchMode is not 2, parameters 23 and 24 are left unbound by this code.
				if(searchMode==2){
					ps.setObject(23, taqManProp.getMinimalSetList());
					ps.setObject(24, taqManProp.getMinimalSetProbeIDMap());
				}
				// Parameters 26 to 28 are bound after the branch, so they are set in every mode.
				ps.setInt(26, taqManProp.getProbeSearchType());
				ps.setInt(27, taqManProp.getOligoStatus());
				ps.setInt(28, taqManProp.getOriginalPos());
				ps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the shared measured properties of one probe to parameters 3 through 18. Each hairpin
	 * or dimer pair collapses into one worst-case value, which is written to both of its columns.
	 * An SQLException is printed here and does not stop the caller's executeUpdate.
	 */
	private void bindProbeParams(PreparedStatement ps, Object obj) {

		TaqMan taqMan = (TaqMan) obj;

		try {
			ps.setInt(3, taqMan.getType());
			ps.setFloat(4, taqMan.getRating());
			ps.setString(5, taqMan.getBases());
			ps.setInt(6, taqMan.getstartPos());
			ps.setInt(7, taqMan.getLength());
			ps.setFloat(8, taqMan.getTm());
			ps.setFloat(9, taqMan.getGCPer());
			// The lower of the two free energies is kept. With HPDgIntr -2.5 and HPDg3End -1.0,
			// both parameters 10 and 11 receive -2.5. When read back, the internal and 3'-end
			// values are therefore equal.
			float tempHpDg = Math.min(taqMan.getHPDgIntr(), taqMan.getHPDg3End()); 
			ps.setFloat(10, tempHpDg);
			ps.setFloat(11, tempHpDg);
			// Bond counts take the larger value. With HPBondIntr 3 and HPBond3End 5, both
			// parameters 12 and 13 receive 5.
			int tempHpBond = Math.max(taqMan.getHPBondIntr(), taqMan.getHPBond3End());
			ps.setInt(12, tempHpBond);
			ps.setInt(13, tempHpBond);
			// The local variable is reused for the dimer pair, following the same min rule for
			// parameters 14 and 15.
			tempHpDg = Math.min(taqMan.getDimerDgIntr(), taqMan.getDimerDg3End());
			ps.setFloat(14, tempHpDg);
			ps.setFloat(15, tempHpDg);
			// The dimer bond counts follow the same max rule and fill parameters 16 and 17.
			tempHpBond = Math.max(taqMan.getDimerBondIntr(), taqMan.getDimerBond3End());
			ps.setInt(16, tempHpBond);
			ps.setInt(17, tempHpBond);
			ps.setInt(18, taqMan.getRunLength());
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes everything stored for one sequence: probe rows, the search type row and the error
	 * row. It then clears status entry 3 in DataManager. There is no try here, so whatever the
	 * database layer throws reaches the caller.
	 */
	@Override
	public void deleteProps(int seqNo) {

		String delPropsQry = PAppDataBase.getQueryManager().getQuery(sectionName, "DELETE_PROPS_QRY");
		Map map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		// The second getQuery overload substitutes the #SEQNO# placeholder into the fetched text.
		// The same map is reused for all three deletes.
		String delPropsQuery = PAppDataBase.getQueryManager().getQuery(delPropsQry, map);
		PAppDataBase.getDatabase().execute(delPropsQuery);

		String delSearchTypeQry = PAppDataBase.getQueryManager().getQuery(sectionName, "DELETE_SEARCHTYPE_QRY");
		String delSearchTypeQuery = PAppDataBase.getQueryManager().getQuery(delSearchTypeQry, map);
		PAppDataBase.getDatabase().execute(delSearchTypeQuery);

		String delErrQry = PAppDataBase.getQueryManager().getQuery(sectionName, "DELETE_ERR_QRY");
		String delErrQuery = PAppDataBase.getQueryManager().getQuery(delErrQry, map);
		PAppDataBase.getDatabase().execute(delErrQuery);

		// Status kind 3 is cleared together with the rows, so a later status lookup for this
		// sequence no longer reports the deleted result.
		DataManager.getInstance().deleteStatus(seqNo,3);
	}

	/**
	 * Builds one Vector per checked probe for a table model. Each row holds the strand name, then
	 * ten formatted columns, then the BLAST marker, then TAQMANNO, then the raw type as an
	 * Integer, for 13 entries in total. An exception ends the scan and returns the rows built so
	 * far.
	 */
	@Override
	public Vector getBestProbeTable(int seqNo) {
		
		Vector probeInfoTable = new Vector();
		// Table index 0 maps logical column keys to real column names. The ten headers are read in
		// this order, and the last one is TAQMANNO.
		Map grpIDWithSeqVect = getColumnMap(0);
		String hdrArr[] = new String[] { getColumnName(grpIDWithSeqVect, "RATING"), 
										getColumnName(grpIDWithSeqVect, "SEQBASE"), 
										getColumnName(grpIDWithSeqVect, "STARTPOS"),
										getColumnName(grpIDWithSeqVect, "LENGTH"),
										getColumnName(grpIDWithSeqVect, "TM"),
										getColumnName(grpIDWithSeqVect, "GCPER"),
										getColumnName(grpIDWithSeqVect, "HPDGINTR"),
										getColumnName(grpIDWithSeqVect, "DIMERDGINTR"),
										getColumnName(grpIDWithSeqVect, "RUNLENGTH"),
										getColumnName(grpIDWithSeqVect, "TAQMANNO") };

		String getTaqManQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");
		Map map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		map.put("#PB_CHECKED#", "1");

		String getTaqManQuery = PAppDataBase.getQueryManager().getQuery(getTaqManQry, map);
		Vector obj = null;
		ResultSet rsTaqMan = null, rsExist = null;

		try {
			rsTaqMan = PAppDataBase.getDatabase().executeQuery(getTaqManQuery);
			while(rsTaqMan.next()) {
				obj = new Vector();

				// TYPE is read separately because it appears twice in each row: converted to a
				// strand name at the front, and as a raw Integer at the end.
				int type = rsTaqMan.getInt(getTableColumnName(0,  "TYPE"));
				obj.add(SequenceUtil.strandName(type));

				// The loop runs from 1 to hdrArr.length, so each of the ten headers is read once,
				// at index ctr-1.
				for(int ctr = 1;ctr <= hdrArr.length; ctr++)
					obj.add(SequenceUtil.formatValue(rsTaqMan.getObject(hdrArr[ctr-1])));

				// The BLAST join query is built from seqNo and fixed values (set 105, mode 1,
				// types 0 to 5). Its result is therefore the same for every probe row of one call.
				String typeSet = "( 0,1,2,3,4,5 )";
				String otPrdGetBlastTaqManJoinQry = PAppDataBase.getQueryManager().getQuery(sectionName, "BLAST_TAQMAN_JOIN_QRY");
				Map Hmap = new HashMap();

				Hmap.put("#SEQNO#", seqNo+"");
				Hmap.put("#BLASTFORSETA#", "( "+105+" )");
				Hmap.put("#MODE#", "1");
				Hmap.put("#TYPESET#", typeSet);
				Hmap.put("#PB_CHECKED#", "1");
				String queryForget = PAppDataBase.getQueryManager().getQuery(otPrdGetBlastTaqManJoinQry, Hmap);
				rsExist = PAppDataBase.getDatabase().executeQuery(queryForget);
				// Inserting at size()-1 places the marker just before the last element, which is
				// TAQMANNO. After 11 entries, the marker goes to index 10 and TAQMANNO moves to
				// index 11.
				if(rsExist.next())
					obj.add(obj.size()-1, "<HTML><U>Complete</U></HTML>");
				else
					obj.add(obj.size()-1, "");

				// The raw type is appended last, after the marker insertion, so it stays at index
				// 12.
				obj.add(new Integer(type));
				probeInfoTable.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probeInfoTable;
	}

	/**
	 * Stores the search type for one sequence as an upsert: an update first, then an insert only
	 * when no row matched. The update and insert statements take their parameters in different
	 * orders, with seqNo last in one and first in the other.
	 */
	public void saveSearchType(int seqNo, String probeSearchTypeStr, int probeSearchType) {

		try {
			String updateProbeStatus = PAppDataBase.getQueryManager().getQuery(sectionName, "UPDATE_SEARCHTYPE_QRY");
			PreparedStatement taqManPstmt = PAppDataBase.getDatabase().getPreparedStatement(updateProbeStatus);

			taqManPstmt.setString(1, probeSearchTypeStr);
			taqManPstmt.setInt(2, probeSearchType);
			taqManPstmt.setInt(3, seqNo);
			int u = taqManPstmt.executeUpdate();

			// Zero updated rows means the sequence has no search type row yet, so
			// ADD_SEARCHTYPE_QRY creates one.
			if(u == 0){
				String insertSbhPrimerStatus = PAppDataBase.getQueryManager().getQuery(sectionName, "ADD_SEARCHTYPE_QRY");
				taqManPstmt = PAppDataBase.getDatabase().getPreparedStatement(insertSbhPrimerStatus);
				taqManPstmt.setInt(1, seqNo);
				taqManPstmt.setString(2, probeSearchTypeStr);
				taqManPstmt.setInt(3, probeSearchType);		
				taqManPstmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the SEQBASE values of the checked probes joined by commas, with no trailing comma.
	 * It returns "" when no rows match or a query fails.
	 */
	public String getBestBases(int selectedSeqNoSet) {

		String seqBase = "";

		try { 
			String getBestBasesQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_BASES_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", selectedSeqNoSet+"");
			map.put("#PB_CHECKED#", "1");
			String getBestBasesQuery = PAppDataBase.getQueryManager().getQuery(getBestBasesQry, map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getBestBasesQuery);
			while(rs.next()) {
				seqBase += rs.getString(1);
				seqBase += ",";
			}
			// Removes only the trailing separator. For bases "ACGT" and "TTGA", the loop builds
			// "ACGT,TTGA," and this step yields "ACGT,TTGA". An empty result has no comma and is
			// returned as "".
			if(seqBase.lastIndexOf(",") != -1)
				seqBase = seqBase.substring(0,seqBase.lastIndexOf(","));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return seqBase;
	}

	/**
	 * Returns the integer in column 1 of the first row of GET_SNPTYPE_QRY. It returns 0 when there
	 * is no row or any exception occurs.
	 */
	public int getSnpType(int popStartNo) {

		int snpTypeCount = 0;
		try {
			String getSetQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_SNPTYPE_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", popStartNo+"");
			String getSetQuery = PAppDataBase.getQueryManager().getQuery(getSetQry, map);
			ResultSet rsSbhSeqSet = PAppDataBase.getDatabase().executeQuery(getSetQuery);

			if(rsSbhSeqSet.next())
				snpTypeCount = rsSbhSeqSet.getInt(1);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return snpTypeCount;
	}

	/**
	 * The loop keeps overwriting the value, so the last row's first column wins. It returns ""
	 * when the query yields no row.
	 */
	public String getSearchType(int seqNo) {

		String  verifiPrbUsed = "" ;
		try {
			String getSetQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_SEARCHTYPE_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			String getSetQuery = PAppDataBase.getQueryManager().getQuery(getSetQry, map);
			ResultSet rsSbhSeqSet = PAppDataBase.getDatabase().executeQuery(getSetQuery);
			while(rsSbhSeqSet.next())
				verifiPrbUsed = rsSbhSeqSet.getString(1);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return verifiPrbUsed;
	}
	/**
	 * Alternative probes are selected with #PB_CHECKED# set to 0, the reverse of the best-probe
	 * queries. The open ResultSet is returned, and the caller reads it.
	 */
	@Override
	public ResultSet getAltProps(int seqNo) {

		String getAltProbeQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_ALT_PROPS_QRY");
		Map map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		map.put("#PB_CHECKED#", "0");

		String getAltProbeQuery = PAppDataBase.getQueryManager().getQuery(getAltProbeQry, map);

		return (PAppDataBase.getDatabase().executeQuery(getAltProbeQuery));
	}

	/**
	 * Moves the checked flag for one sequence. Every row is first set to 0 where the flag is 1.
	 * The rows listed in chkBoxRows are then set to 1, and finally the selected primer pair is
	 * recorded. The key used in all three statements is secNo.
	 */
	public void updateCheckedProps(int secNo, int seqNo, int[] chkBoxRows, int primerPairNo) {

		try {
			String updPropsQry = PAppDataBase.getQueryManager().getQuery(sectionName, "UPDATE_UNCHK_PROPS_QRY");
			PreparedStatement psPb = PAppDataBase.getDatabase().getPreparedStatement(updPropsQry);
			psPb.setInt(1, 0);
			psPb.setInt(2, secNo);
			psPb.setInt(3, 1);
			psPb.executeUpdate();

			// Builds an IN list body from the row numbers. For {2, 5}, the loop gives "2 , 5 , ",
			// and cutting at the last comma leaves "2 , 5 ".
			String tempPb = "";
			for (int ctr = 0; ctr < chkBoxRows.length; ctr++)
				tempPb += chkBoxRows[ctr] + " , ";
			// If chkBoxRows is empty, lastIndexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException. The catch below only handles SQLException, so that
			// exception reaches the caller after the uncheck update has already run.
			String strTemp = tempPb.substring(0, tempPb.lastIndexOf(","));

			updPropsQry = PAppDataBase.getQueryManager().getQuery(sectionName, "UPDATE_CHK_PROPS_QRY");
			Map map = new HashMap();
			map.put("#SEQNOS_STR#", strTemp);

			String updPropsQuery = PAppDataBase.getQueryManager().getQuery(updPropsQry, map);
			// The row list is substituted into the SQL text before the statement is prepared. The
			// remaining two ? parameters are the new flag and the sequence number.
			psPb = PAppDataBase.getDatabase().getPreparedStatement(updPropsQuery);
			psPb.setInt(1, 1);
			psPb.setInt(2, secNo);
			psPb.executeUpdate();

			// This third statement repeats updateSelectedPrimer with the same parameter order.
			updPropsQry = PAppDataBase.getQueryManager().getQuery(sectionName, "UPDATE_SEL_PMR_QRY");

			psPb = PAppDataBase.getDatabase().getPreparedStatement(updPropsQry);
			psPb.setInt(1, primerPairNo);
			psPb.setInt(2, secNo);
			psPb.setInt(3, 1);
			psPb.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the first checked probe of a sequence into a new TaqMan. When no row exists, or an
	 * exception occurs, the TaqMan is returned empty or only partly filled.
	 */
	public TaqMan getBestProbe(int seqNo) {
		
		TaqMan taqMan = new TaqMan();

		try {
			String getBestQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			map.put("#PB_CHECKED#", "1");
			String getBestQuery = PAppDataBase.getQueryManager().getQuery(getBestQry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getBestQuery);

			// Unlike getBestProbeStatus, which loops, this method reads only the first row
			// returned by GET_BEST_PROPS_QRY.
			if(rs.next()) {
				Map grpIDWithSeqVect = getColumnMap(0);
				taqMan.setSeqNo(rs.getInt(getColumnName(grpIDWithSeqVect, "SEQNO")));
				taqMan.setProbeNo(rs.getInt(getColumnName(grpIDWithSeqVect, "TAQMANNO")));
				taqMan.setType(rs.getInt(getColumnName(grpIDWithSeqVect, "TYPE")));
				taqMan.setRating(rs.getFloat(getColumnName(grpIDWithSeqVect, "RATING")));
				taqMan.setBases(rs.getString(getColumnName(grpIDWithSeqVect, "SEQBASE")));
				taqMan.setStartPos(rs.getInt(getColumnName(grpIDWithSeqVect, "STARTPOS")));
				taqMan.setOriginalPos(rs.getInt(getColumnName(grpIDWithSeqVect, "ORIGINALPOSITION")));
				taqMan.setLength(rs.getByte(getColumnName(grpIDWithSeqVect, "LENGTH")));
				taqMan.setTm(rs.getFloat(getColumnName(grpIDWithSeqVect, "TM")));
				taqMan.setGCPer(rs.getFloat(getColumnName(grpIDWithSeqVect, "GCPER")));
				taqMan.setHPDgIntr(rs.getFloat(getColumnName(grpIDWithSeqVect, "HPDGINTR")));
				taqMan.setHPDg3End(rs.getFloat(getColumnName(grpIDWithSeqVect, "HPDG3END")));
				taqMan.setHPBondIntr(rs.getInt(getColumnName(grpIDWithSeqVect, "HPBONDINTR")));
				taqMan.setHPBond3End(rs.getInt(getColumnName(grpIDWithSeqVect, "HPBOND3END")));
				taqMan.setDimerDgIntr(rs.getFloat(getColumnName(grpIDWithSeqVect, "DIMERDGINTR")));
				taqMan.setDimerDg3End(rs.getFloat(getColumnName(grpIDWithSeqVect, "DIMERDG3END")));
				taqMan.setDimerBondIntr(rs.getInt(getColumnName(grpIDWithSeqVect, "DIMERBONDINTR")));
				taqMan.setDimerBond3End(rs.getInt(getColumnName(grpIDWithSeqVect, "DIMERBOND3END")));
				taqMan.setRunLength(rs.getInt(getColumnName(grpIDWithSeqVect, "RUNLENGTH")));
				taqMan.setChecked(rs.getInt(getColumnName(grpIDWithSeqVect, "CHECKED")));
				taqMan.setStatus(rs.getString(getColumnName(grpIDWithSeqVect, "STATUS")));
				// OligoStatus is set only when the stored value is 1. Any other stored value
				// leaves whatever the new TaqMan starts with.
				if(rs.getInt("OLIGOSTATUS")==1)
					taqMan.setOligoStatus(1);
				taqMan.setTaqManType(rs.getInt("TAQMANTYPE"));
				// PPAIRLIST is read only in search mode 2 and must hold an ArrayList. It is copied
				// into a TreeSet, which keeps the primer indices sorted and without duplicates.
				if(searchMode==2){
					ArrayList alTemp = (ArrayList) rs.getObject("PPAIRLIST");
					taqMan.setPrimerIndexSet(new TreeSet(alTemp));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqMan;
	}

	/**
	 * Records the error text for a sequence as an upsert. If the update changes no row or fails,
	 * an insert is tried. The errorType argument plays no part in the statements.
	 */
	public void saveError(String errorType, int seqNo, String error) {

		String updUnPerfErrQry = PAppDataBase.getQueryManager().getQuery(sectionName, "UPDATE_ERR_QRY");

		int affectedRows = 0;

		try {
			PreparedStatement psUpdUnPerfErrQry = PAppDataBase.getDatabase().getPreparedStatement(updUnPerfErrQry);

			psUpdUnPerfErrQry.setString(1, error);
			psUpdUnPerfErrQry.setInt(2, seqNo);

			affectedRows = PAppDataBase.getDatabase().executeUpdate(psUpdUnPerfErrQry);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		// affectedRows is still 0 after an SQLException in the update, so a failed update also
		// leads to the insert attempt.
		if(affectedRows == 0) {

			String addUnPerfErrQry = PAppDataBase.getQueryManager().getQuery(sectionName, "ADD_ERR_QRY");
			try {
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(addUnPerfErrQry);

				ps.setInt(1, seqNo);
				ps.setString(2, error);

				PAppDataBase.getDatabase().executeUpdate(ps);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the ERROR column of the first row, resolved through table index 1 rather than the
	 * probe table. It returns "" when there is no row.
	 */
	public String getError(String errorType, int seqNo) {
		
		String  errorStr = "";

		try {
			String updUnPerfErrQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_ERR_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			String updUnPerfErrQuery = PAppDataBase.getQueryManager().getQuery(updUnPerfErrQry, map);
			ResultSet rsUnPerfErr = PAppDataBase.getDatabase().executeQuery(updUnPerfErrQuery);

			if(rsUnPerfErr.next())
				errorStr = rsUnPerfErr.getString(getTableColumnName(1, "ERROR"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return errorStr;
	}

	/**
	 * Returns one TaqMan per checked probe row, in query order. These objects carry the measured
	 * properties only. The original position and the primer index set are not loaded here.
	 */
	public List getProbeList(int seqNo) {

		List taqManList = new ArrayList();

		try {
			String getBestPropsQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			map.put("#PB_CHECKED#", "1");
			String getBestPropsQuery = PAppDataBase.getQueryManager().getQuery(getBestPropsQry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getBestPropsQuery);

			// A failure on any row ends the scan. The catch keeps the probes already added, so the
			// list can be partial.
			while(rs.next()) {
				TaqMan taqman = new TaqMan();

				Map grpIDWithSeqVect = getColumnMap(0);
				taqman.setSeqNo(rs.getInt(getColumnName(grpIDWithSeqVect, "SEQNO")));
				taqman.setProbeNo(rs.getInt(getColumnName(grpIDWithSeqVect, "TAQMANNO")));
				taqman.setType(rs.getInt(getColumnName(grpIDWithSeqVect, "TYPE")));
				taqman.setRating(rs.getFloat(getColumnName(grpIDWithSeqVect, "RATING")));
				taqman.setBases(rs.getString(getColumnName(grpIDWithSeqVect, "SEQBASE")));
				taqman.setStartPos(rs.getInt(getColumnName(grpIDWithSeqVect, "STARTPOS")));
				taqman.setLength(rs.getByte(getColumnName(grpIDWithSeqVect, "LENGTH")));
				taqman.setTm(rs.getFloat(getColumnName(grpIDWithSeqVect, "TM")));
				taqman.setGCPer(rs.getFloat(getColumnName(grpIDWithSeqVect, "GCPER")));
				taqman.setHPDgIntr(rs.getFloat(getColumnName(grpIDWithSeqVect, "HPDGINTR")));
				taqman.setHPDg3End(rs.getFloat(getColumnName(grpIDWithSeqVect, "HPDG3END")));
				taqman.setHPBondIntr(rs.getInt(getColumnName(grpIDWithSeqVect, "HPBONDINTR")));
				taqman.setHPBond3End(rs.getInt(getColumnName(grpIDWithSeqVect, "HPBOND3END")));
				taqman.setDimerDgIntr(rs.getFloat(getColumnName(grpIDWithSeqVect, "DIMERDGINTR")));
				taqman.setDimerDg3End(rs.getFloat(getColumnName(grpIDWithSeqVect, "DIMERDG3END")));
				taqman.setDimerBondIntr(rs.getInt(getColumnName(grpIDWithSeqVect, "DIMERBONDINTR")));
				taqman.setDimerBond3End(rs.getInt(getColumnName(grpIDWithSeqVect, "DIMERBOND3END")));
				taqman.setRunLength(rs.getInt(getColumnName(grpIDWithSeqVect, "RUNLENGTH")));
				taqman.setChecked(rs.getInt(getColumnName(grpIDWithSeqVect, "CHECKED")));
				taqman.setStatus(rs.getString(getColumnName(grpIDWithSeqVect, "STATUS")));
				taqman.setTaqManType(rs.getInt("TAQMANTYPE"));
				if(rs.getInt("OLIGOSTATUS")==1)
					taqman.setOligoStatus(1);

				taqManList.add(taqman);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqManList;
	}

	/**
	 * Sets the selected primer pair for the checked probe rows of popStartNo. The third parameter
	 * is the checked flag value 1.
	 */
	public void updateSelectedPrimer(int popStartNo, int selectedPnumb) {

		try {
			String updSelPrmQry = PAppDataBase.getQueryManager().getQuery(sectionName, "UPDATE_SEL_PMR_QRY");
			PreparedStatement psPb = PAppDataBase.getDatabase().getPreparedStatement(updSelPrmQry);
			psPb.setInt(1, selectedPnumb);
			psPb.setInt(2, popStartNo);
			psPb.setInt(3, 1);
			psPb.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the PPAIRLIST object of the first matching row as a List. It returns an empty
	 * ArrayList when no row exists, and null if that column is SQL NULL.
	 */
	public List getAssociatedPrimerPairs(int popStartNo) {

		List primerPairList = new ArrayList();
		try { 
			String getAssociatedPrimerQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_ASSOCIATED_PRM_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", popStartNo+"");
			map.put("#PB_CHECKED#", "1");
			String getAssociatedPrimerQuery = PAppDataBase.getQueryManager().getQuery(getAssociatedPrimerQry, map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getAssociatedPrimerQuery);

			if(rs.next()) {
				Map grpIDWithSeqVect = getColumnMap(0);
				primerPairList = (List) rs.getObject(getColumnName(grpIDWithSeqVect, "PPAIRLIST"));
				rs.getInt(getColumnName(grpIDWithSeqVect, "SELPPAIRNO"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerPairList;
	}

	/**
	 * Builds the export query. dohs supplies the column list, and statusObjects supplies the
	 * sequence numbers for the IN clause. The returned ResultSet is null if building or running
	 * the query throws.
	 */
	@Override
	public ResultSet exportProps(List dohs, List statusObjects) {

		ResultSet rs = null;
		try {
			// List.toString gives "[A, B]". Replacing the brackets with spaces leaves " A, B ",
			// which is dropped into the SELECT list.
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			// Any square brackets left by formatListAsParens become parentheses, so the result can
			// serve as an IN list.
			String seqNoSet = SequenceUtil.formatListAsParens(statusObjects).replace('[', '(').replace(']', ')');
			String expProbesQry = PAppDataBase.getQueryManager().getQuery(sectionName, "EXPORT_PROPS_QRY");
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PP_CHECKED#", "1");
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", seqNoSet);
			map.put("#MODE#", "1");

			String expProbesQuery = PAppDataBase.getQueryManager().getQuery(expProbesQry, map);
			rs = PAppDataBase.getDatabase().executeQuery(expProbesQuery);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return rs;	
	}

	/**
	 * Exports the columns in dohs for a single sequence, probe and primer pair. The query template
	 * refers to the sequence number four times, so the same value is placed under four placeholder
	 * names.
	 */
	public ResultSet exportMinimalProps(List dohs, int seqNoSet, int taqManNo, int pNumb) {

		ResultSet rs = null;
		try {
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');

			String expProbesQry = PAppDataBase.getQueryManager().getQuery(sectionName, "EXPORT_MINIMAL_PROPS_QRY");
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PPAIRNO#", pNumb+"");
			map.put("#TAQMANNO#", taqManNo+"");
			map.put("#SEQNO1#", seqNoSet+"");
			map.put("#SEQNO2#", seqNoSet+"");
			map.put("#SEQNO3#", seqNoSet+"");
			map.put("#SEQNO4#", seqNoSet+"");
			map.put("#MODE#", "1");
			String expProbesQuery = PAppDataBase.getQueryManager().getQuery(expProbesQry, map);
			rs = PAppDataBase.getDatabase().executeQuery(expProbesQuery);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Chooses one of four print queries. Mode 39 selects the PROPS queries, and any other mode
	 * selects the PARAMS queries. psweIncludeRslt picks the BLAST variant of either one. It
	 * returns null if anything throws.
	 */
	public ResultSet printProps(List dohs, List statusObjects, boolean psweIncludeRslt, int mode){
		ResultSet rs = null;
		try{
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			String seqNoSet = SequenceUtil.formatListAsParens(statusObjects).replace('[', '(').replace(']', ')');
			boolean flag = false;
			String taqmanPrintQry = "";

			if(mode == 39){
				flag = false;
				if(psweIncludeRslt){
					taqmanPrintQry = PAppDataBase.getQueryManager().getQuery(sectionName, "PRINT_PROPS_BLAST_QRY");
				}
				else {
					taqmanPrintQry = PAppDataBase.getQueryManager().getQuery(sectionName, "PRINT_PROPS_QRY");
				}
			} else {
				flag = true;
				if(psweIncludeRslt) {
					taqmanPrintQry = PAppDataBase.getQueryManager().getQuery(sectionName, "PRINT_PARAMS_BLAST_QRY");
				}
				else{
					taqmanPrintQry = PAppDataBase.getQueryManager().getQuery(sectionName, "PRINT_PARAMS_QRY");
				}
			}

			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PP_CHECKED#", "1");
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", seqNoSet);
			// #PARAMETERFOR# is added only for the PARAMS queries, and #USEDFOR# only for the
			// BLAST variants. Each template therefore receives just the placeholders it uses.
			if(flag)
				map.put("#PARAMETERFOR#", "1");
			if(psweIncludeRslt)
				map.put("#USEDFOR#", "4");

			String taqmanPrintQuery = PAppDataBase.getQueryManager().getQuery(taqmanPrintQry, map);
			rs = PAppDataBase.getDatabase().executeQuery(taqmanPrintQuery);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return rs;	
	}

	/**
	 * Runs EXPORT_ERROR_QRY for the sequences in statusObjects, using the same column and IN-list
	 * formatting as exportProps. It returns null on failure.
	 */
	public ResultSet exportErrors(List dohs, List statusObjects) {

		ResultSet rs = null;
		try {
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			String seqNoSet = SequenceUtil.formatListAsParens(statusObjects).replace('[', '(').replace(']', ')');
			String expErrQry = PAppDataBase.getQueryManager().getQuery(sectionName, "EXPORT_ERROR_QRY");
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#SEQNOSET#", seqNoSet);

			String expErrQuery = PAppDataBase.getQueryManager().getQuery(expErrQry, map);

			rs = PAppDataBase.getDatabase().executeQuery(expErrQuery);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Same pattern as exportErrors, using EXPORT_NOTPERF_QRY.
	 */
	public ResultSet exportNotPerformed(List dohs, List statusObjects) {

		ResultSet rs = null;
		try {
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			String seqNoSet = SequenceUtil.formatListAsParens(statusObjects).replace('[', '(').replace(']', ')');

			String expNotPerfQry = PAppDataBase.getQueryManager().getQuery(sectionName, "EXPORT_NOTPERF_QRY");
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#SEQNOSET#", seqNoSet);

			String expNotPerfQuery = PAppDataBase.getQueryManager().getQuery(expNotPerfQry, map);

			rs = PAppDataBase.getDatabase().executeQuery(expNotPerfQuery);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the PRIMERPAIRNO of the last row of the BLAST join for types 0 to 5, or -1 when
	 * there is no row. The query runs outside the try block.
	 */
	public int getBlastPrimerPairNo(int selectedSeqNo, int AForSeqNo, int mode){
		int primerPair = -1;
		String verifMod = "( 0,1,2,3,4,5 )";

		String otPrdGetBlastTaqManJoinQry = PAppDataBase.getQueryManager().getQuery(sectionName, "BLAST_TAQMAN_JOIN_QRY");

		Map Hmap = new HashMap();
		Hmap.put("#SEQNO#", selectedSeqNo+"");
		Hmap.put("#BLASTFORSETA#", "( "+AForSeqNo+" )");
		Hmap.put("#MODE#", mode+"");
		Hmap.put("#TYPESET#", verifMod);
		Hmap.put("#PB_CHECKED#", "1");

		String queryForget = PAppDataBase.getQueryManager().getQuery(otPrdGetBlastTaqManJoinQry, Hmap);

		ResultSet rs=null;
		rs = PAppDataBase.getDatabase().executeQuery(queryForget);
		try {
			while(rs.next()) {
				primerPair = rs.getInt("PRIMERPAIRNO");
			}
		}
		catch (SQLException e) {
			// rethrow always throws, so this line never returns normally. Writing throw in front
			// only tells the compiler that this branch ends, and the SQLException reaches the
			// caller unchecked.
			throw rethrow(e);
		}
		return primerPair;
	}
	
	/**
	 * Like getBlastPrimerPairNo, but the type set is narrowed to 2 through 5, and every matching
	 * PRIMERPAIRNO is collected as an Integer in row order.
	 */
	public List getBlastPrimerPairNos(int selectedSeqNo, int AForSeqNo, int mode) {
		
		List alPrimerPairs = new ArrayList();
		String verifMod1 = "( 2,3,4,5 )";

		String otPrdGetBlastTaqManJoinQry = PAppDataBase.getQueryManager().getQuery(sectionName, "BLAST_TAQMAN_JOIN_QRY");
		Map Hmap = new HashMap();
		Hmap.put("#SEQNO#", selectedSeqNo+"");
		Hmap.put("#BLASTFORSETA#", "( "+AForSeqNo+" )");
		Hmap.put("#MODE#", mode+"");
		Hmap.put("#TYPESET#", verifMod1);
		Hmap.put("#PB_CHECKED#", "1");
		String queryForget = PAppDataBase.getQueryManager().getQuery(otPrdGetBlastTaqManJoinQry, Hmap);
		ResultSet rs = null;

		rs = PAppDataBase.getDatabase().executeQuery(queryForget);
		try {
			while(rs.next()) {
				alPrimerPairs.add(new Integer(rs.getInt("PRIMERPAIRNO")));
			}
		}
		catch (SQLException e) {
			throw rethrow(e);
		}
		return alPrimerPairs;
	}

	/**
	 * Returns the TYPE of the last checked probe row, or -1 when there is none or the query fails.
	 */
	public int getBestType(int seqNo) {

		int type = -1;
		String getTaqManQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");

		Map map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		map.put("#PB_CHECKED#", "1");

		String getTaqManQuery = PAppDataBase.getQueryManager().getQuery(getTaqManQry, map);
		ResultSet rsTaqMan = null;
		try {
			rsTaqMan = PAppDataBase.getDatabase().executeQuery(getTaqManQuery);
			while(rsTaqMan.next()) {
				type = rsTaqMan.getInt("TYPE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Scans every probe row of the sequence and keeps those whose MINIMALSETNO list contains
	 * probeNo. Each match is returned with its minimal set list, primer index set and probe ID map
	 * attached.
	 */
	public Vector getMinimalSetProbes(int seqNo, int probeNo) {

		Vector probes = new Vector();
		try {
			String primerInfoQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_ALL_TAQMAN_FOR_MINIMAL_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			String primerInfoQuery = PAppDataBase.getQueryManager().getQuery(primerInfoQry, map);
			ResultSet rsPrmrInfo = null;

			rsPrmrInfo = PAppDataBase.getDatabase().executeQuery(primerInfoQuery);

			while(rsPrmrInfo.next()) {

				List probeGroupList = (List) rsPrmrInfo.getObject("MINIMALSETNO");
				// contains uses equals, so probeNo is boxed to an Integer. The stored list must
				// hold Integers for a match. A NULL list makes contains throw, and the catch below
				// then ends the scan.
				if(probeGroupList.contains(new Integer(probeNo))) {
					TaqMan taqman = new TaqMan();

					taqman.setMinimalSetList(probeGroupList);

					taqman.setSeqNo(rsPrmrInfo.getInt(("SEQNO")));
					taqman.setProbeNo(rsPrmrInfo.getInt("TAQMANNO"));
					taqman.setType(rsPrmrInfo.getInt("TYPE"));
					taqman.setRating(rsPrmrInfo.getFloat("RATING"));
					taqman.setBases(rsPrmrInfo.getString("SEQBASE"));
					taqman.setStartPos(rsPrmrInfo.getInt("STARTPOS"));
					taqman.setOriginalPos(rsPrmrInfo.getInt("ORIGINALPOSITION"));
					taqman.setLength(rsPrmrInfo.getByte("LENGTH"));
					taqman.setTm(rsPrmrInfo.getFloat("TM"));
					taqman.setGCPer(rsPrmrInfo.getFloat("GCPER"));
					taqman.setHPDgIntr(rsPrmrInfo.getFloat("HPDGINTR"));
					taqman.setHPDg3End(rsPrmrInfo.getFloat("HPDG3END"));
					taqman.setHPBondIntr(rsPrmrInfo.getInt("HPBONDINTR"));
					taqman.setHPBond3End(rsPrmrInfo.getInt("HPBOND3END"));
					taqman.setDimerDgIntr(rsPrmrInfo.getFloat("DIMERDGINTR"));
					taqman.setDimerDg3End(rsPrmrInfo.getFloat("DIMERDG3END"));
					taqman.setDimerBondIntr(rsPrmrInfo.getInt("DIMERBONDINTR"));
					taqman.setDimerBond3End(rsPrmrInfo.getInt("DIMERBOND3END"));
					taqman.setRunLength(rsPrmrInfo.getInt("RUNLENGTH"));
					taqman.setChecked(rsPrmrInfo.getInt("CHECKED"));
					taqman.setStatus(rsPrmrInfo.getString("STATUS"));

					// PPAIRLIST and PROBE_ID_MAP are read as stored Java objects. They must have
					// been written as an ArrayList and a Map, as saveProps does when searchMode is
					// 2.
					ArrayList alTemp = (ArrayList) rsPrmrInfo.getObject("PPAIRLIST");
					taqman.setPrimerIndexSet(new TreeSet(alTemp));

					Map map1 = (Map) rsPrmrInfo.getObject("PROBE_ID_MAP");
					taqman.setMinimalSetProbeIDMap(map1);
					taqman.setTaqManType(rsPrmrInfo.getInt("TAQMANTYPE"));
					if(rsPrmrInfo.getInt("OLIGOSTATUS")==1)
						taqman.setOligoStatus(1);
					
					probes.add(taqman); 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probes;
	}

	/**
	 * Returns each checked TAQMANNO as a String, not an Integer, in query order. The list is empty
	 * when no row matches.
	 */
	public List getBestProbeNos(int seqNo) {
		
		String taqManNo = "";
		String getTaqManQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");
		Map map = new HashMap();
		List taqManNos = new ArrayList();
		map.put("#SEQNO#", seqNo+"");
		map.put("#PB_CHECKED#", "1");
		String getTaqManQuery = PAppDataBase.getQueryManager().getQuery(getTaqManQry, map);
		ResultSet rsTaqMan = null;
		try {
			rsTaqMan = PAppDataBase.getDatabase().executeQuery(getTaqManQuery);

			while(rsTaqMan.next()) {
				taqManNos.add(rsTaqMan.getInt(getTableColumnName(0, "TAQMANNO"))+"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqManNos;
	}

	/**
	 * The query is built by concatenating two ints, so no placeholder substitution is needed. If
	 * several rows match, the last SEQBASE wins, and "" means no row.
	 */
	public String getBases(int seqNo, int probeNo) {

		String seqBase = "";
		String getSeqQry = "SELECT SEQBASE FROM TAQMANPROPERTIES WHERE SEQNO = "+seqNo+" AND TAQMANNO = "+ probeNo;
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getSeqQry);

			while(rs.next()) {
				seqBase = rs.getString("SEQBASE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seqBase;
	}

	/**
	 * Returns the SNPSTATUS of the last returned row, or null when there is no row or the query
	 * fails.
	 */
	public String getSnpStatus(int seqNo) {

		String snpStatus = null;
		try {
			String getSnpStatusQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_SNPSTATUS_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");

			String getSnpStatusQuery = PAppDataBase.getQueryManager().getQuery(getSnpStatusQry, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getSnpStatusQuery);

			while(rs.next()) {
				Map grpIDWithSeqVect = getColumnMap(0);
				snpStatus = rs.getString("SNPSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return snpStatus;
	}

	/**
	 * Returns the TAQMANTYPE of the last checked probe row, or -1. The local table, header array
	 * and row vector take no part in the result.
	 */
	public int getBestTaqManType(int seqNo) {
		
		int type = -1;
		Vector probeInfoTable = new Vector();
		String hdrArr[] = new String[] { "TAQMANTYPE"};
		String getTaqManQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");

		Map map = new HashMap();
		map.put("#SEQNO#", seqNo+"");
		map.put("#PB_CHECKED#", "1");

		String getTaqManQuery = PAppDataBase.getQueryManager().getQuery(getTaqManQry, map);
		Vector obj = null;
		ResultSet rsTaqMan = null;

		try {
			rsTaqMan = PAppDataBase.getDatabase().executeQuery(getTaqManQuery);
			while(rsTaqMan.next()) {
				type = rsTaqMan.getInt("TAQMANTYPE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
	
	/**
	 * Returns the PPAIRLIST of every probe row of the sequence, checked or not, ordered by
	 * TAQMANNO. The inline SQL still goes through getQuery so that #SEQNO# is substituted.
	 */
	public List getPrimerPairLists(int seqNo) {

		List primerList = new ArrayList();
		try {
			String queryToGetPprList = "SELECT PPAIRLIST, TAQMANNO FROM TAQMANPROPERTIES WHERE SEQNO=#SEQNO# ORDER BY TAQMANNO";
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			String runQueryToGetPprList = PAppDataBase.getQueryManager().getQuery(queryToGetPprList, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(runQueryToGetPprList);
			while(rs.next()) {
				primerList.add((List) rs.getObject(getColumnName(getColumnMap(0), "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerList;
	}
	
	/**
	 * Returns every TAQMANNO of the sequence as an Integer in ascending order, whatever the
	 * checked flag.
	 */
	public List getProbeNos(int seqNo) {
		
		List probeList = new ArrayList();

		try {	
			String queryToGetTaqManNoList = "SELECT TAQMANNO FROM TAQMANPROPERTIES WHERE SEQNO = #SEQNO# ORDER BY TAQMANNO";
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			String runQueryToGetTaqManNoList = PAppDataBase.getQueryManager().getQuery(queryToGetTaqManNoList, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(runQueryToGetTaqManNoList);
			while(rs.next()) {
				probeList.add(new Integer(rs.getInt("TAQMANNO")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probeList;
	}

	/**
	 * Queries the primer result rows for one sequence, grouped by primer pair. It returns null if
	 * building or running the query throws.
	 */
	public ResultSet queryPrimerResults(List dohs, int selectedSeqNo, List probeNos, int primerPairNoFrom, int primerPairNoTo) {

		ResultSet rs=null;
		try { 
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			String pbNosStr = SequenceUtil.formatListAsParens(probeNos);
			int primerPairNoFrom1 = primerPairNoFrom;
			int primerPairNoTo1 = primerPairNoTo;
			String primerPairNoFromStr = Integer.toString(primerPairNoFrom1);
			String primerPairNoToStr = Integer.toString(primerPairNoTo1);
			// This builds a two-value IN list, not a range. From 3 and 7 it gives "(3,7)", which
			// matches only 3 and 7, never 4 to 6.
			String ppNosStr1 = "(" + primerPairNoFromStr + "," + primerPairNoToStr + ")"; 
			String queryToExportPrimerResults = "SELECT #COLUMNSSET# FROM NSEQUENCE, TAQMANPRIMERRESULT, TAQMANPROPERTIES WHERE " +
			"TAQMANPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND TAQMANPRIMERRESULT.SEQNO=TAQMANPROPERTIES.SEQNO AND TAQMANPROPERTIES.TAQMANNO IN #PBNOS_STR#" +
			" AND SEQNO = #SEQNOSET# AND PRIMERPAIRNO IN #PPNOS_STR# GROUP BY PRIMERPAIRNO";
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PBNOS_STR#", ppNosStr1);
			map.put("#SEQNOSET#", new Integer(selectedSeqNo));
			map.put("#PPNOS_STR#", pbNosStr);
			String queryToGetPrimerResults = PAppDataBase.getQueryManager().getQuery(queryToExportPrimerResults, map);
			rs = PAppDataBase.getDatabase().executeQuery(queryToGetPrimerResults);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Same join as queryPrimerResults, but limited to one probe number and to the primer pairs in
	 * primerPairNos, grouped by PRIMERPAIRNO.
	 */
	public ResultSet queryPrimerResultsForProbe(List dohs, int selectedSeqNo, List primerPairNos, int taqManNo){
		ResultSet rs=null;
		try{
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			String primerPairNosStr = SequenceUtil.formatListAsParens(primerPairNos);
			
			String queryToExportPrimerResults = "SELECT #COLUMNSSET# FROM NSEQUENCE, TAQMANPRIMERRESULT, TAQMANPROPERTIES WHERE " +
			"TAQMANPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND TAQMANPRIMERRESULT.SEQNO=TAQMANPROPERTIES.SEQNO AND TAQMANPROPERTIES.TAQMANNO =#PB_NO#" +
			" AND SEQNO = #SEQNOSET# AND PRIMERPAIRNO IN #PPNOS_STR# GROUP BY PRIMERPAIRNO";
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PB_NO#", taqManNo+"");
			map.put("#SEQNOSET#", new Integer(selectedSeqNo));
			map.put("#PPNOS_STR#", primerPairNosStr);
			String queryToGetPrimerResults = PAppDataBase.getQueryManager().getQuery(queryToExportPrimerResults, map);
			rs = PAppDataBase.getDatabase().executeQuery(queryToGetPrimerResults);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Returns the PPAIRLIST of every matching row of GET_ASSOCIATED_PRM_QRY, whereas
	 * getAssociatedPrimerPairs returns only the first.
	 */
	public List getAssociatedPrimerPairLists(int seqNo) {

		List primerLists = new ArrayList();

		try { 
			String getAssociatedPrimerQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_ASSOCIATED_PRM_QRY");

			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			map.put("#PB_CHECKED#", "1");

			String getAssociatedPrimerQuery = PAppDataBase.getQueryManager().getQuery(getAssociatedPrimerQry, map);

			ResultSet rs=null;
			rs = PAppDataBase.getDatabase().executeQuery(getAssociatedPrimerQuery);
			while(rs.next()) {
				primerLists.add((List) rs.getObject(getColumnName(getColumnMap(0), "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerLists;
	}
	
	/**
	 * Primer result rows for the given primer pairs, limited to the probes currently checked for
	 * the sequence and ordered by PRIMERPAIRNO.
	 */
	public ResultSet queryPrimerResultsByPairs(List dohs, int selectedSeqNo, List primerPairNos) {

		ResultSet rs=null;
		try{
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			// The probe list is fetched fresh from the database on each call, so the query
			// reflects the checked flags at that moment.
			String pbNosStr1 = SequenceUtil.formatListAsParens(getCheckedProbeNos(selectedSeqNo));
			String ppNosStr = SequenceUtil.formatListAsParens(primerPairNos);
			String queryToExportPrimerResults = "SELECT #COLUMNSSET# FROM NSEQUENCE, TAQMANPRIMERRESULT, TAQMANPROPERTIES WHERE " +
			"TAQMANPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND TAQMANPRIMERRESULT.SEQNO=TAQMANPROPERTIES.SEQNO AND TAQMANPROPERTIES.TAQMANNO IN #PBNOS_STR#" +
			" AND PRIMERPAIRNO IN #PPNOS_STR# AND SEQNO = #SEQNOSET# ORDER BY PRIMERPAIRNO";
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PBNOS_STR#", pbNosStr1);
			map.put("#PPNOS_STR#", ppNosStr);
			map.put("#SEQNOSET#", new Integer(selectedSeqNo));
			String queryToGetPrimerResults = PAppDataBase.getQueryManager().getQuery(queryToExportPrimerResults, map);
			rs = PAppDataBase.getDatabase().executeQuery(queryToGetPrimerResults);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Joins amplicon results in mode 1 for a single primer pair and the currently checked probes.
	 * The ResultSet is returned open, or null on failure.
	 */
	public ResultSet queryAmpliconResults(List dohs, int selectedSeqNo, Integer primerPairNo) {

		ResultSet rs=null;
		try{
			String columnsSet = dohs.toString().replace('[', ' ').replace(']', ' ');
			String pbNosStr1 = SequenceUtil.formatListAsParens(getCheckedProbeNos(selectedSeqNo));
			String queryToExportPrimerResults = "SELECT #COLUMNSSET# FROM NSEQUENCE, TAQMANPRIMERRESULT, TAQMANPROPERTIES, AMPLICON_RESULT WHERE " +
			"AMPLICON_RESULT.SEQNO=NSEQUENCE.SEQNO AND TAQMANPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND TAQMANPRIMERRESULT.SEQNO=TAQMANPROPERTIES.SEQNO "+
			"AND TAQMANPROPERTIES.TAQMANNO IN #PBNOS_STR# AND PRIMERPAIRNO = #PPNOS_STR# "+
			"AND AMPLICON_RESULT.PPNO = PRIMERPAIRNO AND AMPLICON_RESULT.MODE = 1 AND SEQNO = #SEQNOSET# ORDER BY PRIMERPAIRNO";
			Map map = new HashMap();
			map.put("#COLUMNSSET#", columnsSet);
			map.put("#PBNOS_STR#", pbNosStr1);
			// The Integer itself is placed in the map, like #SEQNOSET#. The query manager must
			// therefore accept non-String values.
			map.put("#PPNOS_STR#", primerPairNo);
			map.put("#SEQNOSET#", new Integer(selectedSeqNo));
			String queryToGetPrimerResults = PAppDataBase.getQueryManager().getQuery(queryToExportPrimerResults, map);
			rs = PAppDataBase.getDatabase().executeQuery(queryToGetPrimerResults);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the TAQMANNO values with CHECKED = 1 as Integers. The list is empty when none are
	 * checked, and null when any exception occurs, which callers passing it on must tolerate.
	 */
	public List getCheckedProbeNos(int selectedSeqNo){
		List checkedProbeNos = null;
		
		try{
			checkedProbeNos = new ArrayList();
			int seqNo = selectedSeqNo; 
			String queryToGetCheckedProbeNos = "SELECT TAQMANNO FROM TAQMANPROPERTIES WHERE SEQNO = #SEQNO# AND CHECKED = #PB_CHECKED#";
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			map.put("#PB_CHECKED#", "1");
			String runQueryToGetPrimerPairNos = PAppDataBase.getQueryManager().getQuery(queryToGetCheckedProbeNos, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(runQueryToGetPrimerPairNos);
			while(rs.next()) {
				
				checkedProbeNos.add(new Integer(rs.getInt("TAQMANNO")));
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		return checkedProbeNos;
	}

	/**
	 * Starts from 4, which is returned when neither query finds a row. The TaqMan search type
	 * query overrides that default, and a checked probe's PROBESEARCHTYPE then overrides it again.
	 * So, for example, a stored 1 followed by a probe value 3 returns 3.
	 */
	public int getSearchTypeCode(int seqNo) {
		int searchType = 4;
		try {
			String getSetQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_TAQMAN_SEARCH_TYPE_QRY");
			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			String getSetQuery = PAppDataBase.getQueryManager().getQuery(getSetQry, map);
			ResultSet rsSbhSeqSet = PAppDataBase.getDatabase().executeQuery(getSetQuery);
			if(rsSbhSeqSet.next()) {
				searchType = rsSbhSeqSet.getInt(1);
			}
			String searchModeStr = "";
			getSetQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_PROBE_SEARCH_TYPE_QRY");
			map = new HashMap();
			List searchModeList = new ArrayList();
			map.put("#SEQNO#", seqNo+"");
			map.put("#PB_CHECKED#", "1");
			getSetQuery = PAppDataBase.getQueryManager().getQuery(getSetQry, map);
			rsSbhSeqSet = PAppDataBase.getDatabase().executeQuery(getSetQuery);
			// Only the first checked probe row is consulted. Its PROBESEARCHTYPE takes precedence
			// over the sequence-level value read above.
			if(rsSbhSeqSet.next()) {
				searchType = rsSbhSeqSet.getInt("PROBESEARCHTYPE");
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return searchType;
	}
	/**
	 * Fills one TaqMan from the checked probe rows. Every row overwrites the same object, so the
	 * last row's values are returned. The object is left empty when there are no rows.
	 */
	public TaqMan getBestProbeStatus(int seqNo) {
		
		TaqMan taqman = new TaqMan();

		try {
			String getBestQry = PAppDataBase.getQueryManager().getQuery(sectionName, "GET_BEST_PROPS_QRY");

			Map map = new HashMap();
			map.put("#SEQNO#", seqNo+"");
			map.put("#PB_CHECKED#", "1");

			String getBestQuery = PAppDataBase.getQueryManager().getQuery(getBestQry, map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(getBestQuery);

			while(rs.next()) {
				Map grpIDWithSeqVect = getColumnMap(0);
				taqman.setSeqNo(rs.getInt(getColumnName(grpIDWithSeqVect, "SEQNO")));
				taqman.setProbeNo(rs.getInt(getColumnName(grpIDWithSeqVect, "TAQMANNO")));
				taqman.setType(rs.getInt(getColumnName(grpIDWithSeqVect, "TYPE")));
				taqman.setRating(rs.getInt(getColumnName(grpIDWithSeqVect, "RATING")));
				taqman.setBases(rs.getString(getColumnName(grpIDWithSeqVect, "SEQBASE")));
				taqman.setStartPos(rs.getInt(getColumnName(grpIDWithSeqVect, "STARTPOS")));
				taqman.setLength(rs.getByte(getColumnName(grpIDWithSeqVect, "LENGTH")));
				taqman.setTm(rs.getFloat(getColumnName(grpIDWithSeqVect, "TM")));
				taqman.setGCPer(rs.getFloat(getColumnName(grpIDWithSeqVect, "GCPER")));
				taqman.setHPDgIntr(rs.getFloat(getColumnName(grpIDWithSeqVect, "HPDGINTR")));
				taqman.setHPDg3End(rs.getFloat(getColumnName(grpIDWithSeqVect, "HPDG3END")));
				taqman.setHPBondIntr(rs.getInt(getColumnName(grpIDWithSeqVect, "HPBONDINTR")));
				taqman.setHPBond3End(rs.getInt(getColumnName(grpIDWithSeqVect, "HPBOND3END")));
				taqman.setDimerDgIntr(rs.getFloat(getColumnName(grpIDWithSeqVect, "DIMERDGINTR")));
				taqman.setDimerDg3End(rs.getFloat(getColumnName(grpIDWithSeqVect, "DIMERDG3END")));
				taqman.setDimerBondIntr(rs.getInt(getColumnName(grpIDWithSeqVect, "DIMERBONDINTR")));
				taqman.setDimerBond3End(rs.getInt(getColumnName(grpIDWithSeqVect, "DIMERBOND3END")));
				taqman.setRunLength(rs.getInt(getColumnName(grpIDWithSeqVect, "RUNLENGTH")));
				taqman.setChecked(rs.getInt(getColumnName(grpIDWithSeqVect, "CHECKED")));
				taqman.setStatus(rs.getString(getColumnName(grpIDWithSeqVect, "STATUS")));
				if(rs.getInt("OLIGOSTATUS")==1)
					taqman.setOligoStatus(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taqman;
	}
	/**
	 * Copies STARTPOS into ORIGINALPOSITION for every row of the table whose ORIGINALPOSITION is
	 * still 0. It visits every STARTPOS value without restricting to one sequence.
	 */
	public void updateOriginalPositions(){

		try {
			
			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT STARTPOS FROM TAQMANPROPERTIES");
			while(rs.next()) {
				int startPos = rs.getInt("STARTPOS");
				// The ORIGINALPOSITION = 0 guard keeps already-set positions unchanged. A repeated
				// STARTPOS value therefore finds nothing left to update on its second pass.
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("UPDATE TAQMANPROPERTIES SET ORIGINALPOSITION = ? WHERE ORIGINALPOSITION = 0 AND STARTPOS = ?");
				ps.setInt(1, startPos);
				ps.setInt(2, startPos);
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original exception object is thrown
		// unchanged. Callers infer T as RuntimeException, so they need no throws clause. The
		// RuntimeException return type exists only so that callers can write throw rethrow(e).
		throw (T) thrown;
	}
}
