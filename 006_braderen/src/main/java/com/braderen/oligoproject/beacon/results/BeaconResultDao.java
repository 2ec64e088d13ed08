/*
 * Stores and reads molecular-beacon design results for one sequence number at a time, and keeps
 * the checked flag, error messages and per-primer-pair beacon groups that belong to those results.
 * Nearly every method fetches a named query template from PAppDataBase's query manager under
 * tableName. It then either fills #TOKEN# placeholders from a HashMap or binds a
 * PreparedStatement, and runs the result on PAppDataBase's database. Results come back as Beacon
 * objects, display rows (Vectors), joined strings or raw ResultSets that the caller reads. The
 * static extendedMode flag is shared by every instance and decides whether the set, list and map
 * columns are written by insertBeacons and read by readBeacon. Several writes depend on call
 * order: insertBeacons deletes before it inserts, and setPropsChecked clears checked flags before
 * it sets one.
 */
package com.braderen.oligoproject.beacon.results;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.database.AbstractDataTable;
import com.braderen.oligoproject.general.database.DataManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Relies on AbstractDataTable for the tableName field and for the column helpers getColumnName,
 * getColumnMap and getColumnIndex. Table index 0 is used for result columns and index 1 for the
 * error column.
 */
public class BeaconResultDao extends AbstractDataTable{
	
	/**
	 * Static, so one setting applies to every instance. When it is 1, insertBeacons binds
	 * parameters 19 to 21 and readBeacon reads PPAIRLIST. Any other value skips both.
	 */
	public static int extendedMode = 0;

	/**
	 * Passed to the sequence table's clearResults in deleteBeaconProps to say which kind of
	 * results to clear for the sequence.
	 */
	public static final int beaconType = 2;

	public BeaconResultDao() {
		// Every named query in this class is looked up under this key, so changing it changes
		// which query set is used.
		tableName = "BEACON";
	}

	@Override
	public void insertBeacons(List  beacons, int seqno) {
		
		// Deleting first lets numbering restart at 1 without clashing with earlier rows. It also
		// clears errors, beacon groups and the sequence table's beacon results before anything is
		// added.
		deleteBeaconProps(seqno);

		try {
			

				Iterator it = beacons.iterator();
				// Incremented after binding, so a list of three beacons is stored as beacon
				// numbers 1, 2 and 3.
				int beaconno = 1;
				while (it.hasNext()) {
					Beacon beacon =  (Beacon)it.next();

				String addQry = PAppDataBase.getQueryManager().getQuery(
						tableName, "ADD_PROPS_QRY");
				// A prepared statement is requested anew for every beacon, with the same
				// ADD_PROPS_QRY text each time.
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(addQry);
				pstmt.setInt(1, seqno);
				pstmt.setInt(2, beaconno++);
				bindBeaconParams(pstmt, beacon);
				pstmt.setInt(16, beacon.getChecked());
				pstmt.setString(17, beacon.getStatus());
				pstmt.setString(18, beacon.getRevCompBeaconSeq());
				// The minimal-set list, primer index set and probe ID map are bound with
				// setObject, so the driver stores them as objects. Readers such as
				// getBeaconResults later cast them back to List, TreeSet and Map.
				if(extendedMode == 1){
				    pstmt.setObject(19,beacon.getMinimalSetList());
				    pstmt.setObject(20,beacon.getPrimerIndexSet());
				    pstmt.setObject(21,beacon.getMinimalSetProbeIDMap());
				}
				pstmt.setInt(22, beacon.getOriginalPos());
				pstmt.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Binds positions 3 to 15 in the column order ADD_PROPS_QRY expects. The argument is cast to
	 * Beacon, so a non-Beacon object throws ClassCastException to the caller. An SQLException is
	 * printed, which leaves the later positions unbound while insertBeacons goes on.
	 */
	private void bindBeaconParams(PreparedStatement pstmt, Object beaconObj)  {
		 Beacon beacon = (Beacon) beaconObj;
		 try {
			pstmt.setInt(3, beacon.getType());	
			pstmt.setFloat(4, beacon.getBeaconRating());
			pstmt.setString(5, beacon.getBeaconSeq());
			pstmt.setInt(6, beacon.getstartPos());
			pstmt.setInt(7, beacon.getLength());
			pstmt.setFloat(8, (beacon.getProbeTm()));
			pstmt.setFloat(9, (beacon.getBeaconTm()));
			pstmt.setFloat(10, (beacon.getHPDgIntr()));
			pstmt.setFloat(11, beacon.getDimerDgIntr());
			pstmt.setInt(12, beacon.getRunLength());
			pstmt.setFloat(13,(beacon.getCrossDimerDg()));	
			pstmt.setString(14, beacon.getStructure());
			pstmt.setString(15, beacon.getAllStructure());
			} catch (SQLException e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * Deletes all the beacon results, errors and beacon groups for the given sequence number.
	 * 
	 * @param seqNo
	 */
	@Override
	public void deleteBeaconProps(int seqNo) {
		// The same seqNo map fills three templates in turn (properties, errors, beacon groups),
		// and each is executed as plain SQL. The sequence table's results for beaconType are then
		// cleared.
		String delQuery = PAppDataBase.getQueryManager().getQuery(tableName,
				"DELETE_PROPS_QRY");
	
		HashMap values = new HashMap();
		// Placeholder values are text spliced into the SQL, so 42 becomes "42" wherever #SEQNO#
		// appears.
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
	
		String finalQuery = PAppDataBase.getQueryManager().getQuery(delQuery,
				values);
		PAppDataBase.getDatabase().execute(finalQuery);

		String deleteResultsQry = PAppDataBase.getQueryManager().getQuery(
				tableName, "DELETE_ERR_QRY");
		finalQuery = PAppDataBase.getQueryManager().getQuery(deleteResultsQry,
				values);
		PAppDataBase.getDatabase().execute(finalQuery);
		deleteResultsQry = PAppDataBase.getQueryManager().getQuery(tableName,
		        "DELETE_BCON_GRP_QRY");
		finalQuery = PAppDataBase.getQueryManager().getQuery(deleteResultsQry,values);
		PAppDataBase.getDatabase().execute(finalQuery);
		DataManager.getSequenceTable().clearResults(seqNo, beaconType);
	}
	
	/**
	 * Fetches the checked beacon properties as table rows.
	 * 
	 * @param seqNo
	 * @return
	 */
	@Override
	public Vector getBestProps(int seqNo) {
		// Builds one display row per checked beacon. Slot 0 holds the strand name from TYPE,
		// followed by result columns 2 to N formatted as they are. A BLAST marker is inserted at
		// index 9 and the numeric type is appended last. With 12 columns the row has 12 entries,
		// then 13 after the insert and 14 after the type. The insert needs at least nine columns,
		// otherwise add(9, ...) throws IndexOutOfBoundsException, which the SQLException handler
		// does not catch.
		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_BEST_PROPS_QRY");
		
		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_CHECKED#", "1");

		String finalQry = PAppDataBase.getQueryManager().getQuery(
				qryRunSurvey, values);
		ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);

		int totalColumns = 0;
	
		Vector bestProbe = new Vector();
		try {
			totalColumns = rset.getMetaData().getColumnCount();
			while (rset.next()) {
				Vector row = new Vector();
				int type = rset.getInt(getColumnName(0, "TYPE"));
				row.add(SequenceUtil.strandName(type));
				
				// the first column is the type, the others are taken as they are
				for (int col = 2; col <= totalColumns; col++) {
					row.add(SequenceUtil.formatValue(rset.getObject(col)));
				}
				
				String typeSet = "( 0,1,2,3,4,5 )";
				// The BLAST lookup is filled only from seqNo and constant values, so every row of
				// one call gets the same marker.
				String blastForPrimerPairQuery = PAppDataBase.getQueryManager().getQuery(tableName, "BLAST_BEACON_JOIN_QRY");
				HashMap valueMap = new HashMap();
				valueMap.put("#SEQNO#",(new Integer(seqNo)).toString());
				valueMap.put("#BLASTFORSETA#","( 104 )");
				valueMap.put("#MODE#","0");
				valueMap.put("#TYPESET#" ,typeSet);
				valueMap.put("#PB_CHECKED#", "1");
				String sql = PAppDataBase.getQueryManager().getQuery(blastForPrimerPairQuery,valueMap);
				ResultSet rSet = PAppDataBase.getDatabase().executeQuery(sql);
				// marks whether a BLAST result exists for the sequence
				if(!rSet.next()){
					// Inserting rather than appending shifts the entry at index 9 and every later
					// one one place to the right.
					row.add(9,"");
				}
				else{
				row.add(9, "<HTML><U>Complete</U></HTML>");
				}
				
				// Appended last so that callers can recover the numeric type after the display
				// columns.
				row.add(new Integer(type));
				bestProbe.add(row);
			}// end of while loop
		} catch (SQLException sqlex) {
			
			sqlex.printStackTrace();
		}

		return bestProbe;
	}
	
	/**
	 * Fetches the beacon's results for the given sequence
	 * number that belong to the given minimal set.
	 * 
	 * @param seqNo
	 * @param minimalSetIndex
	 * @return
	 */
	@Override
	public Vector getBeaconResultsForSeqSet(int seqNo , int minimalSetIndex) {
		// Reads every beacon of the sequence and keeps only those whose MINIMALSETNO list contains
		// minimalSetIndex, so filtering happens in Java rather than in SQL. Each kept row has 13
		// formatted entries, with BEACONRATING both second and twelfth. The BLAST marker is
		// inserted at index 9, between CROSSDIMERDG and STRUCTURE, and the type is appended,
		// giving 15 entries.
		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_BEACONRESULT_FOR_SEQ_QRY");
		
		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
	

		String finalQry = PAppDataBase.getQueryManager().getQuery(
				qryRunSurvey, values);
		ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);

		Vector bestProbe = new Vector();
		try {
			rset.getMetaData().getColumnCount();
			while (rset.next()) {
			    // The column holds a List object written through setObject. A null value makes
			    // contains throw NullPointerException, which the SQLException handler does not
			    // catch.
			    List minimalSetList  = (List)rset.getObject("MINIMALSETNO");
			    // contains compares by equals, so the boxed index matches any Integer of the same
			    // value in the stored list.
			    if(!minimalSetList.contains(new Integer(minimalSetIndex))){
				continue;
			    }
			    
			    Vector row = new Vector();			   
			    int type = rset.getInt(getColumnName(0, "TYPE"));
			    row.add(SequenceUtil.strandName(type));
				
			    row.add( SequenceUtil.formatValue(rset.getFloat("BEACONRATING")));	
			    row.add( SequenceUtil.formatValue((Object)rset.getString("BEACONSEQ")));	
			    row.add( SequenceUtil.formatValue(rset.getInt("BEACONPOS")));				
			    row.add( SequenceUtil.formatValue(rset.getInt("LENGTH")));			
			    row.add( SequenceUtil.formatValue(rset.getFloat("PROBETM")));
			    row.add( SequenceUtil.formatValue(rset.getFloat("BEACONTM")));
				
			    row.add(SequenceUtil.formatValue(rset.getFloat("HPDGINTR")));
			    row.add(SequenceUtil.formatValue(rset.getFloat("CROSSDIMERDG")));
				
			    row.add(SequenceUtil.formatValue((Object)rset.getString("STRUCTURE")));
			    row.add(SequenceUtil.formatValue((Object)rset.getString("ALLSTRUCTURE")));
			    row.add(SequenceUtil.formatValue(rset.getFloat("BEACONRATING")));
			    row.add(SequenceUtil.formatValue(rset.getInt("BEACONNO")));
			    
			    String typeSet = "( 0,1,2,3,4,5 )";
			    String blastForPrimerPairQuery = PAppDataBase.getQueryManager().getQuery(tableName, "BLAST_BEACON_JOIN_QRY");
			    HashMap valueMap = new HashMap();
			    valueMap.put("#SEQNO#",(new Integer(seqNo)).toString());
			    valueMap.put("#BLASTFORSETA#","( 104 )");
			    valueMap.put("#MODE#","0");
			    valueMap.put("#TYPESET#" ,typeSet);
			    valueMap.put("#PB_CHECKED#", "1");
			    String sql = PAppDataBase.getQueryManager().getQuery(blastForPrimerPairQuery,valueMap);
			    ResultSet rSet = PAppDataBase.getDatabase().executeQuery(sql);
			    // Same lookup as in getBestProps. It does not depend on the current row, so all
			    // kept rows show the same marker.
			    if(!rSet.next()){
				    row.add(9,"");
			    }
			    else{
				    row.add(9, "<HTML><U>Complete</U></HTML>");
			    }
			    
			    row.add(new Integer(type));
			    bestProbe.add(row);
				
			}// end of while loop
		} catch (SQLException sqlex) {
			
			sqlex.printStackTrace();
		}

		return bestProbe;
	}
	
	/**
	 * Joins column 1 of the checked beacons with " , " and then cuts at the last comma. Rows "ACG"
	 * and "TTA" give "ACG , TTA , " and then "ACG , TTA ", keeping the trailing space. With no
	 * rows the result is "". Errors are printed and the text built so far is returned.
	 */
	public String getBestBases(int seqNo) {
		String bases = "";
		try {
			String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
					tableName, "GET_BEST_BASES_QRY");

			HashMap values = new HashMap();
			values.put("#SEQNO#", new Integer(seqNo).toString());
			values.put("#PB_CHECKED#", "1");

			String finalQry = PAppDataBase.getQueryManager().getQuery(
					qryRunSurvey, values);
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);

			while (rset.next()) {
				bases += rset.getString(1);
				bases += " , ";
			}
			// The separator is always the last comma in the string, so this cut removes only the
			// trailing separator even when a value contains commas.
			if(bases.lastIndexOf(",")!=-1){
			bases = bases.substring(0,bases.lastIndexOf(","));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return bases;
	}
	

	/**
	 * Joins the formatted COMPBEACONSEQ values of the checked beacons with "," and no spaces. The
	 * first row is handled apart so that no leading comma appears: rows a, b and c give "a,b,c".
	 * No rows gives "". On an exception the message is fetched but not shown, and "" is returned.
	 */
	public String getCompBeaconSeqs(int seqNo) {
		String bases = "";
		try {
			String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
					tableName, "GET_COMP_BEACON_QRY");

			HashMap values = new HashMap();
			values.put("#SEQNO#", new Integer(seqNo).toString());
			values.put("#PB_CHECKED#", "1");

			String finalQry = PAppDataBase.getQueryManager().getQuery(
					qryRunSurvey, values);
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);

			String compSeqs = "";
			// The if consumes the first row before the while, so the loop starts at the second
			// row.
			if(rset.next()){
				compSeqs = SequenceUtil.formatSequence(rset.getString("COMPBEACONSEQ"));
			}
			while(rset.next()){
			compSeqs=compSeqs+","+SequenceUtil.formatSequence(rset.getString("COMPBEACONSEQ"));
			}
			return compSeqs;
		} catch (Exception ex) {
			ex.getMessage();
		}

		return bases;
	}

	/**
	 * Returns column 1 of the first row only. SneakyThrows lets a checked SQLException reach the
	 * caller without being declared. The method assumes the query yields at least one row.
	 */
	@SneakyThrows
	public String getAllStructure(int seqNo) {
		String structure = "";

		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_ALL_STRUCT_QRY");

		HashMap values = new HashMap();
		values.put("#SEQNO#", new Integer(seqNo).toString());
		values.put("#PB_CHECKED#", "1");

		String finalQry = PAppDataBase.getQueryManager().getQuery(qryRunSurvey,
				values);
		ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);

		rset.next();
		structure = rset.getString(1);

		return structure;
	}
	
	/**
	 * Fetches the unchecked (alternative) properties for the given sequence number.
	 * 
	 * @param seqNo
	 * @return
	 */
	@Override
	public ResultSet getAltProps(int seqNo) {
		// Returns the open ResultSet of the unchecked (CHECKED 0) beacons. The caller reads and
		// closes it.
		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_ALT_PROPS_QRY");
		
		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_CHECKED#", "0");

		String finalQry = PAppDataBase.getQueryManager().getQuery(
				qryRunSurvey, values);
		return PAppDataBase.getDatabase().executeQuery(finalQry);
	}
	
	
	/**
	 * Looks up one beacon by number whatever its checked state, and returns null when no row
	 * matches.
	 */
	public Beacon getPropByBeaconNo(int seqNo, int bcnNo) {
		String property_Qry = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_PROP_ON_BCNNO_QRY");

		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_NO#", (new Integer(bcnNo)).toString());
		String finalQry = PAppDataBase.getQueryManager().getQuery(property_Qry,
				values);

		return readBeacon(finalQry);
	}
	
	

	/**
	 * Returns only the first checked beacon of the sequence, or null. getBeaconsForSeq uses the
	 * same query to return all of them.
	 */
	public Beacon getPropBySeq(int seqNo) {
		String property_Qry = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_PROP_ON_SEQ_QRY");

		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_CHECKED#", "1");
		String finalQry = PAppDataBase.getQueryManager().getQuery(property_Qry,
				values);

		return readBeacon(finalQry);
	}
	

	/**
	 * Fills a Beacon from the first row only. Column positions come from the inherited column map,
	 * so the map must match the query's column order. It returns null when there is no row. If an
	 * SQLException occurs after the Beacon is created, the partly filled object is returned. The
	 * seqNo is not set here.
	 */
	private Beacon readBeacon(String qry) {
		Beacon beacon = null;
		ResultSet rset = PAppDataBase.getDatabase().executeQuery(qry);
		try {           
			HashMap map = getColumnMap(0);
			if (rset.next()) {
				beacon = new Beacon();				
				beacon.setBeaconSeq(rset.getString(getColumnIndex(map, "BEACONSEQ")));
				beacon.setBeaconRating(rset.getFloat(getColumnIndex(map, "BEACONRATING")));
				beacon.setStartPos(rset.getInt(getColumnIndex(map, "BEACONPOS")));
				beacon.setOriginalPos(rset.getInt(getColumnIndex(map, "ORIGINALPOSITION")));
				beacon.setLength(rset.getInt(getColumnIndex(map, "LENGTH")));				
				beacon.setTm(rset.getFloat(getColumnIndex(map, "PROBETM")));
				beacon.setBeaconTm(rset.getFloat(getColumnIndex(map, "BEACONTM")));
				beacon.setHPDgIntr(rset.getFloat(getColumnIndex(map, "HPDGINTR")));
				beacon.setDimerDgIntr(rset.getFloat(getColumnIndex(map, "DIMERDGINTR")));
				beacon.setCrossDimerDg(rset.getFloat(getColumnIndex(map, "CROSSDIMERDG")));
				beacon.setStructure(rset.getString(getColumnIndex(map, "STRUCTURE")));
				beacon.setAllStructure(rset.getString(getColumnIndex(map, "ALLSTRUCTURE")));
				beacon.setRunLength(rset.getInt(getColumnIndex(map, "RUNLENGTH")));
				beacon.setChecked(rset.getInt(getColumnIndex(map, "CHECKED")));
				beacon.setStatus(rset.getString(getColumnIndex(map, "STATUS")));
				beacon.setType(rset.getInt(getColumnIndex(map, "TYPE")));
				if(extendedMode == 1){
					// PPAIRLIST must hold a TreeSet. A null value makes the TreeSet constructor
					// throw NullPointerException, which is not caught here.
					TreeSet primerIndexSet = (TreeSet) rset.getObject("PPAIRLIST");
					// The set is copied into a new TreeSet, so the Beacon does not hold the object
					// returned by the result set.
					TreeSet primerPairList = new TreeSet(primerIndexSet);
					beacon.setPrimerIndexSet(primerPairList);
				}
			}//end of if...
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return beacon;
	}

	/**
	 * Marks one beacon as checked. The flag is cleared through uncheckProps first; without that,
	 * beacons checked earlier would stay checked alongside the new one. Parameters bind checked =
	 * 1, the sequence and the beacon number.
	 */
	public void setPropsChecked(int seqNo, int bcnNo, int ignored) {
		try {
			uncheckProps(seqNo);
			String updateQry = PAppDataBase.getQueryManager().getQuery(
					tableName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updateQry);
			pstmt.setInt(1, 1);
			pstmt.setInt(2, seqNo);
			pstmt.setInt(3, bcnNo);
			pstmt.executeUpdate();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
	}

	/**
	 * Swaps the stored properties of two beacons of the sequence.
	 */
	public void interchangeBeacons(int seqNo, int bcnNo, int prevBcnNo) {

		int[] nos = new int[2];
		try {
			
			String curbeaconNo = "";
			String typeSet = "( 2 , 3 , 4 , 5 )";		  
			  String tempQuery = PAppDataBase.getQueryManager().getQuery(tableName,"GET_SNP_PPAIRNO_QRY");
			  HashMap values = new HashMap();
			  values.put("#SEQNO#",""+seqNo);
			  values.put("#TYPESET#",typeSet);
			  String sql = PAppDataBase.getQueryManager().getQuery(tempQuery,values);
			  ResultSet result = PAppDataBase.getDatabase().executeQuery(sql);
			  // If no beacon has types 2 to 5, getInt has no current row. The exception is caught
			  // below, and neither the primer deletion nor the swap happens.
			  result.next();
			  curbeaconNo = curbeaconNo + result.getInt("BEACONNO");
			  
			  // Rows with beacon numbers 3 and 5 give "3 , 5", which the primer result table
			  // receives as its list of numbers.
			  while(result.next()){
			     curbeaconNo = curbeaconNo+" , "+result.getInt("BEACONNO");
			  }
			  
			  DataManager.getPrimerResultTable().deleteResults(seqNo,curbeaconNo);
			
			String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
					tableName, "INTERCHANGE_BCN_QRY");		
			HashMap values1 = new HashMap();
			values1.put("#SEQNO#", (new Integer(seqNo)).toString());
			values1.put("#PB_NOPREV#", (new Integer(prevBcnNo))
					.toString());
			values1.put("#PB_NONEW#", (new Integer(bcnNo))
					.toString());
			String finalQry = PAppDataBase.getQueryManager().getQuery(
					qryRunSurvey, values1);

			// Index i follows the read order: i = 0 writes to bcnNo and i = 1 writes to prevBcnNo.
			nos[0] = bcnNo;
			nos[1] = prevBcnNo;

			int i = 0;
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);
				while (rset.next()) {
					String updateQry = PAppDataBase.getQueryManager().getQuery(
							tableName, "UPDATE_INTERCHANGE_BCN_QRY");
					PreparedStatement pstmt = PAppDataBase.getDatabase()
							.getPreparedStatement(updateQry);
					
					HashMap map = getColumnMap(0);

					// All fifteen values are taken from the current row before executeUpdate, with
					// sequence and target number bound as parameters 16 and 17.
					pstmt.setInt(1, rset.getInt(getColumnIndex(map, "TYPE")));							
					pstmt.setFloat(2, rset.getFloat(getColumnIndex(map, "BEACONRATING")));						
					pstmt.setString(3, rset.getString(getColumnIndex(map, "BEACONSEQ")));
					pstmt.setInt(4, rset.getInt(getColumnIndex(map, "BEACONPOS")));	
					pstmt.setInt(5, rset.getInt(getColumnIndex(map, "LENGTH")));
					pstmt.setFloat(6, rset.getFloat(getColumnIndex(map, "PROBETM")));
					pstmt.setFloat(7, rset.getFloat(getColumnIndex(map, "BEACONTM")));
					pstmt.setFloat(8, rset.getFloat(getColumnIndex(map, "HPDGINTR")));	
					pstmt.setFloat(9, rset.getFloat(getColumnIndex(map, "DIMERDGINTR")));
					pstmt.setInt(10, rset.getInt(getColumnIndex(map, "RUNLENGTH")));
					pstmt.setFloat(11, rset.getFloat(getColumnIndex(map, "CROSSDIMERDG")));
					pstmt.setString(12, rset.getString(getColumnIndex(map, "STRUCTURE")));
					pstmt.setString(13, rset.getString(getColumnIndex(map, "ALLSTRUCTURE")));
					pstmt.setString(14, rset.getString(getColumnIndex(map, "STATUS")));
					pstmt.setString(15, rset.getString(getColumnIndex(map, "COMPBEACONSEQ")));	
					
					pstmt.setInt(16, seqNo);
					pstmt.setInt(17, nos[i]);
					pstmt.executeUpdate();

					i++;
				}// end of while loop
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	

	/**
	 * Works as an upsert. It updates the sequence's error text first and inserts a new error row
	 * only when no row was updated. If the update throws, updated stays 0, so the insert is still
	 * attempted.
	 */
	public void saveError(int seqNo, String error) {

		int updated = 0;
		String updateQry = PAppDataBase.getQueryManager().getQuery(
				tableName, "UPDATE_ERR_QRY");
		try {
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updateQry);
			pstmt.setString(1, error);
			pstmt.setInt(2, seqNo);
			updated = pstmt.executeUpdate();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		if (updated == 0) {
			String addQry = PAppDataBase.getQueryManager().getQuery(
					tableName, "ADD_ERR_QRY");
			try {
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(addQry);
				pstmt.setInt(1, seqNo);
				pstmt.setString(2, error);
				pstmt.executeUpdate();

			} catch (SQLException sqlex) {
				sqlex.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Fetches the the error message saved for the given
	 * sequence number.
	 * 
	 * @param seqNo
	 * @return
	 */
	public String getErrorMessage(int seqNo) {
		String error = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(
					tableName, "GET_ERR_QRY");

			HashMap values = new HashMap();
			values.put("#SEQNO#", new Integer(seqNo).toString());

			String finalQry = PAppDataBase.getQueryManager().getQuery(query,
					values);
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);

			if (rset.next())
				error = rset.getString(getColumnName(1, "ERROR"));
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}

		return error;
	}
	

	/**
	 * Returns every checked beacon of the sequence, each with seqNo set. ORIGINALPOSITION and the
	 * primer set are not read, unlike in readBeacon and getBeaconResults. Errors are printed and
	 * the beacons built so far are returned.
	 */
	public List getBeaconsForSeq(int seqNo) {
		List beacons = new ArrayList();

		Beacon beacon = new Beacon();
		String property_Qry = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_PROP_ON_SEQ_QRY");

		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_CHECKED#", "1");
		String finalQry = PAppDataBase.getQueryManager().getQuery(property_Qry,
				values);

		ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);
		
		try{
			while(rset.next()){
					// The column map is fetched again for every row. Column positions come from it
					// rather than from names.
					HashMap map = getColumnMap(0);
				Beacon beacon1 = new Beacon();
				beacon1.setSeqNo(seqNo);
				beacon1.setBeaconSeq(rset.getString(getColumnIndex(map, "BEACONSEQ")));
				beacon1.setBeaconRating(rset.getFloat(getColumnIndex(map, "BEACONRATING")));
				beacon1.setStartPos(rset.getInt(getColumnIndex(map, "BEACONPOS")));
				beacon1.setLength(rset.getInt(getColumnIndex(map, "LENGTH")));				
				beacon1.setTm(rset.getFloat(getColumnIndex(map, "PROBETM")));
				beacon1.setBeaconTm(rset.getFloat(getColumnIndex(map, "BEACONTM")));
				beacon1.setHPDgIntr(rset.getFloat(getColumnIndex(map, "HPDGINTR")));
				beacon1.setDimerDgIntr(rset.getFloat(getColumnIndex(map, "DIMERDGINTR")));
				beacon1.setCrossDimerDg(rset.getFloat(getColumnIndex(map, "CROSSDIMERDG")));
				beacon1.setStructure(rset.getString(getColumnIndex(map, "STRUCTURE")));
				beacon1.setAllStructure(rset.getString(getColumnIndex(map, "ALLSTRUCTURE")));
				beacon1.setRunLength(rset.getInt(getColumnIndex(map, "RUNLENGTH")));
				beacon1.setChecked(rset.getInt(getColumnIndex(map, "CHECKED")));
				beacon1.setStatus(rset.getString(getColumnIndex(map, "STATUS")));
				beacon1.setType(rset.getInt(getColumnIndex(map, "TYPE")));

		
				beacons.add(beacon1);

			}//end of while loop
		}
		catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return beacons;
	}

	
	/**
	 * Queries the properties of the given set of sequence numbers for export.
	 * @param colNames
	 * @param seqNoList
	 * @return ResultSet
	 */
	@Override
	public ResultSet exportProps(List colNames, List seqNoList) {
		ResultSet rSet = null;
		try {
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			String seqNoListStr = seqNoList.toString();
			seqNoListStr = seqNoListStr.replace('[','(');
			seqNoListStr = seqNoListStr.replace(']',')');

			String query = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_PROPS_QRY");
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", colNamesSet);
			values.put( "#PP_CHECKED#","1");
			values.put( "#PB_CHECKED#","1");
			values.put("#SEQNOSET#", seqNoListStr);
			values.put("#MODE#","0");
			
			String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}
	
	/**
	 * @param colNames
	 * @param seqNoList
	 * @param isCheck
	 * @param seqMode
	 * @return
	 */
	public ResultSet printProps(List colNames, List seqNoList, boolean isCheck , int seqMode ) {
		ResultSet rSet = null;
		try {
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			String seqNoListStr = seqNoList.toString();
			seqNoListStr = seqNoListStr.replace('[','(');
			seqNoListStr = seqNoListStr.replace(']',')');

			String query = "";
            boolean isMT = true;
            if(seqMode == 39){
            	isMT = false;
            	if(isCheck){
                	  query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PROPS_BLAST_QRY");
                }
                else{
              	  query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PROPS_QRY");
                } 
            }
            else{
        	  if(isCheck){
        	      query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PARAMS_BLAST_QRY");
        	  }
        	  else{
        	      query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PARAMS_QRY");
        	  }
        	
            }
			
			
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", colNamesSet);
			values.put( "#PP_CHECKED#","1");
			values.put( "#PB_CHECKED#","1");
			values.put("#SEQNOSET#", seqNoListStr);
			if(isMT){
			    values.put("#PARAMETERFOR#", ""+0);
			}
			if(isCheck){
			        values.put("#USEDFOR#", ""+1);
			}
			
		
			String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}
	
	/**
	 * Queries the primer properties of the given set of sequence numbers for export.
	 * @param colNames
	 * @param seqNoList
	 * @return ResultSet
	 */
	public ResultSet exportPrimerProps(List colNames, List seqNoList) {
		ResultSet rSet = null;
		try {
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			String seqNoListStr = seqNoList.toString();
			seqNoListStr = seqNoListStr.replace('[','(');
			seqNoListStr = seqNoListStr.replace(']',')');

			String query = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_PRIMER_PROPS_QRY");
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", colNamesSet);
			values.put( "#PP_CHECKED#","1");
			values.put("#SEQNOSET#", seqNoListStr);
			values.put("#MODE#","0");
			
			String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}
	
	
	/**
	 * Queries the combined beacon, error and primer results of the given set of
	 * sequence numbers for export.
	 * @param colNames
	 * @param seqNoList
	 * @return ResultSet
	 */
	public ResultSet exportBknErrPriRes(List colNames, List seqNoList) {
		ResultSet rSet = null;
		try {
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			String seqNoListStr = seqNoList.toString();
			seqNoListStr = seqNoListStr.replace('[','(');
			seqNoListStr = seqNoListStr.replace(']',')');

			String query = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_BKN_ERR_PRI_RES_QRY");
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", colNamesSet);
			values.put( "#PP_CHECKED#","1");
			values.put("#SEQNOSET#", seqNoListStr);
			
			String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}
	
	/**
	 * Queries the errors of the given set of sequence numbers for export.
	 *@param colNames
	 *@param seqNoList
	 * @return ResultSet
	 */
	public ResultSet exportErrors(List colNames, List seqNoList) {
		ResultSet rSet = null;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_ERROR_QRY");
			String finalQuery = buildExportQuery(colNames, seqNoList, query);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}
	
	//Primer error
	public ResultSet exportPrimerErrors(List colNames, List seqNoList) {
		ResultSet rSet = null;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(tableName, "EXPORT_PRIMER_ERR_QRY");
			String finalQuery = buildExportQuery(colNames, seqNoList, query);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}
	
	
	/**
	 * Shared by exportErrors and exportPrimerErrors. It turns the column list into a bracket-free
	 * comma list and the number list into a parenthesised set, then fills the two tokens of the
	 * given template.
	 */
	private String buildExportQuery(List colNames, List seqNoList, String query) {
		String colNamesSet = colNames.toString();
		colNamesSet = colNamesSet.replace('[',' ');
		colNamesSet = colNamesSet.replace(']',' ');
		
		String seqNoListStr = seqNoList.toString();
		seqNoListStr = seqNoListStr.replace('[','(');
		seqNoListStr = seqNoListStr.replace(']',')');
		HashMap values = new HashMap();
		values.put("#COLUMNSSET#",colNamesSet);
		values.put("#SEQNOSET#",seqNoListStr);
		
		String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
		return finalQuery;
	}
	
	/**
	 * Like the other exports, but the numbers are formatted with SequenceUtil.formatListAsParens
	 * before the bracket replacement. It returns null on failure.
	 */
	public ResultSet exportNotPerformed(List colNames, List numbers) {
		ResultSet rSet = null;
		try {
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			// SequenceUtil.listToString is used here instead of toString, so the bracket
			// replacement applies only if its result contains brackets.
			String seqNoListStr = SequenceUtil.formatListAsParens(numbers);
			seqNoListStr = seqNoListStr.replace('[','(');
			seqNoListStr = seqNoListStr.replace(']',')');

			String query = PAppDataBase.getQueryManager().getQuery(tableName,"EXPORT_NOTPERF_QRY");
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", colNamesSet);
			values.put("#SEQNOSET#", seqNoListStr);
			
			String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}

	
	/**
	 * 
	 * Get all checked beacon no 
	 * @param seqno
	 * @return  
	 */
	
	public List getBeaconNos(int seqno){
		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_BCON_NO_QRY");
		
		HashMap values = new HashMap();
		values.put( "#PB_CHECKED#", "1");
		values.put("#SEQNO#", (new Integer(seqno)).toString());
		

		String finalQry = PAppDataBase.getQueryManager().getQuery(
				qryRunSurvey, values);		
		ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);
		List beaconNos = new ArrayList();
		try {
			while(rset.next()){
				int bno = rset.getInt("BEACONNO");
				beaconNos.add(new Integer(bno));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return beaconNos;
	}
	
	
	/**
	 * @param seqNo
	 * @param ppNo
	 * @param bconForPpList
	 */
	public void saveBeaconGroup(int seqNo, int ppNo , List bconForPpList ){
	    int updated=0;
	    String updateQry =PAppDataBase.getQueryManager().getQuery(tableName,
	    	"UPDATE_BCON_GRP_QRY") ;
    
	    try{
	        PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updateQry);
	        pstmt.setObject(1,bconForPpList);
		pstmt.setInt(2,ppNo);
		pstmt.setInt(3,seqNo);
		updated = pstmt.executeUpdate();
	    }catch(SQLException sqlex){
		sqlex.printStackTrace();
	    }
	    if(updated == 0){
		String addQry = PAppDataBase.getQueryManager().getQuery(tableName,
	         	"ADD_BCON_GRP_QRY");
        	try{
        	    PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(addQry);
        	    pstmt.setInt(1,seqNo);
        	    pstmt.setInt(2,ppNo);
        	    pstmt.setObject(3,bconForPpList);
		    pstmt.executeUpdate();
		}catch(SQLException sqlex){
		    sqlex.printStackTrace();
		}
	    }
	    
	}
	/**
	 * @param seqNo
	 */
	public void resetCheckedState(int seqNo){
	    String updateQry = PAppDataBase.getQueryManager().getQuery(tableName,"UPDATE_CHKED_STATE_ON_SEQNO");
	    try{
		PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(updateQry);
		pstmt.setInt(1,0);
		pstmt.setInt(2,seqNo);
		pstmt.executeUpdate();
	    }catch(SQLException sqlex){
		sqlex.printStackTrace();
	    }
	}
	/**
	 * Returns the BCNOLIST object of the first group row for the sequence and primer pair, cast to
	 * List. It returns a new empty list when no group exists or reading fails.
	 */
	public List getCompBeaconSeq(int seqNo,int ppNo){	   
	    ResultSet rSet = queryBeaconGroup(seqNo, ppNo);
	    List bconForPpList = new ArrayList();
	    try{
	    	if(rSet.next()){
	    		bconForPpList = (List)rSet.getObject("BCNOLIST");
	    	}
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
	    return bconForPpList;
	}

	/**
	 * 
	 * @param seqNo
	 * @param beaconNoList
	 * @param isCheck
	 */
	public void setCheckedStateForBeaconList(int seqNo, List beaconNoList, boolean isCheck) {
		String beaconNos = SequenceUtil.formatListAsParens(beaconNoList);
		String updateQry = PAppDataBase.getQueryManager().getQuery(tableName,"UPDATE_CHKED_STATE_ON_SEQNO_BCONLIST");
		HashMap values = new HashMap();
		if(isCheck)
		    values.put("#CH_CHECKED#", ""+1);
		else 
		    values.put("#CH_CHECKED#", ""+0);
		values.put("#SEQNO#",""+seqNo);
		values.put("#BEACONNO#",beaconNos);
		String finalQuery = PAppDataBase.getQueryManager().getQuery(updateQry,values);
		PAppDataBase.getDatabase().execute(finalQuery);
	}
	/**
	 * @param seqNo
	 * @param ppNo
	 * @return
	 */
	private ResultSet queryBeaconGroup(int seqNo, int ppNo) {
		String getQry = PAppDataBase.getQueryManager().getQuery(tableName, "GET_BCON_GRP_QRY");
		HashMap values = new HashMap();
		values.put("#SEQNO#",""+seqNo);
		values.put("#PP_NO#",""+ppNo);
		String finalQuery = PAppDataBase.getQueryManager().getQuery(getQry,values);
		ResultSet rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
		return rSet;
	}
	/**
	 * @param seqNo
	 * @param ppNo
	 * @return
	 */
	public boolean hasBeaconGroup(int seqNo, int ppNo) {
	    try{
		ResultSet rSet = queryBeaconGroup(seqNo, ppNo);
		if(!rSet.next())
			return false;
	    }catch(Exception ex){
		ex.printStackTrace();
		return false;
	    }
	    return true;
	}

	
	/**
	 * 
	 * Get all beacon no for snp
	 * @param seqno
	 * @return  string containing beacon numbers
	 */
	
	public String getSnpPrimerNos(int seqno){
		String beaconNos  = "";
		String typeSet = "( 2 , 3 , 4 , 5 )";		  
		  String tempQuery = PAppDataBase.getQueryManager().getQuery(tableName,"GET_SNP_PPAIRNO_QRY");
		  HashMap values = new HashMap();
		  values.put("#SEQNO#",""+seqno);
		  values.put("#TYPESET#",typeSet);
		  String sql = PAppDataBase.getQueryManager().getQuery(tempQuery,values);
		  try{
		  ResultSet result = PAppDataBase.getDatabase().executeQuery(sql);
		  result.next();
		  beaconNos = beaconNos + result.getInt("BEACONNO");
		  
		  while(result.next()){
		      beaconNos = beaconNos+" , "+result.getInt("BEACONNO");
		  }
		  }catch(Exception ex){
		      ex.printStackTrace();
		  }
		 return beaconNos;
	
	}
	
	
	
	@SneakyThrows
	public int getPrimerPairNo(int seqno, int minimalSetNo, int blastMode){
		
		int ppNo = -1;
		
			    String typeSet = "( 0,1,2,3,4,5 )";
			    String blastForPrimerPairQuery = PAppDataBase.getQueryManager().getQuery(tableName, "BLAST_BEACON_JOIN_QRY");
			    HashMap valueMap = new HashMap();
			    valueMap.put("#SEQNO#",(new Integer(seqno)).toString());
			    valueMap.put("#BLASTFORSETA#","( "+minimalSetNo+" )");
			    valueMap.put("#MODE#",""+blastMode);
			    valueMap.put("#TYPESET#" ,typeSet);
			    valueMap.put("#PB_CHECKED#", "1");
			    String sql = PAppDataBase.getQueryManager().getQuery(blastForPrimerPairQuery,valueMap);
			    ResultSet rSet = PAppDataBase.getDatabase().executeQuery(sql);
		
			    while(rSet.next()){
			    	ppNo = rSet.getInt("PRIMERPAIRNO");
			    }	
	
		return ppNo;
	}
	
	/**
	 * 
	 * Get the primer pair numbers of the BLAST results for the given minimal set
	 * @param seqno
	 * @return  
	 */
	
	@SneakyThrows
	public List getBlastPrimerPairNos(int seqno, int minimalSetNo , int blastMode ){
		List primerPairNos = new ArrayList();

    	        String typeSet = "( 2,3,4,5 )";
    	        String blastForPrimerPairQuery = PAppDataBase.getQueryManager().getQuery(tableName, "BLAST_BEACON_JOIN_QRY");
    	        HashMap valueMap = new HashMap();
    	        valueMap.put("#SEQNO#",(new Integer(seqno)).toString());
    	        valueMap.put("#BLASTFORSETA#","( "+minimalSetNo+" )");
    	        valueMap.put("#MODE#",""+blastMode);
    	        valueMap.put("#TYPESET#" ,typeSet);
    	        valueMap.put("#PB_CHECKED#", "1");
    	        String sql = PAppDataBase.getQueryManager().getQuery(blastForPrimerPairQuery,valueMap);
    	        ResultSet rSet = PAppDataBase.getDatabase().executeQuery(sql);
    	        while(rSet.next()){
    	            primerPairNos.add(new Integer(
    	            		rSet.getInt("PRIMERPAIRNO")));
    	        }
		return primerPairNos;
	}
	
	/**
	 * Runs the checked-properties query and keeps overwriting bestType, so the TYPE of the last
	 * row is returned. It returns -1 when there are no rows or on an SQLException.
	 */
	public int getBestType(int seqNo) {
		int bestType = -1;
		
		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_BEST_PROPS_QRY");
		
		HashMap values = new HashMap();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_CHECKED#", "1");

		String finalQry = PAppDataBase.getQueryManager().getQuery(
				qryRunSurvey, values);
		try {
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);
			
			while (rset.next()) {
				bestType = rset.getInt("TYPE");
			}
		} catch (SQLException sqlex) {
			
			sqlex.printStackTrace();
		}

		return bestType;
	}
	
	/**
	 * @param colNames
	 * @param seqNoList
	 * @param isCheck
	 * @param seqMode
	 * @return
	 */
	public ResultSet printPrimerProps(List colNames, List seqNoList, boolean isCheck , int seqMode ) {
		ResultSet rSet = null;
		try {
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			String seqNoListStr = seqNoList.toString();
			seqNoListStr = seqNoListStr.replace('[','(');
			seqNoListStr = seqNoListStr.replace(']',')');

			String query = "";
            if(seqMode == 39){
            	if(isCheck){
                	  query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PRIMER_PROPS_BLAST_QRY");
                }
                else{
              	  query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PRIMER_PROPS_QRY");
                } 
            }
            else{
            if(isCheck){
        	  query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PRIMER_PARAMS_BLAST_QRY");
            }
            else{
          	  query = PAppDataBase.getQueryManager().getQuery(tableName, "PRINT_PRIMER_PARAMS_QRY");
            }
            }
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", colNamesSet);
			values.put( "#PP_CHECKED#","1");
			values.put("#SEQNOSET#", seqNoListStr);
			if(isCheck){
			        values.put("#USEDFOR#", ""+1);
			}
		
			String finalQuery = PAppDataBase.getQueryManager().getQuery(query,values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQuery);
			
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}

	/**
	 * Returns the checked beacon numbers as Strings, such as "3", unlike getBeaconNos, which
	 * returns Integers.
	 */
	public List getBestBeaconNos(int seqNo){
		String bestBases = "";
		String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
				tableName, "GET_BEST_PROPS_QRY");
		
		HashMap values = new HashMap();
		List beaconNos = new ArrayList();
		values.put("#SEQNO#", (new Integer(seqNo)).toString());
		values.put("#PB_CHECKED#", "1");

		String finalQry = PAppDataBase.getQueryManager().getQuery(
				qryRunSurvey, values);
		
		try{
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);
			while(rset.next()){
				beaconNos.add(Integer.toString(rset.getInt(getColumnName(0,"BEACONNO"))));
			}
		}
		catch( Exception ex){
			ex.printStackTrace();
		}
		return beaconNos;
	}
	
	/**
	 * Builds full Beacon objects for the beacons whose MINIMALSETNO list contains currSet. The
	 * same value is set as both sequence and bases. PPAIRLIST and PROBE_ID_MAP are read whatever
	 * extendedMode is, and the fetched set is passed to the setter as is. Any exception, including
	 * a null list or a failed cast, is printed and the beacons built so far are returned.
	 */
	public Vector getBeaconResults(int seqNo , int currSet){
		Vector bestProbe = new Vector();
		
		try {
			String qryRunSurvey = PAppDataBase.getQueryManager().getQuery(
					tableName, "GET_BEACONRESULT_FOR_SEQ_QRY");
			
			HashMap values = new HashMap();
			values.put("#SEQNO#", (new Integer(seqNo)).toString());
		

			String finalQry = PAppDataBase.getQueryManager().getQuery(
					qryRunSurvey, values);
			ResultSet rset = PAppDataBase.getDatabase().executeQuery(finalQry);
	
			while (rset.next()) {
				List minimalSetList  = (List)rset.getObject("MINIMALSETNO");
				
				if(minimalSetList.contains(new Integer(currSet))){
				   Beacon beacon = new Beacon();
				   beacon.setSeqNo(seqNo);
				   beacon.setMinimalSetList(minimalSetList);
				   String beaconSeq = rset.getString("BEACONSEQ");
				   beacon.setProbeNo(rset.getInt("BEACONNO"));
				   beacon.setBeaconSeq(beaconSeq);
				   beacon.setBases(beaconSeq);
				   beacon.setBeaconRating(rset.getFloat("BEACONRATING"));
				   beacon.setStartPos(rset.getInt("BEACONPOS"));
				   beacon.setOriginalPos(rset.getInt("ORIGINALPOSITION"));
				   beacon.setLength(rset.getInt("LENGTH"));
				   beacon.setTm(rset.getFloat("PROBETM"));
				   beacon.setBeaconTm(rset.getFloat("BEACONTM"));
				   beacon.setHPDgIntr(rset.getFloat("HPDGINTR"));
				   beacon.setDimerDgIntr(rset.getFloat("DIMERDGINTR"));
				   beacon.setCrossDimerDg(rset.getFloat("CROSSDIMERDG"));
				   beacon.setStructure(rset.getString("STRUCTURE"));
				   beacon.setAllStructure(rset.getString("ALLSTRUCTURE"));
				   beacon.setRunLength(rset.getInt("RUNLENGTH"));
       			   beacon.setChecked(rset.getInt("CHECKED"));
				   beacon.setStatus(rset.getString("STATUS"));
				   beacon.setType(rset.getInt("TYPE"));
				   TreeSet primerIndexSet = (TreeSet) rset.getObject("PPAIRLIST");
				   beacon.setPrimerIndexSet(primerIndexSet);
				   Map probeIDMap = (Map)rset.getObject("PROBE_ID_MAP");
				   beacon.setMinimalSetProbeIDMap(probeIDMap);
				   bestProbe.add(beacon);
			}
		}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bestProbe;
	}

	/**
	 * Unchecks all checked beacons of this sequence#.
	 * @param seqNo
	 */
	public void uncheckProps(int seqNo){
		try{
			String queryStr = PAppDataBase.getQueryManager().getQuery(tableName, "UNCHECK_PROPS_QRY");
			PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(queryStr);
			pstmt.setInt(1,0);
			pstmt.setInt(2,seqNo);
			pstmt.setInt(3,1);
			pstmt.executeUpdate();
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param beaconNo
	 * @return
	 */
	public int getBeaconType(int seqNo, int  beaconNo) {
		int type = -1;
		String qry = "SELECT * FROM BEACONRESULT WHERE SEQNO =" + seqNo + " and BEACONNO =" + beaconNo;
		ResultSet rset = null;
		try {
			 rset = PAppDataBase.getDatabase().executeQuery(qry);
			while (rset.next()) {
				type = rset.getInt("TYPE");
			}
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}

		return type;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param beaconNo
	 * @return
	 */
	public String getCompBeaconSeq2(int seqNo, int  beaconNo) {
		String comp = "";
		String qry = "SELECT COMPBEACONSEQ FROM BEACONRESULT WHERE SEQNO = " + seqNo + " AND BEACONNO = " + beaconNo;
		ResultSet rset = null;
		try {
			 rset = PAppDataBase.getDatabase().executeQuery(qry);
			while (rset.next()) {
				comp = rset.getString("COMPBEACONSEQ");
				comp = SequenceUtil.formatSequence(comp);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return comp;
	}
	
	/**
	 * Perform a query and return the result set.
	 * @param colNames - the list of columns to fetch.
	 * @param seqNo - the seqno to pick out the results for.
	 * @param primerNoList - the primer pairs.
	 * @return ResultSet
	 */
	public ResultSet queryPrimerResults(List colNames, int seqNo, List primerNoList, boolean isblastres) {
		ResultSet rSet = null;
		try {
			boolean isBlast = isblastres; 
			String colNamesSet = colNames.toString();
			colNamesSet = colNamesSet.replace('[',' ');
			colNamesSet = colNamesSet.replace(']',' ');
			
			String primerNoStr = primerNoList.toString();
			primerNoStr = primerNoStr.replace('[','(');
			primerNoStr = primerNoStr.replace(']',')');
			
			String query = null;
			HashMap values = new HashMap();
			if(isBlast){
				query = "SELECT #COLUMNSSET# FROM NSEQUENCE, BEACONPRIMERRESULT, BEACONRESULT WHERE BEACONRESULT.SEQNO=NSEQUENCE.SEQNO AND BEACONPRIMERRESULT.SEQNO=BEACONRESULT.SEQNO AND BEACONRESULT.CHECKED =#PB_CHECKED# AND PRIMERPAIRNO IN #PPNOS_STR# AND SEQNO = #SEQNO# GROUP BY PRIMERPAIRNO";
				
			values.put("#COLUMNSSET#",colNamesSet);
			values.put("#PB_CHECKED#","1");
			values.put("#PPNOS_STR#",primerNoStr);
			values.put("#SEQNO#",new Integer(seqNo).toString());
			}
			else{
				query = "SELECT #COLUMNSSET# FROM NSEQUENCE, BEACONPRIMERRESULT, BEACONRESULT WHERE BEACONRESULT.SEQNO=NSEQUENCE.SEQNO AND BEACONPRIMERRESULT.SEQNO=BEACONRESULT.SEQNO AND PRIMERPAIRNO IN #PPNOS_STR# AND SEQNO = #SEQNO#";
				values.put("#COLUMNSSET#",colNamesSet);
				values.put("#PPNOS_STR#",primerNoStr);
				values.put("#SEQNO#",new Integer(seqNo).toString());
			}
			
			String finalQry = PAppDataBase.getQueryManager().getQuery( query, values);
			rSet = PAppDataBase.getDatabase().executeQuery(finalQry);
		} catch (Exception ex) {
		   ex.printStackTrace();
		}
		return rSet;
	}

	/**
	 * Returns every PRIMERPAIRNO stored for the sequence in query order, with no checked filter.
	 * On an error it returns those read so far.
	 */
	public List getPrimerPairNosForSeq(int seqNo) {
		List primerPairNos = new ArrayList();
		try{
			String query = "SELECT PRIMERPAIRNO FROM BEACONPRIMERRESULT WHERE SEQNO =#SEQNO#";
			HashMap values = new HashMap();
			values.put("#SEQNO#",""+seqNo);
			String finalQry = PAppDataBase.getQueryManager().getQuery(query,values);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(finalQry);
			while(rSet.next()){
				int ppno = rSet.getInt("PRIMERPAIRNO");
				primerPairNos.add(new Integer(ppno));
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		return primerPairNos;
	}
	
	/**
	 * Returns all beacon numbers of the sequence whether checked or not, unlike getBeaconNos.
	 */
	public List getBeaconNosForSeq(int seqNo) {
		List beaconNos = new ArrayList();
		try{
			String query = "SELECT BEACONNO FROM BEACONRESULT WHERE SEQNO =#SEQNO#";
			HashMap values = new HashMap();
			values.put("#SEQNO#",""+seqNo);
			String finalQry = PAppDataBase.getQueryManager().getQuery(query,values);
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(finalQry);
			while(rSet.next()){
				int beaconNo = rSet.getInt("BEACONNO");
				beaconNos.add(new Integer(beaconNo));
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		return beaconNos;
	}
	/**
	 * Copies BEACONPOS into ORIGINALPOSITION for all rows whose
	 * original position is still 0.
	 */
	public void fixOriginalPositions(){
		
		try{
			String getQuery = "SELECT BEACONPOS FROM BEACONRESULT";
			ResultSet rSet = PAppDataBase.getDatabase().executeQuery(getQuery);
			
			while(rSet.next()){
				int beaconPos = rSet.getInt("BEACONPOS");
				String query = "UPDATE BEACONRESULT SET ORIGINALPOSITION = ? WHERE ORIGINALPOSITION = 0 AND BEACONPOS = ?";
			
				PreparedStatement pstmt = PAppDataBase.getDatabase().getPreparedStatement(query);
				pstmt.setInt(1,beaconPos);
				pstmt.setInt(2,beaconPos);
				pstmt.executeUpdate();
				
				
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
	}
}
