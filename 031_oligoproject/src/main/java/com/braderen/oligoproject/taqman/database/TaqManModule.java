/*
 * Reads and writes the TaqMan probe rows of a sequence, along with its search type, search error
 * and export or print result sets. Each method fetches a named query template from the query
 * manager under the section set in the constructor. It then fills placeholders such as #SEQNO#
 * from a HashMap and runs the result on the shared database. Writes follow a fixed order: add
 * first calls delete, which clears the probe, search type and error rows of the sequence. Search
 * type and error must therefore be stored after add, through their update-then-insert methods.
 * Most methods print failures and return a default: "", 0, -1, null, an empty or partial list, or
 * a fresh TaqMan.
 */
package com.braderen.oligoproject.taqman.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * itsSectionName, getColNamesMap and getColumnName are inherited, so queries and column names
 * resolve through the superclass from the section chosen in the constructor.
 */
public class TaqManModule extends AbstractOligoModule {

	/** Result type of TaqMans found by the al pathogen search; set by the al frame. */
	public static int TAQMAN_RESULT_FOR_PATHOGEN_SEARCH;
	
	public TaqManModule() {
		
		// Every getQuery(itsSectionName, key) call below reads its template from this section, so
		// changing the name moves every lookup in the class to another section.
		itsSectionName = "TAQMAN";
	}

	/**
	 * Replaces every stored row of the sequence with the given list. Rows are numbered 1..n in
	 * list order, so a three-element list yields TaqMan numbers 1, 2 and 3 in parameter 2.
	 */
	public void add(List taqManList, int seqno) {
	    
	    // Runs before any insert, so probe rows, search type, error and the related RCond rows of
	    // the sequence are gone even when the list is empty or an insert later fails.
	    delete(seqno);
	    
	    String qry = null;
		PreparedStatement stmt = null;
		TaqMan taqMan = null;
		
		try
		{
		    for(int count = 0 ; count < taqManList.size() ; count ++)
			{
		        taqMan = (TaqMan)taqManList.get(count);
				// The template is fetched and a new statement prepared for each element, so each
				// row is executed on its own statement.
				qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				stmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
				stmt.setInt(1, seqno);
				stmt.setInt(2, count +1);
				// Parameters 1 and 2 are set just above, 3 to 18 come from setQueryParam, and 19
				// to 22 follow here, so the template must take exactly this order.
				setQueryParam(stmt,taqMan);
				stmt.setInt(19, taqMan.getChecked());
				stmt.setString(20, taqMan.getStatus());
				// The primer index set is handed over as a List object through setObject, not as
				// text.
				stmt.setObject(21, new ArrayList(taqMan.getPrimerIndexSet()));
				stmt.setInt(22, taqMan.getSelectedPrimerNo());
				stmt.executeUpdate();
			}
		}
		catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Binds parameters 3 to 18 of the insert. Each hairpin and dimer pair is collapsed to a single
	 * value that is written into both of its columns.
	 */
	private void setQueryParam(PreparedStatement stmt,Object taqManObj)
    {
		TaqMan tpb = (TaqMan)taqManObj;
		try
        {
        	stmt.setInt(3, tpb.getType());
        	stmt.setFloat(4,tpb.getRating());
        	stmt.setString(5,tpb.getBases());
        	stmt.setInt(6,tpb.getstartPos());
        	stmt.setInt(7,tpb.getLength());
        	stmt.setFloat(8,tpb.getTm());
        	stmt.setFloat(9,tpb.getGCPer());
        	
        	// Keeps the lower of the two hairpin ΔG values. For example, an internal value of -2.5
        	// and a 3' end value of -1.0 store -2.5 in both columns 10 and 11, so HPDGINTR and
        	// HPDG3END read back equal in getBestTaqMan.
        	float Dg = Math.min(tpb.getHPDgIntr(),tpb.getHPDg3End());
        	stmt.setFloat(10,Dg);
        	stmt.setFloat(11,Dg);
        	
        	// Keeps the larger hairpin bond count. For example, an internal count of 3 and a 3'
        	// end count of 5 store 5 in both columns 12 and 13.
        	int bond = Math.max(tpb.getHPBondIntr(),tpb.getHPBond3End());
        	stmt.setInt(12,bond);
        	stmt.setInt(13,bond);
        	
        	// The same rule is applied to dimers: the lower ΔG goes into both columns 14 and 15,
        	// and the larger bond count below goes into both columns 16 and 17.
        	Dg = Math.min(tpb.getDimerDgIntr(),tpb.getDimerDg3End());
        	stmt.setFloat(14,Dg);
        	stmt.setFloat(15,Dg);
        	
        	bond = Math.max(tpb.getDimerBondIntr(),tpb.getDimerBond3End());
        	stmt.setInt(16,bond);
        	stmt.setInt(17,bond);
        	stmt.setInt(18,tpb.getRunLength());
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Clears every record that add and the search type and error methods store for the sequence.
	 * The three deletes share one placeholder map, and the RCond module deletes its own rows with
	 * the second argument 3.
	 */
	public void delete(int seqno)
	{
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap colvals = new HashMap();
        // The number is turned into text because the query manager substitutes placeholders into
        // the template as strings.
        colvals.put("#SEQNO#",seqno+"");
        
		String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_SEARCHTYPE_QRY");
		query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		DBModuleFactory.getRCondModuleInstance().delete(seqno,3);
	}

	/**
	 * Builds one row per checked entry: a value derived from TYPE first, then the ten columns
	 * below in their listed order with the BLAST status before the last (TAQMANNO), then the raw
	 * type as an Integer last. Row consumers depend on these positions.
	 */
	public Vector getDataVector(int seqno)
	{
		Vector datavect = new Vector();
		
		// Column names come from the inherited map 0, which this class uses for property columns;
		// getSearchError reads its column through map 1 instead.
		HashMap colNamesMap = getColNamesMap(0);
		String colNames[] = {
				getColumnName(colNamesMap,"RATING"),
				getColumnName(colNamesMap,"SEQBASE"),
				getColumnName(colNamesMap,"STARTPOS"),
				getColumnName(colNamesMap,"LENGTH"),
				getColumnName(colNamesMap,"TM"),
				getColumnName(colNamesMap,"GCPER"),
				getColumnName(colNamesMap,"HPDGINTR"),
				getColumnName(colNamesMap,"DIMERDGINTR"),
				getColumnName(colNamesMap,"RUNLENGTH"),
				getColumnName(colNamesMap,"TAQMANNO")
		};
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
		HashMap colvals = new HashMap();
        colvals.put("#SEQNO#",seqno+"");
        // The value "1" restricts the best-properties query to checked rows; getAlternateRS passes
        // "0" to the same kind of placeholder to get the others.
        colvals.put("#PB_CHECKED#","1");
        
		String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		ResultSet rs = null;
		try
		{
			rs = PAppDataBase.getDatabase().executeQuery(query);
			Vector vect = null;
			int type = 0;
			while (rs.next())
			{
				vect = new Vector();
				type = rs.getInt(getColumnName(0,"TYPE"));
				// The first cell is the strand name derived from TYPE, so the ten looked-up
				// columns start at index 1 of each row.
				vect.add(SequenceUtil.strandName(type));
				
				// i runs from 1 to colNames.length with colNames[i-1], which keeps the ten columns
				// in array order after the strand name.
				for (int i=1; i <= colNames.length; i++)
		        {
		            vect.add(SequenceUtil.formatValue(rs.getObject(colNames[i-1])));
		        }
				// the BLAST status link the frames open on column 10, before TAQMANNO (as 006 TaqManPropsDao.getBestProbeTable)
				vect.add(vect.size() - 1, getBlastPrimerPairNos(seqno, 105, 1, "( 0,1,2,3,4,5 )").isEmpty() ? "" : "<HTML><U>Complete</U></HTML>");
				// Appended last, at index 12, giving 13 entries per row.
				vect.add(new Integer(type));
				datavect.add(vect);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return datavect;
	}
	
	/**
	 * Stores the search type of the sequence by trying an update first and inserting only when the
	 * update touched no row, so repeated calls keep one record.
	 */
	public void addTqSearchType(int seqno, String searchtype, int type)
	{
		String qry1 = null;
	    PreparedStatement pst = null;
	    
	    try {
	    		qry1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SEARCHTYPE_QRY");
	            pst = PAppDataBase.getDatabase().getPreparedStatement(qry1);
	            
	        	pst.setString(1,searchtype);
	        	// The update binds searchtype, type and seqno, while the insert below binds seqno,
	        	// searchtype and type; each template must match its own order.
	        	pst.setInt(2,type);
	        	pst.setInt(3,seqno);
	        	
	        	int count = pst.executeUpdate();
	        	
	        	// Zero changed rows means the sequence has no search type yet. After add or delete
	        	// this always holds, since delete removes that record.
	        	if(count == 0)
	        	{
	        		qry1 = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_SEARCHTYPE_QRY");
	        		pst = PAppDataBase.getDatabase().getPreparedStatement(qry1);
	                
	            	pst.setInt(1,seqno);
	            	pst.setString(2,searchtype);
	            	pst.setInt(3,type);
	            	
	            	pst.executeUpdate();
	        	}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Joins the bases of the checked rows in query order, separated by " , ", and returns "" when
	 * there are none.
	 */
	public String getTaqManCopySeq(int seqno) {
        
    	String copySeq = "";
    	
    	try
        {
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY");
	        HashMap colvals = new HashMap();
	        
	        colvals.put("#SEQNO#",seqno+"");
	        colvals.put("#PB_CHECKED#","1");
	        
	        String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
	        
	        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	        
	        while (rs.next())
	        {
	        	copySeq += rs.getString(1) ;
	        	// append a comma as the seperator of the bases
	        	copySeq += " , " ;
	        }
        	// Cuts at the last comma to drop the trailing separator. For example, "ACGT , GGCC , "
        	// becomes "ACGT , GGCC ", keeping the space before the cut; with no rows there is no
        	// comma and the text stays "".
        	if (copySeq.lastIndexOf(",") != -1){
        		copySeq = copySeq.substring(0,copySeq.lastIndexOf(","));
        	}
        }catch (SQLException sqle)
        {
        	sqle.printStackTrace();
        }
        return copySeq;
    }
	
	/**
	 * Returns column 1 of the first row of the SNP type query, or 0 when there is no row or the
	 * query fails.
	 */
	public int getTaqManType(int seqno) {
        
        int taqManType = 0;
        
        try
        {
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNPTYPE_QRY");
	        HashMap colvals = new HashMap();
	        
	        colvals.put("#SEQNO#",seqno+"");
	        
	        String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
	        
	        ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	        
	        if (rs.next())
	        {
	        	taqManType = rs.getInt(1);
	        }
        }catch (Exception e)
        {
        	e.printStackTrace();
        }
        return taqManType;
    }
	
	/**
	 * Returns the search type text of the sequence, or "" when none is stored.
	 */
	public String getTaqManSearchType(int seqno)
	{
		String strSearchType = "";
		
		try
		{
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEARCHTYPE_QRY");
	        HashMap colvals = new HashMap();
	        
	        colvals.put("#SEQNO#",seqno+"");
	        
	        String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			// Each row overwrites the previous value, so with several rows the last one read is
			// returned.
			while (rs.next())
			{
				strSearchType = rs.getString(1);
			}
			
			return strSearchType;
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return strSearchType;
	}
	
	/**
	 * Probe search type of the sequence (11 when neither query finds a row). A row of the checked
	 * probes overrides the value of the first query. Same as getSearchTypeCode of the TaqMan
	 * properties class (027) under its other name.
	 */
	public int getProbeSearchType(int seqno) {
		int searchtype = 11;
		try {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TAQMAN_SEARCH_TYPE_QRY");
			HashMap colvals = new HashMap();
			colvals.put("#SEQNO#", seqno + "");
			String query = PAppDataBase.getQueryManager().getQuery(qry, colvals);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				searchtype = rs.getInt(1);
			}
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBE_SEARCH_TYPE_QRY");
			// A fresh map is used so the second template gets the checked-flag placeholder along
			// with the sequence.
			colvals = new HashMap();
			colvals.put("#SEQNO#", seqno + "");
			colvals.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(qry, colvals);
			rs = PAppDataBase.getDatabase().executeQuery(query);
			if (rs.next()) {
				// Read by column name here, whereas the first query is read by position.
				searchtype = rs.getInt("PROBESEARCHTYPE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return searchtype;
	}

	/**
	 * Runs the alternate-properties query with the checked flag "0" and hands the open ResultSet
	 * to the caller, which reads and owns it. No exception is caught here.
	 */
	public ResultSet getAlternateRS(int seqno) {
        
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_PROPS_QRY");
		HashMap colvals = new HashMap();
        colvals.put("#SEQNO#",seqno+"");
        colvals.put("#PB_CHECKED#","0");
        
		String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		return rs;
    }
	
	/**
	 * Moves the checked mark of the sequence to the probes in selArray and records pairNo as the
	 * selected primer pair. Three statements run in order: the first binds 0, seqno and 1, the
	 * second binds 1 and seqno against the listed numbers, and the third matches
	 * updateSelectedTaqManPrimerPair.
	 */
	public void updateSelectedTaqMan(int seqno,int taqmanno, int[] selArray, int pairNo) {
        try
        {
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_PROPS_QRY");
		    PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);

		    pst.setInt(1,0);
		    pst.setInt(2,seqno);
		    pst.setInt(3,1);
		    
			pst.executeUpdate();
			
			String strtaqman = "";
			
	        // Joins the numbers for #SEQNOS_STR#. For example, {2, 5} becomes "2 , 5 , ", and
	        // cutting at the last comma leaves "2 , 5 ".
	        for(int i= 0 ; i < selArray.length ; i++)
	        {
	        	strtaqman += selArray[i] +" , ";
	        }
	        // selArray must hold at least one number. With none, substring(0, -1) throws
	        // StringIndexOutOfBoundsException, which the SQLException handler does not catch, and
	        // the first update has already run by then.
	        String taqmanlst = strtaqman.substring(0,strtaqman.lastIndexOf(","));
	        
	        qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
	        HashMap colvals = new HashMap();
	        			
			colvals.put("#SEQNOS_STR#",taqmanlst);
	        
			String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		    // The number list is substituted into the text before preparing; only the flag and the
		    // sequence are bound as parameters.
		    pst = PAppDataBase.getDatabase().getPreparedStatement(query);

		    pst.setInt(1,1);
		    pst.setInt(2,seqno);
    
			pst.executeUpdate();
			
			// Sets the selected primer pair with the same statement and bindings as
			// updateSelectedTaqManPrimerPair.
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SEL_PMR_QRY");
		    pst = PAppDataBase.getDatabase().getPreparedStatement(qry);

		    pst.setInt(1,pairNo);
		    pst.setInt(2,seqno);
		    pst.setInt(3,1);
		    
			pst.executeUpdate();
			
        }catch(SQLException se)
        {
        	se.printStackTrace();
        }
    }
	
	/**
	 * Maps the first checked row to a TaqMan; with no row, or on failure, the caller gets a new
	 * TaqMan with its default values. Both hairpin and dimer column pairs are read, although
	 * setQueryParam stores each pair with equal values.
	 */
	public TaqMan getBestTaqMan(int seqno)
	{
        TaqMan taqMan = new TaqMan();
        ResultSet rs;
        HashMap colNamesMap;
        
        try
        {
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
	        HashMap colvals = new HashMap();
	        
	        colvals.put("#SEQNO#",seqno+"");
	        colvals.put("#PB_CHECKED#","1");
	        
	        String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		    
	        rs = PAppDataBase.getDatabase().executeQuery(query);
	        
	        // Only the first row is read; getCheckedTaqManList maps every row the same way.
	        if (rs.next())
	        {
	        	colNamesMap = getColNamesMap(0);
	            taqMan.setSeqNo(rs.getInt(getColumnName(colNamesMap,"SEQNO")));
	            taqMan.setProbeNo(rs.getInt(getColumnName(colNamesMap,"TAQMANNO")));
	            taqMan.setType(rs.getInt(getColumnName(colNamesMap,"TYPE")));
	            taqMan.setRating(rs.getInt(getColumnName(colNamesMap,"RATING")));
	            taqMan.setBases(rs.getString(getColumnName(colNamesMap,"SEQBASE")));
	            taqMan.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
	            taqMan.setLength(rs.getByte(getColumnName(colNamesMap,"LENGTH")));
	            taqMan.setTm(rs.getFloat(getColumnName(colNamesMap,"TM")));
	            taqMan.setGCPer(rs.getFloat(getColumnName(colNamesMap,"GCPER")));
	            
	            taqMan.setHPDgIntr(rs.getFloat(getColumnName(colNamesMap,"HPDGINTR")));
	            taqMan.setHPDg3End(rs.getFloat(getColumnName(colNamesMap,"HPDG3END")));
	            taqMan.setHPBondIntr(rs.getInt(getColumnName(colNamesMap,"HPBONDINTR")));
	            taqMan.setHPBond3End(rs.getInt(getColumnName(colNamesMap,"HPBOND3END")));
	            taqMan.setDimerDgIntr(rs.getFloat(getColumnName(colNamesMap,"DIMERDGINTR")));
	            taqMan.setDimerDg3End(rs.getFloat(getColumnName(colNamesMap,"DIMERDG3END")));
	            taqMan.setDimerBondIntr(rs.getInt(getColumnName(colNamesMap,"DIMERBONDINTR")));
	            taqMan.setDimerBond3End(rs.getInt(getColumnName(colNamesMap,"DIMERBOND3END")));
	            taqMan.setRunLength(rs.getInt(getColumnName(colNamesMap,"RUNLENGTH")));
	            
	            taqMan.setChecked(rs.getInt(getColumnName(colNamesMap,"CHECKED")));
	            taqMan.setStatus(rs.getString(getColumnName(colNamesMap,"STATUS")));
	        }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return taqMan;
    }
	
	/**
	 * Stores the error message with the same update-then-insert pattern as addTqSearchType. The
	 * user argument is not part of either statement.
	 */
	public void addSearchError(String user, int seqno, String errormsg)
	{
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
    	PreparedStatement pst;
    	
    	int count =0;
    	try
    	{
    		pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
    		pst.setString(1,errormsg);
    		pst.setInt(2,seqno);
 
    		// If the update throws, count stays 0, so the insert below is still attempted.
    		count = PAppDataBase.getDatabase().executeUpdate(pst);
    	}catch(SQLException e)
    	{
    		e.printStackTrace();
    	}
    	
    	if(count == 0)
    	{
            qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
            
            try
            {
		    	pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		    	
		    	pst.setInt(1,seqno);
            	pst.setString(2,errormsg);

            	PAppDataBase.getDatabase().executeUpdate(pst);
            } catch (SQLException e) {
        		e.printStackTrace();
        	}
    	}
	}
	
	public String getSearchError(String user, int seqno)
	{
		String errormsg = "";
		
		try
        {
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
	        HashMap colvals = new HashMap();
	        
	        colvals.put("#SEQNO#",seqno+"");
	        
	        String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next())
			{
				// The ERROR column is resolved through column map 1, not map 0 used for the
				// property columns.
				errormsg = rs.getString(getColumnName(1,"ERROR"));
			}
        }
		catch (SQLException e) {
            e.printStackTrace();
        }
		return errormsg;
	}
	
	/**
	 * Maps every checked row in the order the best-properties query returns it.
	 * getBestMutantTaqMan depends on that order, taking index 1 as the second probe.
	 */
	public List getCheckedTaqManList(int seqno) {
		
        List lst = new ArrayList();
        ResultSet rs;
        HashMap colNamesMap;
        TaqMan taqMan;
        
        try
        {
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
	        HashMap colvals = new HashMap();
	        
	        colvals.put("#SEQNO#",seqno+"");
	        colvals.put("#PB_CHECKED#","1");
	        
	        String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		    
	        rs = PAppDataBase.getDatabase().executeQuery(query);
	        
	        while (rs.next())
	        {
	        	// The name map is fetched again for each row; the mapping itself matches
	        	// getBestTaqMan field for field.
	        	colNamesMap = getColNamesMap(0);
	        	taqMan = new TaqMan();
	            taqMan.setSeqNo(rs.getInt(getColumnName(colNamesMap,"SEQNO")));
	            taqMan.setProbeNo(rs.getInt(getColumnName(colNamesMap,"TAQMANNO")));
	            taqMan.setType(rs.getInt(getColumnName(colNamesMap,"TYPE")));
	            taqMan.setRating(rs.getInt(getColumnName(colNamesMap,"RATING")));
	            taqMan.setBases(rs.getString(getColumnName(colNamesMap,"SEQBASE")));
	            taqMan.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
	            taqMan.setLength(rs.getByte(getColumnName(colNamesMap,"LENGTH")));
	            taqMan.setTm(rs.getFloat(getColumnName(colNamesMap,"TM")));
	            taqMan.setGCPer(rs.getFloat(getColumnName(colNamesMap,"GCPER")));
	            
	            taqMan.setHPDgIntr(rs.getFloat(getColumnName(colNamesMap,"HPDGINTR")));
	            taqMan.setHPDg3End(rs.getFloat(getColumnName(colNamesMap,"HPDG3END")));
	            taqMan.setHPBondIntr(rs.getInt(getColumnName(colNamesMap,"HPBONDINTR")));
	            taqMan.setHPBond3End(rs.getInt(getColumnName(colNamesMap,"HPBOND3END")));
	            taqMan.setDimerDgIntr(rs.getFloat(getColumnName(colNamesMap,"DIMERDGINTR")));
	            taqMan.setDimerDg3End(rs.getFloat(getColumnName(colNamesMap,"DIMERDG3END")));
	            taqMan.setDimerBondIntr(rs.getInt(getColumnName(colNamesMap,"DIMERBONDINTR")));
	            taqMan.setDimerBond3End(rs.getInt(getColumnName(colNamesMap,"DIMERBOND3END")));
	            taqMan.setRunLength(rs.getInt(getColumnName(colNamesMap,"RUNLENGTH")));
	            
	            taqMan.setChecked(rs.getInt(getColumnName(colNamesMap,"CHECKED")));
	            taqMan.setStatus(rs.getString(getColumnName(colNamesMap,"STATUS")));
	            lst.add(taqMan);
	        }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }
	
	/**
	 * Returns the TaqMans of the sequence that belong to the given minimal set (the set numbers
	 * each row keeps in MINIMALSETNO), in the same mapping as getCheckedTaqManList.
	 */
	public Vector getAllTaqMan(int seqno, int minimalSetNo) {
		Vector lst = new Vector();
		try
		{
			// This query is written out here rather than taken from the query manager. It reads
			// all rows of the sequence, checked or not, in TAQMANNO order.
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement("SELECT * FROM TAQMANPROPERTIES WHERE SEQNO = ? ORDER BY TAQMANNO");
			pst.setInt(1, seqno);
			ResultSet rs = pst.executeQuery();
			HashMap colNamesMap = getColNamesMap(0);
			while (rs.next())
			{
				List setNoList = (List) rs.getObject("MINIMALSETNO");
				// Filters in Java. For example, with minimalSetNo 2, a row whose list is [1, 2] is
				// kept, while [3] or a null list is skipped. contains compares with
				// Integer.equals, so the column list must hold Integer values.
				if (setNoList == null || !setNoList.contains(new Integer(minimalSetNo)))
					continue;
				TaqMan taqMan = new TaqMan();
				// Only these fields are mapped; GC percent, ΔG, bond and run length values stay at
				// the TaqMan defaults.
				taqMan.setMinimalSetList(setNoList);
				taqMan.setSeqNo(rs.getInt(getColumnName(colNamesMap,"SEQNO")));
				taqMan.setProbeNo(rs.getInt(getColumnName(colNamesMap,"TAQMANNO")));
				taqMan.setType(rs.getInt(getColumnName(colNamesMap,"TYPE")));
				taqMan.setRating(rs.getInt(getColumnName(colNamesMap,"RATING")));
				taqMan.setBases(rs.getString(getColumnName(colNamesMap,"SEQBASE")));
				taqMan.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
				taqMan.setLength(rs.getByte(getColumnName(colNamesMap,"LENGTH")));
				taqMan.setTm(rs.getFloat(getColumnName(colNamesMap,"TM")));
				taqMan.setChecked(rs.getInt(getColumnName(colNamesMap,"CHECKED")));
				taqMan.setStatus(rs.getString(getColumnName(colNamesMap,"STATUS")));
				lst.add(taqMan);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * Binds the pair number, the sequence and 1, as the last step of updateSelectedTaqMan does,
	 * without changing which probes are checked.
	 */
	public void updateSelectedTaqManPrimerPair(int seqno, int pairno) {
        
		try
        {
	        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_SEL_PMR_QRY");
		    PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		    
		    pst.setInt(1,pairno);
		    pst.setInt(2,seqno);
		    pst.setInt(3,1);
		    
			pst.executeUpdate();
        }catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
	
	/**
	 * Returns the primer pair numbers linked to the first checked probe, minus the selected pair,
	 * or an empty list when there is no row.
	 */
	public List getAlternatePrimerNoList(int seqno)
	{
		List lst = new ArrayList();
		
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ASSOCIATED_PRM_QRY");
			HashMap colvals = new HashMap();

			colvals.put("#SEQNO#",seqno+"");
			colvals.put("#PB_CHECKED#","1");

			String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			if(rs.next())
			{
				HashMap colNamesMap = getColNamesMap(0);
		    
		    	lst = (List)rs.getObject(getColumnName(colNamesMap,"PPAIRLIST"));
		    	
		    	int selPrimerNo = rs.getInt(getColumnName(colNamesMap,"SELPPAIRNO"));
		    	
		    	// Wrapping the number in an Integer calls remove(Object), so the value is removed,
		    	// not the element at that index. For example, [4, 7, 9] with selected pair 7
		    	// becomes [4, 9].
		    	lst.remove(new Integer(selPrimerNo));
			}
		
		}catch(SQLException e)
		{
			e.printStackTrace();
		}
		
		return lst;
	}
	
	public ResultSet getExportRS(List columnName,List seqNoList) {
		ResultSet rs = null;
		try
		{
		    // List.toString gives "[SEQBASE, TM]"; swapping the brackets for spaces gives "
		    // SEQBASE, TM ", a plain column list for #COLUMNSSET#.
		    String columnsSet = (columnName.toString()).replace('[',' ').replace(']',' ');
		    // The bracketed form from SequenceUtil.formatValue is turned into a parenthesised list, meant for the
		    // #SEQNOSET# placeholder.
		    String seqnoSet = (SequenceUtil.formatValue(seqNoList)).replace('[','(').replace(']',')');
		    
		    String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
		    HashMap colvals = new HashMap();
		    
		    colvals.put("#COLUMNSSET#",columnsSet);
		    colvals.put("#PP_CHECKED#","1");
	        colvals.put("#PB_CHECKED#","1");
		    colvals.put("#SEQNOSET#",seqnoSet);
		    
		    String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		    
		    rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// null when building or running the query fails; otherwise the caller reads and owns the
		// open ResultSet.
		return rs;
	}
	
	public ResultSet getExportErrorRS(List columnName,List seqNoList) {
		ResultSet rs = null;
		try
		{
		    // Shapes the columns and sequence set as getExportRS does, but the error template
		    // takes no checked-flag placeholders.
		    String columnsSet = (columnName.toString()).replace('[',' ').replace(']',' ');
		    String seqnoSet = (SequenceUtil.formatValue(seqNoList)).replace('[','(').replace(']',')');
		    
		    String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY");
		    HashMap colvals = new HashMap();
		    
		    colvals.put("#COLUMNSSET#",columnsSet);
		    colvals.put("#SEQNOSET#",seqnoSet);
		    
		    String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		    
		    rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return rs;
	}
	
	public ResultSet getExportNotPerfRS(List columnName,List seqNoList) {
		ResultSet rs = null;
		try
		{
		    // Same shaping again, for the not-performed template with the columns and sequence set
		    // only.
		    String columnsSet = (columnName.toString()).replace('[',' ').replace(']',' ');
		    String seqnoSet = (SequenceUtil.formatValue(seqNoList)).replace('[','(').replace(']',')');
		    
		    String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
		    HashMap colvals = new HashMap();
		    
		    colvals.put("#COLUMNSSET#",columnsSet);
		    colvals.put("#SEQNOSET#",seqnoSet);
		    
		    String query = PAppDataBase.getQueryManager().getQuery(qry,colvals);
		    
		    rs = PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Returns the type of the best (checked) oligo of the sequence, or -1 when there is none.
	 */
	public int getType(int seqNo) {
		int type = -1;
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap colvals = new HashMap();
		colvals.put("#SEQNO#", seqNo + "");
		colvals.put("#PB_CHECKED#", "1");
		String query = PAppDataBase.getQueryManager().getQuery(qry, colvals);
		try {
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			// Every row overwrites type, so the last checked row read decides; -1 stays when there
			// is none.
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
		return list.isEmpty() ? -1 : ((Integer) list.get(list.size() - 1)).intValue();
	}

	/**
	 * Returns the primer pair numbers of the checked oligos of types 2 to 5 blasted for blastFor.
	 */
	public List getOligoNoList(int seqNo, int blastFor, int mode) throws SQLException {
		return getBlastPrimerPairNos(seqNo, blastFor, mode, "( 2,3,4,5 )");
	}

	/**
	 * Returns the PRIMERPAIRNO of each matching row in query order. SQL errors are not caught here
	 * but thrown to the caller; getDataVector's own handler catches them there.
	 */
	private List getBlastPrimerPairNos(int seqNo, int blastFor, int mode, String typeSet)
			throws SQLException {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "BLAST_TAQMAN_JOIN_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo + "");
		// blastFor is wrapped as a one-element set. For example, 105 becomes "( 105 )", while
		// typeSet arrives already in parentheses from its callers.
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

	// Export and print queries of the alternate probes, moved in from the TaqMan properties class
	// (027), which is this module under another name.

	/**
	 * The PPAIRLIST of every probe of the sequence, in the order of the probes getProbesPerSeq returns.
	 */
	public List getAllAlternatePrimerNoList(int seqNo) {
		List prb_prmrs = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRB_PRM_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			// One entry is added per row, each the PPAIRLIST object of that probe, so positions
			// line up with the probe order the query gives.
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				prb_prmrs.add((List) rs.getObject(getColumnName(map, "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return prb_prmrs;
	}

	/**
	 * The PPAIRLIST of each checked probe of the sequence.
	 */
	public List getAllBestAlternatePrimerNoList(int seqNo) {
		List associated = new ArrayList();
		try {
			// Uses the same template as getAlternatePrimerNoList but keeps every checked row, and
			// leaves the selected pair in each list.
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ASSOCIATED_PRM_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				associated.add((List) rs.getObject(getColumnName(map, "PPAIRLIST")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return associated;
	}

	/**
	 * The number is passed as #SEQNO#. The last row's SNPSTATUS is returned, or null, not "", when
	 * there is no row or the query fails.
	 */
	public String getSNPStatus(int ssrNo) {
		String snpStatus = null;
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SNPSTATUS_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(ssrNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				HashMap map = getColNamesMap(0);
				snpStatus = rs.getString("SNPSTATUS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return snpStatus;
	}

	/**
	 * Collects TAQMANNO of every row in query order; a failure keeps the numbers read so far.
	 */
	public List getProbesPerSeq(int seqNo) {
		List probeNos = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBES_PER_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				probeNos.add(new Integer(rs.getInt("TAQMANNO")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return probeNos;
	}

	/**
	 * Collects TAQMANNO of the checked probes. Unlike getProbesPerSeq, any failure returns null
	 * instead of a partial list, and getBestExportAltProbePrimersRS passes this result straight
	 * on.
	 */
	public List getBestProbeNos(int seqNo) {
		try {
			List primerNos = new ArrayList();
			int value = seqNo;
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BESTPROBES_PER_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#PB_CHECKED#", "1");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			while (rs.next()) {
				primerNos.add(new Integer(rs.getInt("TAQMANNO")));
			}
			return primerNos;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ResultSet getExportAltProbePrimersRS(List orderList, int seqNo, List primerNoList, int primerNo) {
		try {
			// The chosen columns get four fixed columns appended, namely the sense and antisense
			// positions, the probe type and the sequence number, so result rows end with them
			// after the caller's columns.
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereRow = SequenceUtil.formatListAsParens(primerNoList);
			int seqList = seqNo;
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			// One probe goes into #PB_NO#, while the primer pair numbers, formatted as a
			// parenthesised list, go into #PPNOS_STR#.
			map.put("#PB_NO#", new StringBuilder(String.valueOf(primerNo)).toString());
			// An Integer, not a String, is put for #SEQNOSET#, so the query manager receives a
			// non-text value for this placeholder.
			map.put("#SEQNOSET#", new Integer(seqList));
			map.put("#PPNOS_STR#", whereRow);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ResultSet getSNPExportAltProbePrimersRS(List orderList, int seqNo, List primerNoList, int primerNo, int pno) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereRow = SequenceUtil.formatListAsParens(primerNoList);
			int seqList = seqNo;
			String value1 = Integer.toString(primerNo);
			String value2 = Integer.toString(pno);
			// Builds a two-element set from both probe numbers. For example, 3 and 4 become
			// "(3,4)" for #PBNOS_STR#, so rows of both probes are exported.
			String primerStr = (new StringBuilder("(")).append(value1).append(",").append(value2).append(")")
					.toString();
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_SNPALT_PROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PBNOS_STR#", primerStr);
			map.put("#SEQNOSET#", new Integer(seqList));
			map.put("#PPNOS_STR#", whereRow);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ResultSet getBestExportAltProbePrimersRS(List orderList, int seqNo, List primerNoList) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			// The probe set comes from getBestProbeNos, meaning every checked probe of the
			// sequence, rather than from the caller.
			String value1 = SequenceUtil.formatListAsParens(getBestProbeNos(seqNo));
			String value2 = SequenceUtil.formatListAsParens(primerNoList);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALLPRIMERPROPS_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PBNOS_STR#", value1);
			map.put("#PPNOS_STR#", value2);
			map.put("#SEQNOSET#", new Integer(seqNo));
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ResultSet getExportPrimerAltProbe(List orderList, int seqNo, List primerNoList, int ppNo) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			// Here the list goes into the probe placeholder #PBNOS_STR# and ppNo into #PP_NO#, the
			// reverse of getExportAltProbePrimersRS, which puts the list under primer pairs.
			String whereSeqNos = SequenceUtil.formatListAsParens(primerNoList);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PRIMER_ALL_PROBE_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", new StringBuilder(String.valueOf(selectedCols))
					.append(" , TAQMANPRIMERRESULT.SENSEPOS, TAQMANPRIMERRESULT.ANTIPOS, TAQMANPROPERTIES.TYPE ,NSEQUENCE.SEQNO").toString());
			map.put("#PBNOS_STR#", whereSeqNos);
			map.put("#SEQNOSET#", new Integer(seqNo));
			map.put("#PP_NO#", new StringBuilder(String.valueOf(ppNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Picks one of four print templates. Module 39 selects the PROPS pair and any other module the
	 * PARAMS pair; printBest then chooses the BLAST version of that pair.
	 */
	public ResultSet getPrintRS(List orderList, List seqNos, boolean printBest, int module) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			boolean parameterBased = false;
			String query;
			if (module == 39) {
				parameterBased = false;
				if (printBest)
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_BLAST_QRY");
				else
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PROPS_QRY");
			} else {
				parameterBased = true;
				if (printBest)
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_BLAST_QRY");
				else
					query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "PRINT_PARAMS_QRY");
			}
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#PP_CHECKED#", "1");
			map.put("#PB_CHECKED#", "1");
			map.put("#SEQNOSET#", whereSeqNos);
			// Only the PARAMS templates get #PARAMETERFOR#, and only the BLAST templates get
			// #USEDFOR#, so each template receives just the placeholders of its branch.
			if (parameterBased)
				map.put("#PARAMETERFOR#", "1");
			if (printBest)
				map.put("#USEDFOR#", "4");
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Exports evaluation rows for a set of sequences, with the same column and sequence-set
	 * shaping as getPrintRS and no other placeholders.
	 */
	public ResultSet getExportEvalProbeRS(List orderList, List seqNos) {
		try {
			String selectedCols = orderList.toString().replace('[', ' ').replace(']', ' ');
			String whereSeqNos = SequenceUtil.formatListAsParens(seqNos).replace('[', '(').replace(']', ')');
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_EVAL_PROBE_QRY");
			HashMap map = new HashMap();
			map.put("#COLUMNSSET#", selectedCols);
			map.put("#SEQNOSET#", whereSeqNos);
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, map);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			return rs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * With a SNP the search keeps two checked probes, the wild one first and the mutant one
	 * second (in TAQMANNO order); this returns the second, or a fresh TaqMan when there is none,
	 * as getBestTaqMan does for the first.
	 */
	public TaqMan getBestMutantTaqMan(int seqno) {
		// Reads all checked rows and takes the element at index 1, so a single checked probe
		// yields a new TaqMan rather than that probe.
		List checked = getCheckedTaqManList(seqno);
		if (checked.size() > 1)
			return (TaqMan) checked.get(1);
		return new TaqMan();
	}

	/**
	 * The bases of the checked TaqMan probe of the sequence for the given number, for a BLAST
	 * search; "" when there is none. Same as getBestBasesForBlast of the TaqMan properties class
	 * (027) under its other name.
	 */
	public String getTaqManCopySeqForBlast(int seqNo, int primerNo) {
		String bases = "";
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_FOR_BLAST_QRY");
			HashMap nestedMap = new HashMap();
			nestedMap.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			nestedMap.put("#PB_CHECKED#", "1");
			nestedMap.put("#PBNOS_STR#", new StringBuilder(String.valueOf(primerNo)).toString());
			String newQuery = PAppDataBase.getQueryManager().getQuery(query, nestedMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(newQuery);
			// Only the first row is used; with no row the result stays "".
			if (rs.next())
				bases = new StringBuilder(String.valueOf(bases)).append(rs.getString(1)).toString();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bases;
	}
}
