package com.braderen.oligoproject.sequence.database;

import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * The super class for all of the Sequence Module classes.
 * It is responsible for implementing the SQL queries for the
 * Sequence table.
 */
public abstract class SequenceModule extends AbstractDataModule {

	protected int itsAppMode;
	/**
	 * Sets the application running mode
	 * @param theMode Mode for the operation
	 */
	public void setAppMode(int theMode){
		itsAppMode = theMode;
    }

       public int getAppMode(){
          return itsAppMode;
       }

	public SequenceModule() {
		super();
        itsSectionName = "SEQUENCE";
    }

	/**
	 * Deletes a Nucleic acid sequence from the Data Base.
	 * @param theSeqNo SeqNo of the sequence which is to be deleted in Data Base.
	 */
	@Override
	public abstract void delete(int theSeqNo);

	/**
	 * Deletes all of the properties for a given Nucleic
	 * Acid sequence from the Data Base.
	 * @param theSeqNo SeqNo of the Sequence whose properties are to be deleted
	 */
	protected void deleteSequence(int theSeqNo)
    {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#",""+theSeqNo);
        String delQry = PAppDataBase.getQueryManager().getQuery(qry,map);
        PAppDataBase.getDatabase().executeUpdate(delQry);
    }

	/**
	 * Returns the next free sequence number i.e. the
	 * maximum SeqNo+1
	 * @return Next free Sequence Number
	 */
	public int nextSeqNo() throws SQLException
    {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_SEQNO_QRY");
        ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(qry);
        // This assumes the max query always returns one row. If the value is SQL NULL, getInt
        // returns 0, so an empty table yields 1.
        rsVect.next();
        return rsVect.getInt(1)+1;
    }

	/**
	 * Retrieves a list of all GI Numbers
	 * from the Sequence table.
	 * @return List A list of all GINos
	 * @exception SQLException if an exception occurs during execution
	 */
	public List getGINoList() throws SQLException
    {
        List giNoList = new ArrayList();
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_GINO_QRY");
        ResultSet list = PAppDataBase.getDatabase().executeQuery(qry);
        // Column names come from getColumnName with index 0, so the real column label depends on
        // the data module's mapping and not on the literal used here.
        String gino = getColumnName(0,"GINUMBER");
        String gino1 = null;
        while(list.next())
        {
            // GI numbers are read as ints and kept as strings, so a SQL NULL shows up as "0".
            gino1 = Integer.toString(list.getInt(gino));
            giNoList.add(gino1);
        }
        return giNoList;
    }

    /**
     * Retrieves a list of all accession numbers from the
     * sequence table
     * @return A List of all accession numbers
     * @throws SQLException if an exception occurs during execution
     */
    public List getAccnNoList() throws SQLException
    {
        List accnNoList = new ArrayList();
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_ACCNO_QRY");
        ResultSet list = PAppDataBase.getDatabase().executeQuery(qry);
        String accno = getColumnName(0,"ACCNNO");
        while(list.next())
        {
            accnNoList.add(list.getString(accno));
        }
        return accnNoList;
    }

    /**
     * Retrieves a list of all assay ids from the
     * sequence table
     * @return A List of all assay id
     * @throws SQLException if an exception occurs during execution
     */
    public List getAssayIdList() throws SQLException
    {
        List assayIdList = new ArrayList();
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_ASSAYID_QRY");
        ResultSet list = PAppDataBase.getDatabase().executeQuery(qry);
        // This reads the ACCNNO column mapping and not an assay-id column, so the result is
        // whatever column that mapping names in the assay-id query.
        String assayid = getColumnName(0,"ACCNNO");
        while(list.next())
        {
            assayIdList.add(list.getString(assayid));
        }
        return assayIdList;
    }

	/**
	 * Retrieves the bases of a Nucleic Acid sequence
	 * whose SeqNo is given.
	 * @param theSeqNo SeqNo of the sequence whose bases
	 * are to be retrieved
	 * @return String The bases of the Nucleic Acid sequence
	 * @exception SQLException if an exception occurs during execution
	 */
	public String getBases(int theSeqNo) throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BASES_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");
        String orgKey = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(orgKey);
        String bases = "";
        // The result of next() is ignored. If no row exists for the SeqNo, getString throws
        // SQLException instead of returning the empty default.
        rsVect.next();
        bases = rsVect.getString(getColumnName(0,"BASES"));
        return bases;
    }

   /**
     * Retrieves the comments  of a Nucleic Acid sequence
     * whose SeqNo is given.
     * @param theSeqNo SeqNo of the sequence whose comments
     * are to be retrieved
     * @return String The comments of the Nucleic Acid sequence
     * @exception SQLException if an exception occurs during execution
     */
    public String getCommentsOnSeq(int theSeqNo) throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_COMMENT_ON_SEQ_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");
        String orgKey = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(orgKey);
        String comment = "";
        // As in getBases, a missing SeqNo makes getString throw instead of returning the empty
        // default.
        rsVect.next();
        comment = rsVect.getString(getColumnName(0, "COMMENTS"));
        return comment;
    }


    public void setEditedBasesofSequence(int SeqNo,List lst) throws SQLException
    {
     String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_EDITED_SEQUENCE_INFO");
                PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);

              // the third value is numeric, all others are strings
              for(int i= 1; i<=lst.size();i++)
                 {
                   // The JDBC parameter index starts at 1 while the list index starts at 0, so
                   // lst_i is one behind i.
                   int lst_i=i-1;
                   // Only the third value is bound as an int, and it must be a parseable numeric
                   // string or NumberFormatException is thrown before any update runs.
                   if(i==3)
                      prStmt.setInt(i,Integer.parseInt((String)lst.get(lst_i)));

                    else
                    prStmt.setString(i,(String)lst.get(lst_i));
                }

                // The SeqNo always goes to parameter 7, so the query expects exactly six list
                // values ahead of it. A shorter list leaves some parameters unbound, and a longer
                // one gets its seventh value replaced by the SeqNo.
                prStmt.setInt(7,SeqNo);   // seqNo
                prStmt.executeUpdate();
     }

       /**
	 * Retrieves the bases of a Nucleic Acid sequence
	 * whose SeqNo is given.
	 * @param theSeqNo SeqNo of the sequence
	 * @param theStartIndx start Index
	 * @param theLength number of bases to be retrieved
	 * @return String The bases of the Nucleic Acid sequence from start Index
     * @exception SQLException if an exception occurs during execution
	 */
	public String getBases(int theSeqNo, int theStartIndx, int theLength) throws SQLException {
        String bseq = "";
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SUB_BASES_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");
        map.put("#STARTINDX#",theStartIndx + "");
        map.put("#OFFSET#",theLength + "");
        String orgKey = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(orgKey);
        // Unlike the single-argument getBases, a missing row returns an empty string here.
        if(rsVect.next()) {
            bseq = rsVect.getString(1);
        }
        return bseq;
    }

	/**
	 * Retrieves the definition of a Nucleic Acid
	 * sequence whose SeqNo is given.
	 * @param theSeqNo SeqNo of the sequence whose definition
	 * is to be retrieved.
	 * @return String The definition of the Nucleic Acid
	 * sequence.
	 */
	public String getDefinition(int theSeqNo) throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_DEFINITION_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");
        String orgKey = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(orgKey);
        String definition = "";
        // A missing SeqNo makes getString throw, so the empty default is never returned.
        rsVect.next();
        definition = rsVect.getString(getColumnName(0,"DEFINITION"));
        return definition;
    }

	/**
	 * Checks whether a particular accession number is
	 * valid or not.
	 * @param theAccNo accNo which is to be checked.
	 * @return boolean True if the accNo is not yet present else
	 * returns false.
	 */
	public boolean isValidAccnNo(String theAccNo) throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
										"GET_ACCNO_QRY");
        HashMap map = new HashMap();
        // quotes are doubled so the value stays a single SQL literal
        map.put("#ACCNNO#","'" + (theAccNo == null ? null : theAccNo.replace("'", "''")) + "'");
        String orgKey = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rsVect = PAppDataBase.getDatabase().executeQuery(orgKey);
        // Any matching row means the accession number is already taken and so counts as not valid.
        if(rsVect.next())
            return false;
        return true;
    }

	/**
	 * Returns the next accession no for the
	 * Nucleic Acid sequence.
	 * @param theSeqNo The SeqNo of the sequence to be
	 * added.
	 * @return String The next accession no for the sequence.
	 */
	public String nextLocalAccNo(int theSeqNo){
		String mask = "*00000";
		// The mask holds six characters, so left is 7 and the substring keeps 7 minus the digit
		// count of the SeqNo from the mask's start. SeqNo 42 gives "*0000" + "42" = "*000042". A
		// SeqNo of seven digits keeps nothing, leaving just the digits, and one of eight or more
		// digits, or a negative number, makes substring throw StringIndexOutOfBoundsException.
		int left = mask.length()+1;
		String accno = "";
		String seqNo = Integer.toString(theSeqNo);
		String prefix = mask.substring(0,left-seqNo.length());
        accno = prefix + seqNo;
		return accno;
	}

    /**
     * Returns a ResultSet with the Sequence Info except Bases for
     * the given range of records. Returns null here.
     * @param theStart Start record number for retrieval
     * @param theOffsetValue The number of records to be retrieved
     * @return ResultSet The records
     */

    public ResultSet getNSeqRS(int theStart,int theOffsetValue){
		ResultSet nseqRSVect = null;
		return nseqRSVect;
	}

	/**
	 * Adds a sequence into the Database.
	 * @param theNSeqObj The nucleic acid sequence object
	 * which is to be added to the database
	 * @exception SQLException if an exception occurs during execution
	 */
	public abstract void addSequence(NSequence theNSeqObj)
		throws SQLException;

	/**
	 * Adds a sequence together with the given list into the Database.
	 * Does nothing here.
	 * @param theNSeqObj The nucleic acid sequence object
	 * which is to be added to the database
	 * @param lst additional information for the sequence
	 * @exception SQLException if an exception occurs during execution
	 */
	public synchronized void addSequence(NSequence theNSeqObj, List lst) throws SQLException {
	}




    /**
     * Updates the given status column of a sequence
     * @param theSeqNo The seqNo of the sequence to be updated
     * @param theColumnName The status column to be set
     * @param theStatus The new status value
     */
     public void updateSearchStatus(int theSeqNo, String theColumnName, String theStatus){
         try{
            String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_STATUS_QRY");
            HashMap map = new HashMap();
            // The column name becomes part of the SQL text itself, since a prepared statement
            // cannot bind identifiers. Only the status value and the SeqNo are bound.
            map.put("#STATUS_COL#",theColumnName);
            qry = PAppDataBase.getQueryManager().getQuery(qry, map);
            PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
            prStmt.setString(1,theStatus);
            prStmt.setInt(2,theSeqNo);
            prStmt.executeUpdate();
         }catch(SQLException sqle) {
            sqle.printStackTrace();
         }
     }
     
     /**
      * The analysis type is bound to parameter 1 and the SeqNo to parameter 2. Errors are printed
      * and not thrown.
      */
     public void updateEvalAnalysisType(int theSeqNo, int theAnalysis){
         try
         {
             String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ANALYSIS_TYPE");
             PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
             prStmt.setInt(1, theAnalysis);
             prStmt.setInt(2, theSeqNo);
             prStmt.executeUpdate();
         }catch (SQLException sqle){
             sqle.printStackTrace();
         }
     }
     
     /**
      * This returns 0 when there is no row or an error occurs, so 0 cannot be told apart from a
      * failure.
      */
     public int getAnalysisType(int theSeqNo){
         int analysisType = 0;
         try
         {
             String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ANALYSIS_TYPE");
             PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
             prStmt.setInt(1, theSeqNo);
             ResultSet rs = prStmt.executeQuery();
             if(rs.next())
                 analysisType = rs.getInt(1);
         }catch (SQLException sqle){
             sqle.printStackTrace();
         }
         return analysisType;
     }
     
     /**
	 * Retrieves the Coding Region for a Nucleic Acid sequence
	 * whose SeqNo is given.
	 * @param theSeqNo SeqNo of the sequence whose CDS Region
	 * is to be retrieved
	 * @return CDSRegion The CDS Info of the Nucleic Acid sequence
	 * @exception SQLException if an exception occurs during execution
	 */
	public CDSInfo getCDSRegion(int theSeqNo) throws SQLException {
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CDSREGION_QRY");
        qry = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        CDSInfo cd =new CDSInfo();
        String cdsInfo_Name = getColumnName(0, "CDSINFO");
        // A null result set or no row returns a fresh, empty CDSInfo and never null.
        if(rs!=null)
        if(rs.next()) {
            // The column must hold an object that is a CDSInfo, or this cast throws
            // ClassCastException.
            cd = (CDSInfo)rs.getObject(cdsInfo_Name);
        }
        return cd;
    }
     
     
     

     /**
      * Deletes all Seq fragments whose seqNo falls in the range provided.
      * Does nothing here.
      * @param theStartSeqNo
      * @param theEndSeqNo
      */
     public void deleteAllSeqFragements(int theStartSeqNo,int theEndSeqNo){
     }

    /**
      * Deletes the fragments of the given sequence. Does nothing here.
      * @param theSeqNo contains the seqNo of the Seq obj whose fragements are to be deleted
     */
     public void deleteAllSeqFragements(int theSeqNo) {
     }

     public int getSeqLength(int theSeqNo) {
         String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQ_LENGTH_QRY");
         HashMap map = new HashMap();
         map.put("#SEQNO#", "" + theSeqNo);
         
         qry = PAppDataBase.getQueryManager().getQuery(qry,map);
        
         // executeQuery here is called outside the try, so only the row reading is guarded. A
         // missing row or an error gives 0.
         ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
         int length = 0;
         try{
            if(rs.next())
                length = rs.getInt("SEQLENGTH");
         }catch(SQLException sqle){
             sqle.printStackTrace();
         }
         return length;
     }


     public void updateSearchStatus(int theSeqNo, List theColumnName, String theStatus){
         try{
            String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_STATUS_COLS_QRY");
            // The status is written straight into the SQL text for every column, so the only bound
            // parameter is the SeqNo at index 1.
            HashMap map = new HashMap();
            java.util.Iterator itr = theColumnName.iterator();
            String col = "";
            // quotes are doubled so the value stays a single SQL literal
            String status = theStatus == null ? null : theStatus.replace("'", "''");
            while(itr.hasNext()) {
                // Each entry adds "column='status'," and the column names go into the SQL text as
                // given, unquoted.
                col +=(String)itr.next() + "='"+status+"',";
            }
            // The trailing comma is cut off here. An empty column list leaves col empty, so
            // lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException, which
            // this catch does not handle.
            map.put("#STATUS_COL#",col.substring(0,col.lastIndexOf(",")));
            qry = PAppDataBase.getQueryManager().getQuery(qry, map);
            PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
            prStmt.setInt(1,theSeqNo);
            prStmt.executeUpdate();
         }catch(SQLException sqle){
            sqle.printStackTrace();
         }
     }

     public int getTaskEffortForSeqDeletion(int theDelCount){
        return 0;
     }

     /**
      * Returns a ResultSet with all Sequence Info except Bases.
      * @return ResultSet All required seqeunce details
      */
     public abstract ResultSet getNSeqRS();

    public NSequence getNSequenceObj(int theSeqNo){
        NSequence nseqObj = null;
        return nseqObj;
    }
    /**
     * Returns a ResultSet of the sequences starting at the given position
     * @return ResultSet
     */
     public abstract ResultSet getNewNSeqRS(int theStartPoision);
     
     public int addFragemnetSeq(NSequence theNSeqObj){
         return 0;
     }

     public List getNSeqFragList(int theSeqNo, int theStartPoison, int theEndPoison, String theSearchCriteria){
         List seqInfo = null;
         return seqInfo;
     }

     public ResultSet getNSeqRSForFileChooser(){
         ResultSet nseqRSVect = null;
         return nseqRSVect;
     }
     /**
     * Adds user defined repeat Regions for the sequence
     * @param theSeqNo seqNo of the sequence
     * @param theSeqName name of the sequence
     * @param theRepeatRegionList List of all repeat regions in the seq
     */
     public void addRepeatRegions(int theSeqNo, String theSeqName, List theRepeatRegionList) throws SQLException{
         // The section is fixed as "SEQUENCE" and not itsSectionName, so subclasses that change
         // the section still use the SEQUENCE queries.
         String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE","ADD_REPEAT_RGN_PROPS_QRY");
         PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
         int i = 1;
         prStmt.setInt(i++,theSeqNo);
         // The second parameter is always the constant 1.
         prStmt.setInt(i++, 1);
         prStmt.setString(i++,theSeqName);
         // The whole list is handed to the driver as a single object value, and getRepeatRegions
         // reads it back by casting to List.
         prStmt.setObject(i++,theRepeatRegionList);
         prStmt.executeUpdate();
     }
     
     /**
     * Retrieves user defined repeat Regions from the sequence table
     * @param theSeqNo seqNo of the sequence
     * @return List of all repeat regions in the seq
     */
     public List getRepeatRegions(int theSeqNo){
          List repeatRegionList = new ArrayList();
          try {
             String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE","GET_REPEAT_RGNS_ON_SEQ_QRY");
             HashMap map = new HashMap();
             map.put("#SEQNO#",theSeqNo + "");
             qry = PAppDataBase.getQueryManager().getQuery(qry, map);
        
             ResultSet resultSet =  PAppDataBase.getDatabase().executeQuery(qry);
             // If there is no row or an error occurs, an empty list is returned. A stored SQL
             // NULL, though, makes the result null.
             if(resultSet.next()){
                 repeatRegionList = (List)resultSet.getObject(1);
             }
          }catch(SQLException sqle)
          {
             sqle.printStackTrace();
          }
         return repeatRegionList;
     }


    /**
     * Returns the total count of the given sequences
     * @param theSeqNoList total Sequence found
     * @return number of entries in the list
     */
    public int getTotalCountOfSeqWithFrags(List theSeqNoList){
        // This throws NullPointerException on a null list.
        return theSeqNoList.size();
    }

    /**
     * Returns List of fragment seqNos; empty here
     * @param theRegionLength region length
     * @return empty List
     */
    public List getFragementSeqNoList(int theRegionLength){
        List seqNoList = new ArrayList();
        return seqNoList;
    }

    /**
     * Creates a copy of the NSequence obj
     * with only the objects which are needed and not all of it
     * @param theSeqNo contains seqno of the seq to be retrieved
     * @return shallow copy of the Seq object
     */
    public NSequence getNSeqObjWithoutBases(int theSeqNo){
        NSequence seqObj = new NSequence();
        try {
            String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE","GET_NSEQ_WITHOUT_BASES_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#",theSeqNo + "");
            qry = PAppDataBase.getQueryManager().getQuery(qry, map);
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            // The columns are read by position 1 to 8, so the query's select order must match
            // these setters. If there is no row, a blank NSequence is returned.
            if (rs.next()) {
                seqObj.setSeqNo(rs.getInt(1));
                seqObj.setAccNo(rs.getString(2));
                seqObj.setOriginalFormat(rs.getInt(3));
                seqObj.setDefinition(rs.getString(4));
                seqObj.setSource(rs.getInt(5));
                seqObj.setGINo(rs.getInt(6));
                 seqObj.setGNSearchStatus(rs.getInt(7));
                seqObj.setSeqType(rs.getInt(8));
            }
        }catch(Exception sqle) {
            sqle.printStackTrace();
        }
        return seqObj;
    }
    /**
     * Updates the fragment information of a sequence. Does nothing here.
     * @param theFragSeqNo the fragment sequence
     */
    public void updateFragmentInfo(NSequence theFragSeqNo) {
    }

    public void updateSeqGNStatus(int theFragSeqNo, String theColumnName, int theStatus){

        try{
            String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_STATUS_QRY");
            HashMap map = new HashMap();
            // This shares UPDATE_STATUS_QRY with updateSearchStatus but binds the status as an int
            // instead of a string.
            map.put("#STATUS_COL#",theColumnName);
            qry = PAppDataBase.getQueryManager().getQuery(qry, map);
            PreparedStatement prStmt = PAppDataBase.getDatabase().getPreparedStatement(qry);
            prStmt.setInt(1,theStatus);
            prStmt.setInt(2,theFragSeqNo);
            prStmt.executeUpdate();
         }catch(Exception sqle) {
            sqle.printStackTrace();
         }
    }

    public void updateCopiedSeq(List theSeqList, List theCopiedSeqList) {
    }

    public String getOriginalAccNo(int theSeqNo) {
        return null;
    }

    
     /**
     * Returns the proxy file name of the sequence
     *
     * @param theSeqNo primary key to retrieve the proxy file name
     * @return String the proxy file name, empty if none found
     */
    public String getProxyFileName(int theSeqNo){
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");

        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROXY_FILE_NAME_QRY");

        qry = PAppDataBase.getQueryManager().getQuery(qry,map);
        ResultSet rs = null;
        String prxFileName = "";
        try{
                rs = PAppDataBase.getDatabase().executeQuery(qry);
                    // This returns "" when there is no row, but a stored NULL returns null.
                    if((rs != null) && (rs.next())){
                       prxFileName = rs.getString(1);
                     }
        }catch(SQLException sqlE){
                     sqlE.printStackTrace();
        }
        return prxFileName;
    }


    /**
     * This returns null when there is no row or an error occurs, and the column name is placed
     * into the SQL text unquoted.
     */
    public String getSearchStatus(int theSeqNo, String theColumnName){
        String qry = null;
        HashMap map = null;
        String statusVal = null;
                try {
                    map = new HashMap();
                    map.put("#SEQNO#",theSeqNo + "");
                    map.put("#STATUS_COL#",theColumnName);
                    qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCH_STATUS_QRY");
                    qry = PAppDataBase.getQueryManager().getQuery(qry, map);
                    
                    ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
                    if((rs != null) && (rs.next())) {
                        statusVal = rs.getString(1);
                    }
		}catch (SQLException sqle) {
			sqle.printStackTrace();
		}
        return statusVal;
    }

    public ResultSet getBasesCDSRegion(int theSeqNo) 
                throws SQLException {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASESCDS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#",theSeqNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(qry, map);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        // The result set goes to the caller unread, and the caller is responsible for reading and
        // closing it.
        return rs;
    }

}
