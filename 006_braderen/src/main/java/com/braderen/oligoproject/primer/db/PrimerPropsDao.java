/*
 * Persists and reads primer-pair search results for one sequence number, using SQL templates that
 * the query manager looks up under the SYBRPRIMER group and runs on the shared database. Each add
 * method first calls deleteProps, which wipes the earlier property, error and mutant rows for the
 * sequence, then inserts one row per pair numbered from 1 and reports every row to the search
 * status handler. The pair whose CHECKED flag is 1 counts as the best pair; getBestProps turns it
 * into display rows through tableColumns, which initColumnNames has to fill first. The export and
 * print methods fill list placeholders in their templates and hand back the ResultSet, or null if
 * anything throws. The static searchMode is shared by all instances and decides whether insert
 * parameter 48 is bound.
 */
package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.PrimerRegion;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.core.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Builds on PrimerDaoBase for bindPairParams, readPair, getSequence, queryGroup, tableColumns and
 * the column-lookup helpers getColumnMap, getColumn and getColumnName.
 */
public class PrimerPropsDao extends PrimerDaoBase {
	/**
	 * Static, so every instance reads the same value; the three add methods call equals on it, so
	 * it must be set before they run, and only the value JUNCTION_PRIMER_SEARCH causes parameter
	 * 48 to be bound.
	 */
	static public String searchMode = null;
	/**
	 * Number of per-primer values shown in each getBestProps row; it has to match the 10 entries
	 * in each row of tableColumns built by initColumnNames.
	 */
	public final int columnCount = 10;
	
	/**
	 * Every getQuery(queryGroup, key) call in this class resolves its key inside the SYBRPRIMER
	 * group.
	 */
	public PrimerPropsDao() {
		queryGroup = "SYBRPRIMER";
	}
	
	/**
	 * Replaces all stored pairs of seqNo with the given list, which must hold PrimerPair objects
	 * in rank order, since the list index becomes the stored pair number.
	 */
	@Override
	public void addPrimerPairs(List pairs, int seqNo) {
		SearchStatusHandler sh = DataManager.getSearchStatusHandler();
		String dna = getSequence(seqNo);
		sh.setStage(seqNo, 5);
		// Old rows are deleted before any insert, so running the search again for the same
		// sequence leaves only the new pairs and no leftovers from a longer earlier list.
		deleteProps(seqNo);
		
		try {
			for (int i = 0; i < pairs.size(); i++) {
				PrimerPair pair = (PrimerPair)pairs.get(i);
				
				// The template is fetched and a new statement is prepared for every pair, so
				// nothing bound for one pair carries over to the next.
				String qry = PAppDataBase.getQueryManager().getQuery(queryGroup , "ADD_PROPS_QRY");
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmt.setInt(1, seqNo);
				// Pair numbers start at 1: list index 0 is stored as PRIMERPAIRNO 1, and
				// updateCheckedProps and getPair address rows by that number.
				stmt.setInt(2, i+1);
				bindPairParams(stmt, pair);
				
				// bind SybrPrimer specific params
				stmt.setInt(46, pair.getChecked());
				stmt.setString(47, pair.getStatus());
				// In any mode other than junction search, parameter 48 is left unbound by this
				// method.
				if (searchMode.equals("JUNCTION_PRIMER_SEARCH"))
					stmt.setString(48, "");
				stmt.setInt(49, pair.getSensePrimer().getOligoStatus());
				stmt.setInt(50, pair.getAntiSensePrimer().getOligoStatus());
				// The minimal-set list is stored as an object; getPairsForMinimalSet reads the
				// MINIMALSETNO column back as a List and filters on it.
				stmt.setObject(51, pair.getMinimalSetList());
				stmt.setInt(52, pair.getSensePrimer().getOriginalPos());
				stmt.setInt(53, pair.getAntiSensePrimer().getOriginalPos());
				
				stmt.executeUpdate();
				// Start positions are 1-based and the antisense start is the last base of the
				// product, so a sense start of 10 and an antisense start of 120 give substring(9,
				// 120), the 111 bases from position 10 to 120.
				sh.addPairStatus(seqNo, 5, i+1, dna.substring(pair.getSensePrimer().getstartPos()-1, pair.getAntiSensePrimer().getstartPos()));
			}
		} 
		catch(Exception e) {
			// A failure on one pair ends the loop; rows inserted before it stay in the table and
			// no later pair is written.
			e.printStackTrace();
		}
	}

    /**
     * Same insert sequence as addPrimerPairs; the only difference is the status message passed to
     * the handler.
     */
    @Override
    public void addPrimerPairsWithSense(List pairs, int seqNo, int recID) {
        SearchStatusHandler sh = DataManager.getSearchStatusHandler();
        String dna = getSequence(seqNo);
        sh.setStage(seqNo, 5);
        deleteProps(seqNo);

        try {
            for (int i = 0; i < pairs.size(); i++) {
                PrimerPair pair = (PrimerPair)pairs.get(i);

                String qry = PAppDataBase.getQueryManager().getQuery(queryGroup , "ADD_PROPS_QRY");
                PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
                stmt.setInt(1, seqNo);
                stmt.setInt(2, i+1);
                bindPairParams(stmt, pair);

                // bind SybrPrimer specific params
                stmt.setInt(46, pair.getChecked());
                stmt.setString(47, pair.getStatus());
                if (searchMode.equals("JUNCTION_PRIMER_SEARCH"))
                    stmt.setString(48, "");
                stmt.setInt(49, pair.getSensePrimer().getOligoStatus());
                stmt.setInt(50, pair.getAntiSensePrimer().getOligoStatus());
                stmt.setObject(51, pair.getMinimalSetList());
                stmt.setInt(52, pair.getSensePrimer().getOriginalPos());
                stmt.setInt(53, pair.getAntiSensePrimer().getOriginalPos());

                stmt.executeUpdate();

                String msg = "";

                // Only when recID is 0 does the status entry get the product bases; for any other
                // recID it gets an empty string.
                if (recID == 0)
                    msg = dna.substring(pair.getSensePrimer().getstartPos()-1, pair.getAntiSensePrimer().getstartPos());

                sh.addPairStatus(seqNo, 5, i+1, msg);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Same insert sequence as addPrimerPairs, except that in junction mode parameter 48 takes the
	 * junction entry for each pair.
	 */
	public void addPrimerPairsWithJunctions(List pairs ,int seqNo, List junctionList) {
		SearchStatusHandler sh = DataManager.getSearchStatusHandler();
		String dna = getSequence(seqNo);
		sh.setStage(seqNo, 5);
		deleteProps(seqNo);
		
		try {
			for (int i = 0; i < pairs.size(); i++) {
				PrimerPair pair = (PrimerPair)pairs.get(i);
			
				String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_PROPS_QRY");
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmt.setInt(1, seqNo);
				stmt.setInt(2, i+1);
				bindPairParams(stmt, pair);
				
				// bind SybrPrimer specific params
				stmt.setInt(46, pair.getChecked());
				stmt.setString(47, pair.getStatus());
				if (searchMode.equals("JUNCTION_PRIMER_SEARCH"))
					stmt.setString(48, " " + junctionList.get(i));
				stmt.setInt(49, pair.getSensePrimer().getOligoStatus());
				stmt.setInt(50, pair.getAntiSensePrimer().getOligoStatus());
				stmt.setObject(51, pair.getMinimalSetList());
				stmt.setInt(52, pair.getSensePrimer().getOriginalPos());
				stmt.setInt(53, pair.getAntiSensePrimer().getOriginalPos());
				
				stmt.executeUpdate();
				sh.addPairStatus(seqNo, 5, i+1, dna.substring(pair.getSensePrimer().getstartPos()-1, pair.getAntiSensePrimer().getstartPos()));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Inserts one mutant-table row per non-null primer under pair number PPNo, with position i+1
	 * as the second key; flag must be index-aligned with primers and hold an Integer for each.
	 */
	public void addMutantProps(Primer[] primers, int PPNo, List flag) {
		try {
			boolean isMutant;
			for (int i = 0; i < primers.length; i++) {
				// A flag of 0 marks the primer as mutant; any other value marks it as not mutant.
				isMutant = (((Integer)flag.get(i)).intValue() == 0) ? true : false;
				Primer primer = primers[i];
				// Null entries are skipped, but i still advances, so each stored primer keeps its
				// array position as its number.
				if (primer != null) {
					String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_MUT_PROPS_QRY");
					PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

					stmt.setInt(1, PPNo);
					stmt.setInt(2, i+1);
					bindPrimerParams(stmt, primer, isMutant);
					stmt.executeUpdate();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Binds parameters 3 to 20 of the mutant insert; parameters 1 and 2 are set by the caller. An
	 * error here is only printed, and the caller still runs the update with whatever was bound.
	 */
	private void bindPrimerParams(PreparedStatement stmt, Primer primer, boolean isMutant) {
		try {
			stmt.setFloat(3, primer.getRating());
			stmt.setString(4, primer.getBases());
			stmt.setInt(5, primer.getstartPos());
			stmt.setInt(6, primer.getLength());
			stmt.setFloat(7, primer.getTm());
			stmt.setFloat(8, primer.getGCPer());
			stmt.setFloat(9, primer.getHPDgIntr());
			stmt.setFloat(10, primer.getHPDg3End());
			stmt.setFloat(11, primer.getDimerDgIntr());
			stmt.setFloat(12, primer.getDimerDg3End());
			stmt.setInt(13, primer.getRunLength());
			stmt.setInt(14, primer.getGCClamp());
			stmt.setFloat(15, primer.get3EndDg());
			stmt.setInt(16, primer.getHPBondIntr()); 
			stmt.setInt(17, primer.getHPBond3End());
			stmt.setInt(18, primer.getDimerBondIntr());
			stmt.setInt(19, primer.getDimerBond3End());
			stmt.setBoolean(20, isMutant);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the property, error and mutant rows of one sequence by replacing #SEQNO# in three
	 * templates; the add methods depend on it to start from an empty result set.
	 */
	@Override
	public void deleteProps(int seqNo) {
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_PROPS_QRY");
		Map qrySubMap = new HashMap();
		qrySubMap.put("#SEQNO#", seqNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qrySubMap);
		PAppDataBase.getDatabase().execute(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_ERR_QRY");
		// The map is cleared and filled again for each template, so every query sees only the
		// #SEQNO# key.
		qrySubMap.clear();
		qrySubMap.put("#SEQNO#", seqNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qrySubMap);
		PAppDataBase.getDatabase().execute(qry);
		
		qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "DELETE_MUT_PROPS_QRY");
		qrySubMap.clear();
		qrySubMap.put("#SEQNO#", seqNo+"");
		qry = PAppDataBase.getQueryManager().getQuery(qry, qrySubMap);
		PAppDataBase.getDatabase().execute(qry);
	}
	
	/**
	 * Returns the checked pair as table rows: two primer rows normally, or three when the sequence
	 * is used for 6, then a product row. Each row holds 13 entries, and the result is empty if no
	 * checked pair exists or a read fails.
	 */
	@Override
	public Vector getBestProps(int seqNo) {
		String qry = "";
		
		// When isUsedFor(seqNo, 6, -1) is true the SNP template is used, and below the extra third
		// row is built as well.
		if (!DataManager.getSequenceStore().isUsedFor(seqNo, 6, -1)) 
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_BEST_PROPS_QRY");
		else 
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_SNP_BEST_PROPS_QRY");
			
		Map querySubMap = new HashMap();
		querySubMap.put("#SEQNO#", seqNo+"");
		querySubMap.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
		Vector tabData = new Vector();
		
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if (rs.next()) { 
				Vector data[] = {new Vector(), new Vector(), new Vector()};
				// rows decides how many rows of data are filled; data[2] stays unused in the
				// two-row case.
				int rows = 2;
				boolean isMutantType = false;
				
				if (DataManager.getSequenceStore().isUsedFor(seqNo, 6, -1)) {
					rows = 3;
					isMutantType = isMutantType(seqNo);
					if (isMutantType) {
						data[0].add("Wild-Sense");
						data[1].add("Mutant-Sense");
						data[2].add("Anti-sense");
					}
					else {
						data[0].add("Sense");
						data[1].add("Wild-AntiSense");
						data[2].add("Mutant-AntiSense");
					}
				}
				else {
					data[0].add("Sense");
					data[1].add("Anti-sense");
				}
				
				// Column map for table 0, used below to look up the dG and product columns by
				// name.
				HashMap colMap = getColumnMap(0);
				float temp = 0.0f;
				
				// Position 0 of each row holds the label, so column col of tableColumns goes to
				// position col+1.
				for (int row = 0; row < rows; row++) {	
					for (int col = 0; col < columnCount; col++) {
						Object val = null;
						// for a mutant sense primer the mutant columns come second
						if (rows == 3 && row == 1 && isMutantType)
							val = rs.getObject(tableColumns[row +1][col]);
						else if (rows == 3 && row == 2 && isMutantType)
							val = rs.getObject(tableColumns[row -1][col]);
						else
							val = rs.getObject(tableColumns[row][col]);
						
						data[row].add(SequenceUtil.formatValue(val));
					}
					// Two blank cells pad each primer row to 13 entries, so it lines up with the
					// product row, whose last two cells hold Ta opt and the cross-dimer value.
					data[row].add("");
					data[row].add("");
					tabData.add(data[row]);
				}
				
				// Position 7 holds the internal hairpin dG (tableColumns column 6) and position 8
				// the internal dimer dG (column 7); each is replaced by the smaller of the
				// internal and 3' end values, for example min(-1.2, -3.4) gives -3.4.
				temp = Math.min(rs.getFloat(getColumn(colMap, "SENSEHPDG3END")), rs.getFloat(getColumn(colMap, "SENSEHPDGINTR")));
				data[0].set(7, SequenceUtil.formatFloat(temp));
				
				temp = Math.min(rs.getFloat(getColumn(colMap, "SENSEDIMERDG3END")), rs.getFloat(getColumn(colMap, "SENSEDIMERDGINTR")));
				data[0].set(8, SequenceUtil.formatFloat(temp));
				
				temp = Math.min(rs.getFloat(getColumn(colMap, "ANTIHPDG3END")), rs.getFloat(getColumn(colMap, "ANTIHPDGINTR")));
				data[1].set(7, SequenceUtil.formatFloat(temp));
				
				temp = Math.min(rs.getFloat(getColumn(colMap, "ANTIDIMERDG3END")), rs.getFloat(getColumn(colMap, "ANTIDIMERDGINTR")));
				data[1].set(8, SequenceUtil.formatFloat(temp));
					
				// Product cells line up under the primer columns: rating at 1, product length at 4
				// under LENGTH, product Tm at 5 under TM, Ta opt at 11, and the cross-dimer
				// minimum at 12.
				Vector prodRow = new Vector();
				prodRow.add("Product");
				
				float minVal = 0.0f;
					
				prodRow.add(SequenceUtil.formatValue(rs.getObject(getColumn(colMap, "PAIRRATING"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add(SequenceUtil.formatValue(rs.getObject(getColumn(colMap, "PRODLENGTH"))));
				prodRow.add(SequenceUtil.formatValue(rs.getObject(getColumn(colMap, "PRODTM"))));
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add("");
				prodRow.add(SequenceUtil.formatValue(rs.getObject(getColumn(colMap, "PRODTAOPT"))));
					
				minVal = Math.min(rs.getFloat(getColumn(colMap, "CROSSDIMERDGINTR")), rs.getFloat(getColumn(colMap, "CROSSDIMERDG3END")));	
				prodRow.add(SequenceUtil.formatFloat(minVal));
				tabData.add(prodRow);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}	
		return tabData;
	}
	
	/**
	 * Returns the sense or antisense bases of the checked pair, or an empty string when no checked
	 * row exists or the query fails.
	 */
	@Override
	public String getBestBases(int seqNo, boolean isForSense) {
		String bases = "";
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_BEST_BASES_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			querySubMap.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if (rs.next()) {
				if (isForSense)
					bases = rs.getString(getColumnName(0, "SENSESEQBASE"));
				else
					bases = rs.getString(getColumnName(0, "ANTISEQBASE"));
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
		
		return bases;
	}
	
	/**
	 * Returns the open ResultSet of unchecked pairs (#PP_CHECKED# 0), meaning the alternatives to
	 * the best pair; the caller reads it and owns it.
	 */
	@Override
	public ResultSet getAltProps(int seqNo) {
		String qry = "";
		Map querySubMap = new HashMap();
		
		if (DataManager.getSequenceStore().isUsedFor(seqNo, 6, -1)) {
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_SNP_ALT_PROPS_QRY");
			// Only the SNP template gets the extra #SEQNOA# placeholder, filled with the same
			// sequence number.
			querySubMap.put("#SEQNOA#", seqNo+"");
		}
		else {
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_ALT_PROPS_QRY");
		}
		
		querySubMap.put("#SEQNO#", seqNo+"");
		querySubMap.put("#PP_CHECKED#", "0");
		qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		return rs;
	}	
	
	/**
	 * Converts every stored pair of the sequence into a PrimerRegion of 0-based starts and
	 * lengths; the list is empty if there are no rows, and if a read fails it holds the regions
	 * read so far.
	 */
	public List getAllProps(int seqNo) {
		List primerRegList = new ArrayList();
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_ALL_PROPS_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			PrimerRegion regions;
			HashMap colMap = getColumnMap(0);
			
			while (rs.next()) {
				regions = new PrimerRegion();				
				// The stored 1-based SENSEPOS becomes a 0-based start, so 10 becomes 9.
				regions.senseStart = rs.getInt(getColumn(colMap, "SENSEPOS"))-1;
				regions.senseLength = rs.getInt(getColumn(colMap, "SENSELENGTH"));
				regions.antiSenseLength = rs.getInt(getColumn(colMap, "ANTILENGTH"));
				// ANTIPOS is the 1-based last base of the product, so ANTIPOS 120 with length 20
				// gives a 0-based start of 100, which covers 1-based bases 101 to 120.
				regions.antiSenseStart = rs.getInt(getColumn(colMap, "ANTIPOS")) - regions.antiSenseLength;
				primerRegList.add(regions);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return primerRegList;
	}
	
	/**
	 * Returns the PRIMERPAIRNO of the checked pair, or -1 when no checked row exists or the read
	 * fails.
	 */
	@Override
	public int getPrimerPairNo(int seqNo) {
		int pairNo = -1;
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_PPNO_QRY");
		Map querySubMap = new HashMap();
		querySubMap.put("#SEQNO#", seqNo+"");
		querySubMap.put("#PP_CHECKED#", "1");
		qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
				
		try {
			if (rs.next())
				pairNo = rs.getInt(getColumnName(0, "PRIMERPAIRNO"));
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
		return pairNo;
	}
	
	/**
	 * Returns a new empty PrimerPair rather than null when no checked pair exists or the query
	 * fails, so callers cannot use null to detect the missing case.
	 */
	@Override
	public PrimerPair getBestPair(int seqNo) {
		PrimerPair pair = new PrimerPair();
		String qry;
		try {
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup,  "GET_BEST_PROPS_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			querySubMap.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			if (rs.next())
				pair = readPair(rs);
		} 
		catch(SQLException e) {
			e.printStackTrace();
		}
		return pair;
	}
	
	/**
	 * Moves the checked flag from pair oldPPNo to newPPNo, first clearing and then setting, so
	 * passing the same number for both leaves that pair checked.
	 */
	public void updateCheckedProps(int seqNo, int oldPPNo, int newPPNo) {
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, 0);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, oldPPNo);
			stmt.executeUpdate();
				
			// A second statement is prepared from the same template, so none of the first
			// statement's bindings are reused.
			stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setInt(1, 1);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, newPPNo);
			stmt.executeUpdate();
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores an error message for the sequence as an update-or-insert. The update binds error then
	 * seqNo, while the insert binds seqNo then error.
	 */
	public void saveError(int seqNo, String error) {
		String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "UPDATE_ERR_QRY");
		int rowCount = 0;
		
		try {
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
			stmt.setString(1, error);
			stmt.setInt(2, seqNo);
			rowCount = stmt.executeUpdate();
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
		
		// The insert runs when the update changed no rows, and also when the update threw, because
		// rowCount then keeps its initial 0.
		if (rowCount == 0) {
			qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "ADD_ERR_QRY");
			try {
				PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmt.setInt(1, seqNo);
				stmt.setString(2, error);
				stmt.executeUpdate();
			}
			catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the stored error text (column name from table 1), or an empty string when no error
	 * row exists or the query fails.
	 */
	@Override
	public String getError(int seqNo) {
		String error = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_ERR_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next()) 
				error = rs.getString(getColumnName(1, "ERROR"));
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
		return error;
	}
	
	/**
	 * Returns the checked-pair export rows for several sequences, or null if anything throws, so
	 * callers must check for null.
	 */
	@Override
	public ResultSet exportProps(List columnNames, List seqNoList) {
		try {
			// List.toString gives "[SENSETM, ANTITM]", which becomes " SENSETM, ANTITM " for the
			// column list, while seqNoList [3, 7] becomes the SQL set "(3, 7)"; an empty list
			// gives "()".
			String cols = columnNames.toString().replace('[', ' ').replace(']', ' ');
			String dnaSeqs = seqNoList.toString().replace('[', '(').replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PROPS_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols);			
			querySubMap.put("#PP_CHECKED#", "1");
			querySubMap.put("#SEQNOSET#", dnaSeqs);			
			querySubMap.put("#MODE#", "5");		
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Like exportProps but without the checked filter or mode placeholder, so the
	 * EXPORT_PROPS_ALL_QRY template decides which pairs come back; returns null on failure.
	 */
	public ResultSet exportAllProps(List columnNames, List seqNoList) {
		try {
			String cols = columnNames.toString().replace('[', ' ').replace(']', ' ');
			String dnaSeqs = seqNoList.toString().replace('[', '(').replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PROPS_ALL_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols);			
			querySubMap.put("#SEQNOSET#", dnaSeqs);			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Fills the error-export template with the same column list and sequence set conversions;
	 * returns null on failure.
	 */
	public ResultSet exportErrors(List columnNames, List seqNoList) {
		try {
			String cols = columnNames.toString().replace('[', ' ').replace(']', ' ');
			String dnaSeqs = seqNoList.toString().replace('[', '(').replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_ERROR_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols);			
			querySubMap.put("#SEQNOSET#", dnaSeqs);			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Fills the not-performed export template; returns null on failure.
	 */
	public ResultSet exportNotPerformed(List columnNames, List notPerformedList) {
		try {
			String cols = columnNames.toString().replace('[', ' ').replace(']', ' ');
			// This uses SequenceUtil.listToString instead of toString. Its output is only wrapped
			// in parentheses if it contains brackets.
			String dnaSeqs = SequenceUtil.formatListAsParens(notPerformedList).replace('[', '(').replace(']', ')');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_NOTPERF_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols);			
			querySubMap.put("#SEQNOSET#", dnaSeqs);			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Chooses one of four print templates, fills the checked filter and sequence set, and returns
	 * the ResultSet, or null on failure.
	 */
	public ResultSet printProps(List cols, List seqs, boolean isSnp, int fastaMode) {
		try {
			String cols2 = cols.toString().replace('[', ' ').replace(']', ' ');
			String dnaSeqs = seqs.toString().replace('[', '(').replace(']', ')');
			String qry = "";
			 
			// fastaMode 39 selects the PRINT_PROPS keys and any other value the PRINT_PARAMS keys;
			// isSnp then chooses the BLAST variant of the selected pair of keys.
			if (fastaMode == 39) {
				if (isSnp)
					qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "PRINT_PROPS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "PRINT_PROPS_QRY");
			}
			else {
				if (isSnp)
					qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "PRINT_PARAMS_BLAST_QRY");
				else
					qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "PRINT_PARAMS_QRY");
			}
			
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols2);			
			querySubMap.put("#PP_CHECKED#", "1");
			querySubMap.put("#SEQNOSET#", dnaSeqs);
			
			// #USEDFOR# is filled only for SNP prints; for other prints that placeholder is left
			// for the template as it stands.
			if (isSnp)
				querySubMap.put("#USEDFOR#", 6+"");
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reports whether the checked pair of the sequence is of mutant type; getBestProps uses this
	 * to decide the order and labels of its three rows.
	 */
	public boolean isMutantType(int seqNo) {
		boolean isMutantType = false;
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MUTANT_TYPE_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			querySubMap.put("#PP_CHECKED#", "1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			// Every row is read and the last one wins; with no rows, or on an SQLException, the
			// result is false.
			while (rs.next()) 
				isMutantType = rs.getBoolean("MUTANTTYPE"); 
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return isMutantType;
	}
	
	/**
	 * Same lookup as isMutantType, but for a given pair number instead of the checked pair.
	 */
	public boolean isMutantTypeForPair(int seqNo, int primerPairNo) {
		boolean isMutantType = false;
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_MUTANT_TYPE_FOR_PP_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			querySubMap.put("#PRIMERPAIRNO#", primerPairNo + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			
			while (rs.next()) 
				isMutantType = rs.getBoolean("MUTANTTYPE"); 
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return isMutantType;
	}
	
	/**
	 * Fills tableColumns with three rows of 10 column names, in the order getBestProps displays
	 * them: sense, antisense, then mutant primer. The mutant row takes its names from table 10
	 * instead of table 0.
	 */
	@Override
	public void initColumnNames() {
		tableColumns = new String[][]{
				{getColumnName(0, "SENSERATING"), 
 				getColumnName(0, "SENSESEQBASE"), 
 				getColumnName(0, "SENSEPOS"),
 				getColumnName(0, "SENSELENGTH"),
 				getColumnName(0, "SENSETM"),
 				getColumnName(0, "SENSEGCPER"),
 				getColumnName(0, "SENSEHPDGINTR"),
 				getColumnName(0, "SENSEDIMERDGINTR"),
 				getColumnName(0, "SENSERUNLENGTH"),
 				getColumnName(0, "SENSEGCCLAMP")
				}, 
				{getColumnName(0, "ANTIRATING"), 
 				getColumnName(0, "ANTISEQBASE"),
 				getColumnName(0, "ANTIPOS"), 
 				getColumnName(0, "ANTILENGTH"),
 				getColumnName(0, "ANTITM"),
 				getColumnName(0, "ANTISENSEGCPER"),
 				getColumnName(0, "ANTIHPDGINTR"),
 				getColumnName(0, "ANTIDIMERDGINTR"),
 				getColumnName(0, "ANTIRUNLENGTH"),
 				getColumnName(0, "ANTIGCCLAMP")
				},
				{getColumnName(10, "MUTANTRATING"), 
 				getColumnName(10, "MUTANTSEQBASE"), 
 				getColumnName(10, "MUTANTPOS"),
 			    getColumnName(10, "MUTANTLENGTH"),
 				getColumnName(10, "MUTANTTM"),
 				getColumnName(10, "MUTANTGCPER"),
 				getColumnName(10, "MUTANTHPDGINTR"),
 				getColumnName(10, "MUTANTDIMERDGINTR"),
 				getColumnName(10, "MUTANTRUNLENGTH"),
 				getColumnName(10, "MUTANTGCCLAMP")
				}
		};
	}
	
	/**
	 * Returns JUNCTIONSTRING of the checked row; if several rows are checked the last one read
	 * wins, and with none the result is an empty string.
	 */
	public String getJunctionString(int seqNo) {
		String sql = "SELECT * FROM SYBRGREENPRIMERRESULT WHERE SEQNO = " + seqNo +" and CHECKED = 1 ";
		String jstr = "";
		
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
			while(rs.next())
				jstr = rs.getString("JUNCTIONSTRING");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return jstr;
	}
	
	/**
	 * Returns every pair of the sequence whose stored minimal-set list contains setNo, mapped
	 * field by field like readPairs but also with both original positions.
	 */
	public Vector getPairsForMinimalSet(int seqNo, int setNo) {
		Vector v = new Vector();
		PrimerPair pair = new PrimerPair();
		String sql;
		try {
			sql = "SELECT * FROM SYBRGREENPRIMERRESULT WHERE SEQNO = " + seqNo;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
			List list = null;
			while(rs.next()) {
				// The column has to come back as a List, which matches the object bound as
				// parameter 51 when the pairs were inserted.
				list = (List)rs.getObject("MINIMALSETNO");
				// The set number is boxed so that List.contains compares it against the stored
				// Integer elements by value.
				if (list.contains(new Integer(setNo))) {
					HashMap colMap = getColumnMap(0);
					pair = new PrimerPair();
					pair.setSeqNo(rs.getInt(getColumn(colMap, "SEQNO")));
					pair.setPrimerPairNo(rs.getInt(getColumn(colMap, "PRIMERPAIRNO")));
					pair.getSensePrimer().setRating(rs.getFloat(getColumn(colMap, "SENSERATING")));
					pair.getSensePrimer().setBases(rs.getString(getColumn(colMap, "SENSESEQBASE")));
					pair.getSensePrimer().setStartPos(rs.getInt(getColumn(colMap, "SENSEPOS")));
					pair.getSensePrimer().setOriginalPos(rs.getInt(getColumn(colMap, "SENSEORIGINALPOSITION")));
					pair.getSensePrimer().setLength(rs.getInt(getColumn(colMap, "SENSELENGTH")));
					pair.getSensePrimer().setTm(rs.getFloat(getColumn(colMap, "SENSETM")));
					pair.getSensePrimer().setGCPer(rs.getFloat(getColumn(colMap, "SENSEGCPER")));
					pair.getSensePrimer().setHPDgIntr(rs.getFloat(getColumn(colMap, "SENSEHPDGINTR")));
					pair.getSensePrimer().setHPDg3End(rs.getFloat(getColumn(colMap, "SENSEHPDG3END")));
					pair.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumn(colMap, "SENSEDIMERDGINTR")));
					pair.getSensePrimer().setDimerDg3End(rs.getFloat(getColumn(colMap, "SENSEDIMERDG3END")));
					pair.getSensePrimer().setRunLength(rs.getInt(getColumn(colMap, "SENSERUNLENGTH")));
					pair.getSensePrimer().setGCClamp(rs.getInt(getColumn(colMap, "SENSEGCCLAMP")));
					pair.getSensePrimer().set3EndDg(rs.getFloat(getColumn(colMap, "SENSE3ENDDG")));
					pair.getSensePrimer().setHPBondIntr(rs.getInt(getColumn(colMap, "SENSEHPBONDINTR")));
					pair.getSensePrimer().setHPBond3End(rs.getInt(getColumn(colMap, "SENSEHPBOND3END")));
					pair.getSensePrimer().setDimerBondIntr(rs.getInt(getColumn(colMap, "SENSEDIMERBONDINTR")));
					pair.getSensePrimer().setDimerBond3End(rs.getInt(getColumn(colMap, "SENSEDIMERBOND3END")));
					pair.getAntiSensePrimer().setRating(rs.getFloat(getColumn(colMap, "ANTIRATING")));
					pair.getAntiSensePrimer().setBases(rs.getString(getColumn(colMap, "ANTISEQBASE")));
					pair.getAntiSensePrimer().setStartPos(rs.getInt(getColumn(colMap, "ANTIPOS")));
					pair.getAntiSensePrimer().setOriginalPos(rs.getInt(getColumn(colMap, "ANTISENSEORIGINALPOSITION")));
					pair.getAntiSensePrimer().setLength(rs.getInt(getColumn(colMap, "ANTILENGTH")));
					pair.getAntiSensePrimer().setTm(rs.getFloat(getColumn(colMap, "ANTITM")));
					pair.getAntiSensePrimer().setGCPer(rs.getFloat(getColumn(colMap, "ANTISENSEGCPER")));
					pair.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumn(colMap, "ANTIHPDGINTR")));
					pair.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumn(colMap, "ANTIHPDG3END")));
					pair.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumn(colMap, "ANTIDIMERDGINTR")));
					pair.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumn(colMap, "ANTIDIMERDG3END")));
					pair.getAntiSensePrimer().setRunLength(rs.getInt(getColumn(colMap, "ANTIRUNLENGTH")));
					pair.getAntiSensePrimer().setGCClamp(rs.getInt(getColumn(colMap, "ANTIGCCLAMP")));
					pair.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumn(colMap, "ANTI3ENDDG")));
					pair.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumn(colMap, "ANTIHPBONDINTR")));
					pair.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumn(colMap, "ANTIHPBOND3END")));
					pair.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumn(colMap, "ANTIDIMERBONDINTR")));
					pair.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumn(colMap, "ANTIDIMERBOND3END")));
					pair.setPairRating(rs.getFloat(getColumn(colMap, "PAIRRATING")));
					pair.setProdLength(rs.getInt(getColumn(colMap, "PRODLENGTH")));
					pair.setProdTm(rs.getFloat(getColumn(colMap, "PRODTM")));
					pair.setProdTaOpt(rs.getFloat(getColumn(colMap, "PRODTAOPT")));
					pair.setAmbiguousBases(rs.getFloat(getColumn(colMap, "AMBIGUOUSBASES")));
					pair.setCrossDimerDgIntr(rs.getFloat(getColumn(colMap, "CROSSDIMERDGINTR")));
					pair.setCrossDimerBondsIntr(rs.getInt(getColumn(colMap, "CROSSDIMERBONDSINTR")));
					pair.setCrossDimerDgIntr(rs.getFloat(getColumn(colMap, "CROSSDIMERDG3END")));
					pair.setCrossDimerBondsIntr(rs.getInt(getColumn(colMap, "CROSSDIMERBONDS3END")));
					pair.setChecked(rs.getInt(getColumn(colMap, "CHECKED")));
					pair.setStatus(rs.getString(getColumn(colMap, "STATUS")));
					int sense = rs.getInt("OLIGOSTATUS");
					pair.getSensePrimer().setOligoStatus(sense);
					
					int anti = 0;
					
					try {
						// The antisense oligo status is read by name inside its own try, so a
						// missing or unreadable column gives 0 instead of ending the loop.
						anti = rs.getInt("ANTIOLIGOSTATUS");
					}
					catch(Exception e) {
						anti = 0;
					}
					
					pair.getAntiSensePrimer().setOligoStatus(anti);
					// The pair status becomes 1 when either primer has status 1; otherwise the
					// pair keeps the value that PrimerPair starts with.
					if (sense == 1 || anti == 1)
						pair.setOligoStatus(1);
					v.add(pair);
				}
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
		return v;
	}
	
	/**
	 * Looks up one pair by sequence and pair number; returns a new empty PrimerPair when no row
	 * exists or the query fails.
	 */
	@Override
	public PrimerPair getPair(int seqNo, int forminNo) {
		String sql = "SELECT * FROM SYBRGREENPRIMERRESULT WHERE SEQNO = " + seqNo + " AND PRIMERPAIRNO = " + forminNo;
		PrimerPair p = new PrimerPair();
		
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
			if (rs.next())
				p = readPair(rs);
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
		
		return p;
	}
	
	/**
	 * Export for a single sequence; the number goes into #SEQNOSET# as a boxed Integer rather than
	 * as a bracketed set, so the EXPORT_PROPS_QRYX template has to expect a single value.
	 */
	public ResultSet exportPropsForSeqNo(List columnNames, int seqNo) {
		try {
			String cols = columnNames.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PROPS_QRYX");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols);			
			querySubMap.put("#PP_CHECKED#", "1");
			querySubMap.put("#SEQNOSET#", seqNo);			
			querySubMap.put("#MODE#", "5");			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Fills the SNP export template for all pairs of one sequence; returns null on failure.
	 */
	public ResultSet exportSnpPropsAll(List cols ,int seqNo) {
		try {
			String cols2 = cols.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_SNP_PROPS_ALL_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols2);			
			querySubMap.put("#SEQNOSET#", seqNo);			
			querySubMap.put("#MODE#", "5");			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Fills the SNP export template limited to the checked pair of one sequence; returns null on
	 * failure.
	 */
	public ResultSet exportSnpProps(List cols, int seqNo) {
		try {
			String cols2 = cols.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_SNP_PROPS_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols2);			
			querySubMap.put("#PP_CHECKED#", "1");
			querySubMap.put("#MODE#", "5");
			querySubMap.put("#SEQNOSET#", seqNo);		
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Fills the EXPORT_ALL_QRY template for one sequence; returns null on failure.
	 */
	public ResultSet exportAllForSeqNo(List cols, int seqNo) {
		try {
			String cols2 = cols.toString().replace('[', ' ').replace(']', ' ');
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_ALL_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols2);			
			querySubMap.put("#SEQNOSET#", seqNo);			
			querySubMap.put("#MODE#", "5");			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * True only when the mutant result table has at least one row for the sequence; no row, a zero
	 * count or an SQLException all give false.
	 */
	public boolean hasMutantResults(int seqNo) {
		ResultSet rs;
		String sql = "SELECT COUNT(SEQNO) FROM MUTANTSYBRPRIMERRESULT WHERE SEQNO=" + seqNo;
		
		try {
			rs = PAppDataBase.getDatabase().executeQuery(sql);
			if (!rs.next())
				return false;
			
			if (rs.getInt(1) > 0)
				return true;
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Exports one pair of one sequence, whether it is checked or not, by running the checked
	 * export template and then editing the SQL text it produces.
	 */
	public ResultSet exportPropsForPair(List columnNames, int primerPairNo, int seqNo) {
		try {
			String cols = columnNames.toString().replace('[', ' ').replace(']', ' ');
			// The single sequence number is wrapped as " ( 5 ) " so it fits the IN-style set that
			// the template expects.
			String id = " ( " + seqNo + " ) ";
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "EXPORT_PROPS_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#COLUMNSSET#", cols);			
			querySubMap.put("#PP_CHECKED#", "1");
			querySubMap.put("#SEQNOSET#", id);			
			querySubMap.put("#MODE#", "5");			
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			// drop the checked-pair filter and restrict the query to the given pair instead
			String temp = "AND  SYBRGREENPRIMERRESULT.Checked =1";
			// The removal depends on the expanded query containing exactly this text, including
			// the two spaces after AND and the spacing around =1.
			int index = qry.indexOf(temp);
			int end = index + temp.length();		
			String out = qry.substring(0, index) + qry.substring(end);		
			// The pair condition is appended at the end, so the expanded query has to end where
			// another AND condition can follow.
			out = out + " AND SYBRGREENPRIMERRESULT.PRIMERPAIRNO = " + primerPairNo;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(out);
			return rs;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns all stored pairs of the sequence as PrimerPair objects; an SQLException rethrown
	 * from readPairs is caught here and leaves the list empty.
	 */
	public List getAllPairs(int seqNo) {
		List list = new ArrayList();
		
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_ALL_PROPS_QRY");
			Map querySubMap = new HashMap();
			querySubMap.put("#SEQNO#", seqNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, querySubMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			list = readPairs(rs);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * Maps each remaining row of rs into a PrimerPair; unlike getPairsForMinimalSet it does not
	 * read the original positions. Any SQLException is rethrown unchecked, so the caller gets no
	 * partial list.
	 */
	protected List readPairs(ResultSet rs) {
		PrimerPair p;
		List list = new ArrayList();
		HashMap colMap = getColumnMap(0);
		
		try {
			while (rs.next()) {
				p = new PrimerPair();
				
				p.setSeqNo(rs.getInt(getColumn(colMap, "SEQNO")));
				p.setPrimerPairNo(rs.getInt(getColumn(colMap, "PRIMERPAIRNO")));
				p.getSensePrimer().setRating(rs.getFloat(getColumn(colMap, "SENSERATING")));
				p.getSensePrimer().setBases(rs.getString(getColumn(colMap, "SENSESEQBASE")));
				p.getSensePrimer().setStartPos(rs.getInt(getColumn(colMap, "SENSEPOS")));
				p.getSensePrimer().setLength(rs.getInt(getColumn(colMap, "SENSELENGTH")));
				p.getSensePrimer().setTm(rs.getFloat(getColumn(colMap, "SENSETM")));
				p.getSensePrimer().setGCPer(rs.getFloat(getColumn(colMap, "SENSEGCPER")));
				p.getSensePrimer().setHPDgIntr(rs.getFloat(getColumn(colMap, "SENSEHPDGINTR")));
				p.getSensePrimer().setHPDg3End(rs.getFloat(getColumn(colMap, "SENSEHPDG3END")));
				p.getSensePrimer().setDimerDgIntr(rs.getFloat(getColumn(colMap, "SENSEDIMERDGINTR")));
				p.getSensePrimer().setDimerDg3End(rs.getFloat(getColumn(colMap, "SENSEDIMERDG3END")));
				p.getSensePrimer().setRunLength(rs.getInt(getColumn(colMap, "SENSERUNLENGTH")));
				p.getSensePrimer().setGCClamp(rs.getInt(getColumn(colMap, "SENSEGCCLAMP")));
				p.getSensePrimer().set3EndDg(rs.getFloat(getColumn(colMap, "SENSE3ENDDG")));
				p.getSensePrimer().setHPBondIntr(rs.getInt(getColumn(colMap, "SENSEHPBONDINTR")));
				p.getSensePrimer().setHPBond3End(rs.getInt(getColumn(colMap, "SENSEHPBOND3END")));
				p.getSensePrimer().setDimerBondIntr(rs.getInt(getColumn(colMap, "SENSEDIMERBONDINTR")));
				p.getSensePrimer().setDimerBond3End(rs.getInt(getColumn(colMap, "SENSEDIMERBOND3END")));
				p.getAntiSensePrimer().setRating(rs.getFloat(getColumn(colMap, "ANTIRATING")));
				p.getAntiSensePrimer().setBases(rs.getString(getColumn(colMap, "ANTISEQBASE")));
				p.getAntiSensePrimer().setStartPos(rs.getInt(getColumn(colMap, "ANTIPOS")));
				p.getAntiSensePrimer().setLength(rs.getInt(getColumn(colMap, "ANTILENGTH")));
				p.getAntiSensePrimer().setTm(rs.getFloat(getColumn(colMap, "ANTITM")));
				p.getAntiSensePrimer().setGCPer(rs.getFloat(getColumn(colMap, "ANTISENSEGCPER")));
				p.getAntiSensePrimer().setHPDgIntr(rs.getFloat(getColumn(colMap, "ANTIHPDGINTR")));
				p.getAntiSensePrimer().setHPDg3End(rs.getFloat(getColumn(colMap, "ANTIHPDG3END")));
				p.getAntiSensePrimer().setDimerDgIntr(rs.getFloat(getColumn(colMap, "ANTIDIMERDGINTR")));
				p.getAntiSensePrimer().setDimerDg3End(rs.getFloat(getColumn(colMap, "ANTIDIMERDG3END")));
				p.getAntiSensePrimer().setRunLength(rs.getInt(getColumn(colMap, "ANTIRUNLENGTH")));
				p.getAntiSensePrimer().setGCClamp(rs.getInt(getColumn(colMap, "ANTIGCCLAMP")));
				p.getAntiSensePrimer().set3EndDg(rs.getFloat(getColumn(colMap, "ANTI3ENDDG")));
				p.getAntiSensePrimer().setHPBondIntr(rs.getInt(getColumn(colMap, "ANTIHPBONDINTR")));
				p.getAntiSensePrimer().setHPBond3End(rs.getInt(getColumn(colMap, "ANTIHPBOND3END")));
				p.getAntiSensePrimer().setDimerBondIntr(rs.getInt(getColumn(colMap, "ANTIDIMERBONDINTR")));
				p.getAntiSensePrimer().setDimerBond3End(rs.getInt(getColumn(colMap, "ANTIDIMERBOND3END")));
				p.setPairRating(rs.getFloat(getColumn(colMap, "PAIRRATING")));
				p.setProdLength(rs.getInt(getColumn(colMap, "PRODLENGTH")));
				p.setProdTm(rs.getFloat(getColumn(colMap, "PRODTM")));
				p.setProdTaOpt(rs.getFloat(getColumn(colMap, "PRODTAOPT")));
				p.setAmbiguousBases(rs.getFloat(getColumn(colMap, "AMBIGUOUSBASES")));
				p.setCrossDimerDgIntr(rs.getFloat(getColumn(colMap, "CROSSDIMERDGINTR")));
				p.setCrossDimerBondsIntr(rs.getInt(getColumn(colMap, "CROSSDIMERBONDSINTR")));
				p.setCrossDimerDgIntr(rs.getFloat(getColumn(colMap, "CROSSDIMERDG3END")));
				p.setCrossDimerBondsIntr(rs.getInt(getColumn(colMap, "CROSSDIMERBONDS3END")));
				p.setChecked(rs.getInt(getColumn(colMap, "CHECKED")));
				p.setStatus(rs.getString(getColumn(colMap, "STATUS")));
				
				// Sense status is read without a guard, while antisense status falls back to 0
				// when its column cannot be read, matching getPairsForMinimalSet.
				int sense = rs.getInt("OLIGOSTATUS");
				p.getSensePrimer().setOligoStatus(sense);
				
				int anti = 0;
				
				try {
					anti = rs.getInt("ANTIOLIGOSTATUS");
				}
				catch(Exception e) {
					anti = 0;
				}
					
				p.getAntiSensePrimer().setOligoStatus(anti);
				if (sense == 1 || anti == 1)
					p.setOligoStatus(1);
				list.add(p);
			}
		}
		catch (SQLException e) {
			throw sneakyThrow(e);
		}
		return list;
	}
	
	/**
	 * Returns two strings that join every stored sense and every antisense base string of the
	 * sequence, one per line; with no rows both stay empty, and an SQLException propagates
	 * unchecked.
	 */
	public String[] getPrimerBases(int seqNo) {
		String sql = "SELECT SENSESEQBASE, ANTISEQBASE FROM SYBRGREENPRIMERRESULT WHERE SEQNO = "
					+ seqNo;
		String bases[] = {"", ""};
		
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
			while (rs.next()) {
				// String concatenation turns a null column into the text "null", so that line
				// appears in place of a missing sequence.
				bases[0] = bases[0] + rs.getString(1) + "\n";
				bases[1] = bases[1] + rs.getString(2) + "\n";
			}
		}
		catch(SQLException e) {
			throw sneakyThrow(e);
		}
		return bases;
	}
	
	/**
	 * Returns [sense Tm, antisense Tm, Ta opt] of the checked pair as raw column objects, or an
	 * empty list when no checked pair exists or the read fails.
	 */
	@Override
	public List getBestTms(int seqNo) {
		String sql = PAppDataBase.getQueryManager().getQuery(queryGroup, "GET_BEST_PROPS_QRY");
		Map qryMap = new HashMap();
		qryMap.put("#SEQNO#", seqNo+"");
		qryMap.put("#PP_CHECKED#", "1");
		sql = PAppDataBase.getQueryManager().getQuery(sql, qryMap);
		List list = new ArrayList();
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
			if (rs.next()) {
				list.add(rs.getObject("SENSETM"));
				list.add(rs.getObject("ANTITM"));
				list.add(rs.getObject("PRODTAOPT"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Backfills the original-position columns across the whole table, for every sequence, by
	 * copying the current SENSEPOS and ANTIPOS into rows where both original positions are still
	 * 0.
	 */
	public void updateOriginalPositions() {
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT SENSEPOS,ANTIPOS FROM SYBRGREENPRIMERRESULT");
			
			while(rs.next()) {
				int SENSE = rs.getInt("SENSEPOS");
				int ANTI = rs.getInt("ANTIPOS");
				// The WHERE clause matches both original positions being 0 and the same position
				// pair, so rows that already have original positions are not overwritten, and
				// running it again changes nothing.
				String sql = "UPDATE SYBRGREENPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?";
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(sql);
				pstmt.setInt(1, SENSE);
				pstmt.setInt(2, ANTI);
				pstmt.setInt(3, SENSE);
				pstmt.setInt(4, ANTI);
				pstmt.executeUpdate();
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
		}	
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At the call sites T is inferred as RuntimeException, so the compiler asks for no throws
		// clause, while the erased cast leaves the original SQLException to propagate; writing
		// "throw sneakyThrow(e)" tells the compiler that the branch ends there.
		throw (T) thrown;
	}
}
