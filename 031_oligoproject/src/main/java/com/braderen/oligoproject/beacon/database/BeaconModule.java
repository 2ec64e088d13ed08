/*
 * Stores and reads the beacon results of each sequence number. Every SQL text except the one in
 * getAllBeacon comes from the query manager under section "BEACON" plus a key. Each template then
 * gets either a map of #TOKEN# keys to text or prepared-statement parameters. The add method first
 * clears everything the sequence owns through delete, then inserts one row per beacon, numbered
 * from 1. Later calls move the CHECKED flag, swap beacon properties, or keep one error row and one
 * beacon-group row per key with an update-then-insert pattern. Reads return Beacon objects, table
 * rows, joined strings, or open ResultSets for export and print, and many methods print and
 * swallow SQLExceptions, returning an empty, default or null result.
 */
package com.braderen.oligoproject.beacon.database;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Every method is keyed by the sequence number, and beacons within a sequence by their beacon
 * number. The only state the instance uses is itsSectionName from the superclass.
 */
public class BeaconModule extends AbstractOligoModule { 

	/**
	 * Handed as the second argument to the module from DBModuleFactory.getRCondModuleInstance()
	 * when delete clears a sequence.
	 */
	public static final int BCONGRP_TBL_INDEX		= 2;

	/** Result type of beacons found by the al pathogen search; set by the al frame. */
	public static int BEACON_RESULT_FOR_PATHOGEN_SEARCH;
	
    /**
     * Every getQuery(itsSectionName, key) call below depends on this value to find its template.
     */
    public BeaconModule() {
		itsSectionName = "BEACON"; 
    }
 
    /**
     * Replaces, not appends: calling add twice for one seqno leaves only the second list. The 18
     * parameters are split three ways: 1 and 2 here, 3 to 15 in setQueryParam, 16 to 18 here. They
     * must match that order in ADD_PROPS_QRY. Because the catch sits outside the loop, a failure
     * on the third beacon leaves beacons 1 and 2 stored and the rest missing.
     */
    public void add(List beacons, int seqno) {
		 
        // Without this, old rows would remain beside the new ones, which are numbered from 1 again
        // and would collide with them.
        delete(seqno);
        
        try{
			int beaconNo = 1;
            Iterator itr = beacons.iterator();
            while(itr.hasNext()) {
				Beacon beacon = (Beacon)itr.next();
				
				// The template and statement are fetched anew for every beacon rather than once
				// before the loop.
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(query);
				statement.setInt(1, seqno);
				// Post-increment, so the first beacon in list order gets number 1, the second 2,
				// and so on.
				statement.setInt(2, beaconNo++);
				setQueryParam(statement,beacon);
				statement.setInt(16, ((Probe)beacon).getChecked());
				statement.setString(17, beacon.getStatus());
				statement.setString(18, beacon.getRevCompBeaconSeq());
				statement.executeUpdate();
            }  
        } catch (Exception e) {
        	e.printStackTrace();
        } 
    }     
     
    /**
     * The cast accepts only a Beacon. A ClassCastException is not caught here and escapes to add's
     * catch. Parameter positions 3 to 15 are specific to ADD_PROPS_QRY; interchangeBeacon's update
     * numbers the same properties from 1.
     */
    private void setQueryParam(PreparedStatement statement, Object bean){
    	Beacon beacon = (Beacon)bean;
		
    	try {
			statement.setInt(3, ((Probe)beacon).getType());
			statement.setFloat(4, beacon.getBeaconRating());
			statement.setString(5, beacon.getBeaconSeq());
			statement.setInt(6, ((Oligo)beacon).getstartPos());
			statement.setInt(7, ((Oligo)beacon).getLength());
			statement.setFloat(8, ((Oligo)beacon).getProbeTm());
			statement.setFloat(9, beacon.getBeaconTm());
			statement.setFloat(10, ((Oligo)beacon).getHPDgIntr());
			statement.setFloat(11, ((Oligo)beacon).getDimerDgIntr());
 
			statement.setInt(12, ((Oligo)beacon).getRunLength());
			statement.setFloat(13, beacon.getCrossDimerDg());
			statement.setString(14, beacon.getStructure()); 
			statement.setString(15, beacon.getAllStructure());  
		} catch (SQLException e) {
			// A failed set is only printed, so add still runs executeUpdate with whatever
			// parameters were set.
			e.printStackTrace();
		}
    } 
    
    /**
     * Removes, in this order, the property rows, the search error row and the beacon-group rows of
     * the sequence, then the RCond module's entries. All use the same #SEQNO# map. add depends on
     * this to start from an empty sequence.
     */
    public void delete(int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo + "");
		// The second getQuery form takes the template text itself and the token map, not a section
		// and key.
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_BCON_GRP_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		PAppDataBase.getDatabase().executeUpdate(query);

		// Unlike the three queries above, this step goes through another module, using
		// BCONGRP_TBL_INDEX.
		DBModuleFactory.getRCondModuleInstance().delete(seqNo, BCONGRP_TBL_INDEX);
    }
    
    //for Fill table method.
	public Vector getDataVector(int seqno) {
		// Builds one Vector per checked row for a table. Slot 0 holds the SequenceUtil.strandName
		// text for TYPE. Result columns 2 to n follow, formatted; column 1 is not copied. A BLAST
		// status is then inserted at index 9, and the raw type is appended last. Example with 12
		// result columns: 1 + 11 = 12 entries, 13 after the insert, 14 with the type. An
		// SQLException from the status lookup ends the loop, and the rows built so far are
		// returned.
		String query, col;
		ResultSet rs;
		Vector data = new Vector();
		int type;

		try {
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			
			rs = PAppDataBase.getDatabase().executeQuery(query);
			ResultSetMetaData rsmd = rs.getMetaData();
			int numColumns = rsmd.getColumnCount();
			while (rs.next()) {
				Vector row = new Vector();
				
				// Resolves the TYPE column name through the superclass with index 0, the same
				// index the Beacon-building methods use.
				col = getColumnName(0,"TYPE");
				type = rs.getInt(col);
				row.add(SequenceUtil.strandName(type));

				for (int i = 2; i <= numColumns; i++){
					row.add(SequenceUtil.formatValue(rs.getObject(i)));
				} 
				// the BLAST status link the frames open on column 9 (as 006 BeaconResultDao.getBestProps)
				row.add(9, getBlastPrimerPairNos(seqno, 104, 0, "( 0,1,2,3,4,5 )").isEmpty() ? "" : "<HTML><U>Complete</U></HTML>");
				// Keeps the numeric type code at the end, so callers can read it while slot 0
				// shows only the name.
				row.add(new Integer(type));
				data.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	/**
	 * Joins column 1 of each checked row with " , " and cuts at the last comma. Example: rows "AC"
	 * and "GT" give "AC , GT , ", then "AC , GT " with a trailing space. With no rows the result
	 * is "".
	 */
	public String getBeaconSeq(int SeqNo) {
        ResultSet rs; 
        String pBeacons = ""; 
        try { 
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", SeqNo + "");
			map.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, map); 
            rs = PAppDataBase.getDatabase().executeQuery(query);  

            while(rs.next()){ 
                pBeacons = pBeacons + rs.getString(1);
                pBeacons = pBeacons + " , "; 
            } 
            // Guards the substring: with no rows there is no comma and lastIndexOf returns -1.
            if(pBeacons.lastIndexOf(",") != -1){ 
                pBeacons = pBeacons.substring(0, pBeacons.lastIndexOf(",")); 
            }
        } 
        catch(Exception e){ 
			e.printStackTrace();
        } 
        return pBeacons; 
    }   

	/**
	 * Reads only the first row. The boolean from rs.next() is not checked, so with no checked row
	 * getString throws SQLException, which this method passes to its caller.
	 */
	public String getAllBeaconStructure(int seqNo) throws SQLException {
	        ResultSet rs; 
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_STRUCT_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			map.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
    		rs = PAppDataBase.getDatabase().executeQuery(query);
            rs.next();
			return rs.getString(1);
	}
	
    /**
     * Passes 0 for #PB_CHECKED#, selecting the unchecked beacons of the sequence. The ResultSet is
     * returned open, and any exception reaches the caller.
     */
    public ResultSet getAlternateRS(int SeqNo) {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", SeqNo + "");
			map.put("#PB_CHECKED#", "0");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
            return PAppDataBase.getDatabase().executeQuery(query);
    }   

	/**
	 * Looks a beacon up by its number, with no condition on the checked flag.
	 */
	public Beacon getBeacon(int seqno, int beaconNo) {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROP_ON_BCNNO_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#PB_NO#", beaconNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			return getBeaconResult(query); 
    } 
	
	/**
	 * If several rows are checked, getBeaconResult keeps only the first one read.
	 */
	public Beacon getBeacon(int seqNo) {
		String query;
        Beacon beacon = null; 
        
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROP_ON_SEQ_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqNo + "");
		map.put("#PB_CHECKED#", "1");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		beacon = getBeaconResult(query);
      
        return beacon;
	}
	
	/**
	 * Always returns a Beacon, never null. With no row it is a fresh Beacon with default fields,
	 * so callers cannot detect "not found" by null. Sequence number and beacon number are not set
	 * on it.
	 */
	private Beacon getBeaconResult(String query){
		Beacon beacon = new Beacon(); 
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
        try {
			// Column names come from the superclass map at index 0, the same index getDataVector
			// uses for TYPE.
			HashMap map = getColNamesMap(0);
			if(rs.next()){
				beacon.setBeaconSeq(rs.getString(getColumnName(map,"BEACONSEQ")));
				beacon.setBeaconRating(rs.getFloat(getColumnName(map,"BEACONRATING")));
				((Oligo)beacon).setStartPos(rs.getInt(getColumnName(map,"BEACONPOS")));
				((Oligo)beacon).setLength(rs.getInt(getColumnName(map,"LENGTH"))); 
				((Oligo)beacon).setTm(rs.getFloat(getColumnName(map,"PROBETM")));
				beacon.setBeaconTm(rs.getFloat(getColumnName(map,"BEACONTM")));
				((Oligo)beacon).setHPDgIntr(rs.getFloat(getColumnName(map,"HPDGINTR")));
				((Oligo)beacon).setDimerDgIntr(rs.getFloat(getColumnName(map,"DIMERDGINTR")));
				beacon.setCrossDimerDg(rs.getFloat(getColumnName(map,"CROSSDIMERDG")));
				beacon.setStructure(rs.getString(getColumnName(map,"STRUCTURE")));
				beacon.setAllStructure(rs.getString(getColumnName(map,"ALLSTRUCTURE")));
				((Oligo)beacon).setRunLength(rs.getInt(getColumnName(map,"RUNLENGTH")));
				((Probe)beacon).setChecked(rs.getInt(getColumnName(map,"CHECKED")));
				beacon.setStatus(rs.getString(getColumnName(map,"STATUS")));
				((Probe)beacon).setType(rs.getInt(getColumnName(map,"TYPE"))); 
			}
        } catch (SQLException e) {
			e.printStackTrace();
		}
		return beacon;
	}
	
	/**
	 * Runs UPDATE_CHK_PROPS_QRY twice, with parameter 1 as the new flag: 1 for beaconNo, then 0
	 * for oldBeaconNo. If both numbers are equal the second update wins and the beacon ends
	 * unchecked. If the first update throws, the second never runs.
	 */
	public void updateBeaconStatus(int seqno, int beaconNo, int oldBeaconNo) {
		String query;
		PreparedStatement statement;
		
		try {
			// mark beaconNo as checked and oldBeaconNo as unchecked
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
			statement = PAppDataBase.getDatabase().getPreparedStatement(query);
			statement.setInt(1, 1);
			statement.setInt(2, seqno);
			statement.setInt(3, beaconNo);
			statement.executeUpdate();

   			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
   		    statement = PAppDataBase.getDatabase().getPreparedStatement(query);
			statement.setInt(1, 0);
			statement.setInt(2, seqno);
			statement.setInt(3, oldBeaconNo);
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the property rows of both numbers and writes row i back under beaconNos[i]. The first
	 * row read goes to newBeaconNo and the second to prevBeaconNo. The result is a swap only when
	 * the first row read holds prevBeaconNo's data. CHECKED is not among the copied columns, so
	 * checked flags stay with the numbers.
	 */
	public void interchangeBeacon(int seqno, int newBeaconNo, int prevBeaconNo) {
		String query;
		ResultSet rs;
        PreparedStatement statement; 
        try{ 
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"INTERCHANGE_BCN_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqno + "");
			map.put("#PB_NOPREV#", prevBeaconNo + "");
			map.put("#PB_NONEW#", newBeaconNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
    		int[] beaconNos = {newBeaconNo, prevBeaconNo};
    		int i = 0;
    		rs = PAppDataBase.getDatabase().executeQuery(query); 
            while(rs.next()){
        		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_INTERCHANGE_BCN_QRY"); 
       		    statement = PAppDataBase.getDatabase().getPreparedStatement(query); 
       		    // The parameter numbering here is its own: properties 1 to 14, seqno 15, target
       		    // beacon number 16. It differs from setQueryParam's 3 to 15.
       		    HashMap colMap = getColNamesMap(0);
       		    statement.setInt(1, rs.getInt(getColumnName(colMap,"TYPE")));
            	statement.setFloat(2, rs.getFloat(getColumnName(colMap,"BEACONRATING")));
            	statement.setString(3, rs.getString(getColumnName(colMap,"BEACONSEQ")));
            	statement.setInt(4, rs.getInt(getColumnName(colMap,"BEACONPOS")));
            	statement.setInt(5, rs.getInt(getColumnName(colMap,"LENGTH")));
            	statement.setFloat(6, rs.getFloat(getColumnName(colMap,"PROBETM")));
            	statement.setFloat(7, rs.getFloat(getColumnName(colMap,"BEACONTM")));
            	statement.setFloat(8, rs.getFloat(getColumnName(colMap,"HPDGINTR")));
            	statement.setFloat(9, rs.getFloat(getColumnName(colMap,"DIMERDGINTR")));
            	statement.setInt(10, rs.getInt(getColumnName(colMap,"RUNLENGTH")));
            	statement.setFloat(11, rs.getFloat(getColumnName(colMap,"CROSSDIMERDG")));
            	statement.setString(12, rs.getString(getColumnName(colMap,"STRUCTURE")));
            	statement.setString(13, rs.getString(getColumnName(colMap,"ALLSTRUCTURE")));
            	statement.setString(14, rs.getString(getColumnName(colMap,"STATUS")));
				statement.setInt(15, seqno);
				statement.setInt(16, beaconNos[i]);
				statement.executeUpdate();
				// Advances to the next target number, so the second row is written to
				// prevBeaconNo.
				i++;
            }
        } 
        catch(Exception e){ 
			e.printStackTrace();
        } 
    }
	
	/**
	 * Keeps one error row per seqno. It first updates, and only when no row was changed does it
	 * insert. If the update throws, rowCount stays 0 and the insert is still tried.
	 */
	public void addSearchError(int seqno, String error) {
		String query;
		PreparedStatement statement;
		int rowCount = 0;
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
		try {
			statement = PAppDataBase.getDatabase().getPreparedStatement(query);
			statement.setString(1, error);
			statement.setInt(2, seqno);
			rowCount = statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		if (rowCount == 0){
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
			try {
				statement = PAppDataBase.getDatabase().getPreparedStatement(query);
				statement.setInt(1, seqno);
				statement.setString(2, error);
				statement.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
    
	/**
	 * Returns "" when the sequence has no error row. A SQL NULL in the column comes back as null
	 * from getString.
	 */
	public String getSearchError(int seqNo){
		String query, error = "";
        ResultSet rs;
        
		try{ 
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", seqNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query); 
            if(rs.next()) {
            	// Uses column-map index 1 here, not the 0 used for property columns.
            	error = rs.getString(getColumnName(1,"ERROR"));
            }
        } catch(SQLException e) {
			e.printStackTrace();
        } 
        return error; 
    }
    
	/**
	 * Returns the beacons of the sequence that belong to the given minimal set (the set numbers
	 * each row keeps in MINIMALSETNO), in the same mapping as getCheckedBeaconList.
	 */
	public Vector getAllBeacon(int seqno, int minimalSetNo) {
		// The SQL is written inline, so changes to the BEACON templates do not affect this method.
		// Rows come in BEACONNO order and include unchecked beacons. Unlike getCheckedBeaconList,
		// it sets the beacon number and set list but not the HP, dimer, structure or run-length
		// fields.
		Vector beacons = new Vector();
		try {
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement("SELECT * FROM BEACONRESULT WHERE SEQNO = ? ORDER BY BEACONNO");
			pst.setInt(1, seqno);
			ResultSet rs = pst.executeQuery();
			HashMap colMap = getColNamesMap(0);
			while(rs.next()){
				// The driver must return MINIMALSETNO as a java.util.List. A ClassCastException
				// here is not caught.
				List setNoList = (List) rs.getObject("MINIMALSETNO");
				// contains uses equals, so the list elements must be Integer objects. A Long of
				// equal value would not match, and the row would be skipped.
				if (setNoList == null || !setNoList.contains(new Integer(minimalSetNo)))
					continue;
				Beacon bpb = new Beacon();
				((Probe)bpb).setMinimalSetList(setNoList);
				bpb.setSeqNo(seqno);
				((Probe)bpb).setProbeNo(rs.getInt(getColumnName(colMap,"BEACONNO")));
				bpb.setBeaconSeq(rs.getString(getColumnName(colMap,"BEACONSEQ")));
				bpb.setBeaconRating(rs.getFloat(getColumnName(colMap,"BEACONRATING")));
				((Oligo)bpb).setStartPos(rs.getInt(getColumnName(colMap,"BEACONPOS")));
				((Oligo)bpb).setLength(rs.getInt(getColumnName(colMap,"LENGTH")));
				((Oligo)bpb).setTm(rs.getFloat(getColumnName(colMap,"PROBETM")));
				bpb.setBeaconTm(rs.getFloat(getColumnName(colMap,"BEACONTM")));
				((Probe)bpb).setChecked(rs.getInt(getColumnName(colMap,"CHECKED")));
				bpb.setStatus(rs.getString(getColumnName(colMap,"STATUS")));
				((Probe)bpb).setType(rs.getInt(getColumnName(colMap,"TYPE")));
				beacons.add(bpb);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return beacons;
	}

	/**
	 * Builds a full Beacon for every checked row, in the order the query returns them. The beacon
	 * number is not set, so callers cannot tell which number each Beacon had.
	 */
	public List getCheckedBeaconList(int seqno) {
		String query;
		ResultSet rs;
		Beacon bpb = null;
		List beacons;
		
		beacons = new ArrayList();
        bpb = new Beacon(); 
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROP_ON_SEQ_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqno + "");
		map.put("#PB_CHECKED#", "1");
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		rs = PAppDataBase.getDatabase().executeQuery(query);
        try {
			while(rs.next()){ 
				// The column map is fetched anew for each row.
				HashMap colMap = getColNamesMap(0);
				bpb = new Beacon(); 
				bpb.setSeqNo(seqno); 
				bpb.setBeaconSeq(rs.getString(getColumnName(colMap,"BEACONSEQ")));
				bpb.setBeaconRating(rs.getFloat(getColumnName(colMap,"BEACONRATING")));
				((Oligo)bpb).setStartPos(rs.getInt(getColumnName(colMap,"BEACONPOS")));
				((Oligo)bpb).setLength(rs.getInt(getColumnName(colMap,"LENGTH"))); 
				((Oligo)bpb).setTm(rs.getFloat(getColumnName(colMap,"PROBETM")));
				bpb.setBeaconTm(rs.getFloat(getColumnName(colMap,"BEACONTM")));
				((Oligo)bpb).setHPDgIntr(rs.getFloat(getColumnName(colMap,"HPDGINTR")));
				((Oligo)bpb).setDimerDgIntr(rs.getFloat(getColumnName(colMap,"DIMERDGINTR")));
				bpb.setCrossDimerDg(rs.getFloat(getColumnName(colMap,"CROSSDIMERDG")));
				bpb.setStructure(rs.getString(getColumnName(colMap,"STRUCTURE")));
				bpb.setAllStructure(rs.getString(getColumnName(colMap,"ALLSTRUCTURE")));
				((Oligo)bpb).setRunLength(rs.getInt(getColumnName(colMap,"RUNLENGTH")));
				((Probe)bpb).setChecked(rs.getInt(getColumnName(colMap,"CHECKED")));
				bpb.setStatus(rs.getString(getColumnName(colMap,"STATUS")));
				((Probe)bpb).setType(rs.getInt(getColumnName(colMap,"TYPE")));
				beacons.add(bpb);
			}
        } catch (SQLException e) {
			e.printStackTrace();
		}
		return beacons;
	}
		
    /**
     * List.toString gives "[a, b]". Columns become " a, b " and sequence numbers "(1, 2)" for an
     * IN set, so an empty seqnoLst gives "()". On failure the method returns null.
     */
    public ResultSet getExportRS(List strCols, List seqnoLst) {
        ResultSet rs = null;
        String seqStr;
        String colStr;
        
        try{
            colStr = strCols.toString().replace('[', ' ').replace(']', ' ');
            seqStr = seqnoLst.toString().replace('[', '(').replace(']', ')');
			
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colStr);
			map.put("#PP_CHECKED#", "1");
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", seqStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
        } 
        catch(Exception e){ 
        	e.printStackTrace();
        } 
        return rs; 
    }   
    
    /**
     * Same list-to-text conversion as getExportRS, but the template gets only the #PP_CHECKED#
     * flag, not #PB_CHECKED#.
     */
    public ResultSet getPrimerExportRS(List strCols, List seqnoLst) {
        ResultSet rs = null; 
        try{
			String seqStr = seqnoLst.toString().replace('[', '(').replace(']', ')');
			String colStr = strCols.toString().replace('[', ' ').replace(']', ' ');
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PRIMER_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colStr);
			map.put("#PP_CHECKED#", "1");
			map.put("#SEQNOSET#", seqStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			rs = PAppDataBase.getDatabase().executeQuery(query);
        } 
        catch(Exception e){ 
        	e.printStackTrace();
        } 
        return rs;
    }
    
    /**
     * Built like getPrimerExportRS with its own template; returns null on failure.
     */
    public ResultSet getExportBknErrPriResRS(List strCols, List seqnoLst) {
        ResultSet rs = null; 
        try{
			String seqStr = seqnoLst.toString().replace('[', '(').replace(']', ')');
            String colStr = strCols.toString().replace('[', ' ').replace(']', ' ');
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_BKN_ERR_PRI_RES_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colStr);
			map.put("#PP_CHECKED#", "1");
			map.put("#SEQNOSET#", seqStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
    		rs = PAppDataBase.getDatabase().executeQuery(query);

        } 
        catch(Exception e) 
        { 
        	e.printStackTrace();
        } 
        return rs;
    }
    
  
    
    /**
     * Returns null when building or running the query fails.
     */
    public ResultSet getExportErrorRS(List strCols, List seqnoLst) {
        try{
        	String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY");
            query = getExportErrQuery(strCols, seqnoLst, query); 

            return PAppDataBase.getDatabase().executeQuery(query);  
        } catch(Exception e) { 
        	e.printStackTrace();
        } 
        return null;
    }
    
    /**
     * Shares getExportErrQuery with getExportErrorRS; only the template key differs.
     */
    public ResultSet getExportPrimerErrRS(List strCols, List seqnoLst) {
        try{
        	String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PRIMER_ERR_QRY");
            query = getExportErrQuery(strCols, seqnoLst, query);
            
            return PAppDataBase.getDatabase().executeQuery(query);  
        } catch(Exception e) { 
        	e.printStackTrace();
        } 
        return null;
    }  
     
    /**
     * Fills only #COLUMNSSET# and #SEQNOSET#, with the same bracket swaps as the other export
     * methods; no checked flag is passed.
     */
    private String getExportErrQuery(List strCols, List seqnoLst, String query) {
        String colStr = strCols.toString().replace('[', ' ').replace(']', ' ');
        String seqStr = seqnoLst.toString().replace('[', '(').replace(']', ')');
		HashMap map = new HashMap();
		map.put("#COLUMNSSET#", colStr);
		map.put("#SEQNOSET#", seqStr);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		return query;
    }
    
    /**
     * Returns null on failure, like the other export methods.
     */
    public ResultSet getExportNotPerfRS(List strCols, List seqnoLst) {  
        try{ 
            String colStr = strCols.toString().replace('[', ' ').replace(']', ' ');
            // Here the seqno list is formatted through SequenceUtil.formatValue instead of toString before the
            // brackets are swapped.
            String seqStr = SequenceUtil.formatValue(seqnoLst).replace('[', '(').replace(']', ')');
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY"); 
			
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", colStr);
			map.put("#SEQNOSET#", seqStr);
			query = PAppDataBase.getQueryManager().getQuery(query, map);
			return PAppDataBase.getDatabase().executeQuery(query);  
        } 
        catch(Exception e) { 
        	e.printStackTrace();
        } 
        return null;
    }
   
	/**
	 * Reads BEACONNO by its literal name rather than through getColumnName. Returns an empty list
	 * when no beacon is checked.
	 */
	public List getCheckedBeaconNoList(int seqno) {
		String query;
		ResultSet rs;
		List beaconNos;

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BCON_NO_QRY");
		HashMap map = new HashMap();
		map.put("#PB_CHECKED#", "1");  
		map.put("#SEQNO#", seqno + ""); 
		query = PAppDataBase.getQueryManager().getQuery(query, map);  
		rs = PAppDataBase.getDatabase().executeQuery(query); 
        beaconNos = new ArrayList();
        try {
			while (rs.next()) {
				int pbno = rs.getInt("BEACONNO");
				beaconNos.add(new Integer(pbno));
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
		return beaconNos;
	}
    
	/**
	 * Keeps one group row per seqno and ppNo: update first, insert only when no row changed. The
	 * List goes in whole through setObject, so the driver must accept a List value.
	 * getAssoBeaconNo reads it back from BCNOLIST.
	 */
	public void addBconGroup(int seqno, int ppNo, List beaconNos) {
		PreparedStatement statement;
		String query;
		int rowCount = 0;
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_BCON_GRP_QRY");
		try {
			statement = PAppDataBase.getDatabase().getPreparedStatement(query);
			statement.setObject(1, beaconNos);
			statement.setInt(2, ppNo);
			statement.setInt(3, seqno);
			rowCount = statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		if (rowCount == 0){
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_BCON_GRP_QRY");
			try {
				statement = PAppDataBase.getDatabase().getPreparedStatement(query);
				statement.setInt(1, seqno);
				statement.setInt(2, ppNo);
				statement.setObject(3, beaconNos);
				statement.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
    /**
     * Sets CHECKED to 0 on every row of the sequence.
     */
    public void setAllBConUnselected(int seqno){  
		PreparedStatement statement;
		String query;
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHKED_STATE_ON_SEQNO");
		try {
			statement = PAppDataBase.getDatabase().getPreparedStatement(query); 
			statement.setInt(1, 0);
			statement.setInt(2, seqno);
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Returns an empty list when no group row exists. It returns null when BCNOLIST is SQL NULL,
     * since getObject then yields null.
     */
    public List getAssoBeaconNo(int seqno,int ppNo){ 
     	List bcnNoLst = null;
     	ResultSet rs = getBeaconGroupRS(seqno, ppNo);
    	bcnNoLst = new ArrayList();
    	
		try {
			if (rs.next()){
				bcnNoLst = (List)rs.getObject("BCNOLIST");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return bcnNoLst;
	}
    
    /**
     * The beacon numbers are placed into the query as text from SequenceUtil.formatValue, and check chooses 1 or 0
     * for the checked state.
     */
    public void setBconChceck(int seqno,List bconNoLst, boolean check){
    	// The whole query is built as text and run through executeUpdate; no prepared statement is
    	// used here.
    	String str = SequenceUtil.formatValue(bconNoLst);
		String query;
		
        query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHKED_STATE_ON_SEQNO_BCONLIST");
		HashMap map = new HashMap();
		if (check) {
			map.put("#CH_CHECKED#", "1");
		} else {
			map.put("#CH_CHECKED#", "0");
		}
		map.put("#SEQNO#", seqno + ""); 
		map.put("#BEACONNO#", str);
		query = PAppDataBase.getQueryManager().getQuery(query, map);
        PAppDataBase.getDatabase().executeUpdate(query);
    }
    
    /**
     * Shared lookup behind getAssoBeaconNo and isInBconGroup. The ResultSet is returned open.
     */
    private ResultSet getBeaconGroupRS(int seqno, int ppNo) {
    	ResultSet rs;
		String query;

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BCON_GRP_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNO#", seqno + ""); 
		map.put("#PP_NO#", ppNo + ""); 
		query = PAppDataBase.getQueryManager().getQuery(query, map);
		rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
    }
    
    /**
     * True when at least one group row exists. An exception also yields false.
     */
    public boolean isInBconGroup(int seqno, int ppNo) {
		try {
			ResultSet rs = getBeaconGroupRS(seqno, ppNo);
			if (rs.next()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
    }

	/**
	 * Returns the type of the best (checked) oligo of the sequence, or -1 when there is none.
	 */
	public int getType(int seqNo) {
		// Uses the same template and tokens as getDataVector. When several rows are checked, the
		// loop keeps the last one's type.
		int type = -1;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap colvals = new HashMap();
		colvals.put("#SEQNO#", seqNo + "");
		colvals.put("#PB_CHECKED#", "1");
		String query = PAppDataBase.getQueryManager().getQuery(qry, colvals);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while (rs.next()) {
				type = rs.getInt(getColumnName(0, "TYPE"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Returns the primer pair number of the checked oligo (types 0 to 5) blasted for blastFor, or
	 * -1. If several rows match, the last one read wins.
	 */
	public int getSelectedPPairNo(int seqNo, int blastFor, int mode) throws SQLException {
		List list = getBlastPrimerPairNos(seqNo, blastFor, mode, "( 0,1,2,3,4,5 )");
		// Takes the last element, matching the last row read in getBlastPrimerPairNos.
		return list.isEmpty() ? -1 : ((Integer) list.get(list.size() - 1)).intValue();
	}

	/**
	 * Returns the primer pair numbers of the checked oligos of types 2 to 5 blasted for blastFor.
	 */
	public List getOligoNoList(int seqNo, int blastFor, int mode) throws SQLException {
		return getBlastPrimerPairNos(seqNo, blastFor, mode, "( 2,3,4,5 )");
	}

	/**
	 * blastFor is wrapped into a one-value set, for example 104 becomes "( 104 )". typeSet is
	 * inserted verbatim, so it must already be a parenthesised list. SQLExceptions go to the
	 * caller; getDataVector catches them, while getSelectedPPairNo and getOligoNoList declare
	 * them.
	 */
	private List getBlastPrimerPairNos(int seqNo, int blastFor, int mode, String typeSet)
			throws SQLException {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_BEACON_JOIN_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo + "");
		params.put("#BLASTFORSETA#", "( " + blastFor + " )");
		params.put("#MODE#", mode + "");
		params.put("#TYPESET#", typeSet);
		params.put("#PB_CHECKED#", "1");
		String query = PAppDataBase.getQueryManager().getQuery(qry, params);
		List list = new ArrayList();
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		while (rs.next()) {
			list.add(new Integer(rs.getInt("PRIMERPAIRNO")));
		}
		return list;
	}

	/**
	 * The complement of the checked beacon sequence of the given number, for a BLAST search; ""
	 * when there is none. Same as getCompBeaconForBlast of the beacon properties class (027) under
	 * its other name.
	 */
	public String getBeaconProbeForBlast(int seqNo,int bConNo){
		String compBeaconBases = "";
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"GET_COMP_BEACON_FOR_BLAST_QRY");
			HashMap replacementMap = new HashMap();
			replacementMap.put("#SEQNO#", seqNo + "");
			replacementMap.put("#PB_CHECKED#", 1 + "");
			replacementMap.put("#BEACONNO#", bConNo+ "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, replacementMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			if (rs.next()) {
				// The stored COMPBEACONSEQ text is passed through SequenceUtil.complementString
				// before it is returned.
				compBeaconBases =  SequenceUtil.complementString(rs.getString("COMPBEACONSEQ"));
			}
		} catch (Exception e) {
			// A failure returns "" and, unlike most methods here, prints no stack trace.
			e.getMessage();
		}
		return compBeaconBases;
	}

	/**
	 * The print rows of the given sequences: a key of 39 picks the props queries, any other key
	 * the params queries (the only ones given #PARAMETERFOR#); bestTmpl picks the BLAST variant of
	 * each. Same as printProps of the beacon properties class (027) under its other name.
	 */
	public ResultSet getPrintRS(List columnList, List seqNolList, boolean bestTmpl, int key) {
		// Columns and sequence numbers are turned into text the same way as in getExportRS, for
		// example "(1, 2)". The method returns null on failure.
		ResultSet rs = null;

		try {
			String columnstr = columnList.toString().replace('[', ' ').replace(
					']', ' ');
			String seqNoStr = seqNolList.toString().replace('[', '(').replace(
					']', ')');
			String qry;
			boolean params = false;
			if (key == 39) {
				params = false;
				if (bestTmpl) {
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							"PRINT_PROPS_BLAST_QRY");
				} else {
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							"PRINT_PROPS_QRY");
				}
			} else {
				params = true;
				if (bestTmpl) {
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							"PRINT_PARAMS_BLAST_QRY");
				} else {
					qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
							"PRINT_PARAMS_QRY");
				}
			}

			HashMap replacementMap = new HashMap();

			replacementMap.put("#COLUMNSSET#", columnstr);
			// Both checked flags are always 1, whichever template was picked.
			replacementMap.put("#PP_CHECKED#", 1 + "");
			replacementMap.put("#PB_CHECKED#", 1 + "");
			replacementMap.put("#SEQNOSET#", seqNoStr);
			if (params) {
				replacementMap.put("#PARAMETERFOR#", 0 + "");
			}
			// #USEDFOR# is added only for the blast templates.
			if (bestTmpl) {
				replacementMap.put("#USEDFOR#", 1 + "");
			}
			qry = PAppDataBase.getQueryManager().getQuery(qry,
					replacementMap);

			rs = PAppDataBase.getDatabase().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
}
