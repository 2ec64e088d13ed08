/*
 * Reads and writes sequence records and the search status kept for each sequence and feature pair,
 * using SQL text that a query manager stores under the section key set in the constructor. Most
 * methods follow one path: fetch a named query with getQuery(section, key), pass a map of #NAME#
 * placeholders to a second getQuery call, then run the resulting text directly or prepare it and
 * bind the remaining values by position. The save and upsert methods first ask
 * hasMutantSearchStatus whether a status row exists for the pair, then either update one status
 * column or insert a seven-value row. Most write methods print and swallow exceptions, while
 * @SneakyThrows methods pass SQLException on unchecked. Several methods return null, zero or
 * nothing here and are left for subclasses to supply.
 */
package com.braderen.oligoproject.sequence.dao;

import com.braderen.oligoproject.general.database.AbstractDataModule;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.SequenceData;
import com.braderen.common.snp.model.FeatureRecord;
import com.braderen.common.probe.data.ProbeData;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Data access for the SEQUENCE table and the related search status tables
 */
public abstract class SequenceDao extends AbstractDataModule 
{
    //current sequence number
    protected int seqNo = 0;
    /**
     * @param seqNo The seqNo to set.
     */
    public void setSeqNo(int seqNo) 
    {
        this.seqNo = seqNo;
    }
    
    /**
     * @return Returns the seqNo.
     */
    public int getSeqNo() 
    {
        return seqNo;
    }

    /**
     * Sets the section key that every getQuery(itsSectionName, ...) call in this class uses to
     * find its SQL. Methods that pass the literal "SEQUENCE" instead reach the same section only
     * while a subclass leaves this name unchanged.
     */
    public SequenceDao() 
    {
        //set table name through which the searches will be performed
        itsSectionName  = "SEQUENCE";
    }
    
    /**
     * returns record from SEQUENCE Table identified by seqNo
     * 
     * @param seqNo
     * @return ResultSet
     */
    public abstract ResultSet queryRecords(int seqNo);
    
    /**
     * returns the ResultSet corresponding to all records from SEQUENCE Table
     * 
     * @return ResultSet
     */
    public abstract ResultSet queryAllRecords();

    /**
     * 
     *  returns sequence for a region  
     * @param seqNo
     * @param strand
     * @return
     */
    public ResultSet queryRegion(int seqNo, int strand) 
    {
        // Base version returns null without querying, so callers must handle null unless a
        // subclass overrides this lookup.
        return null;
    }
    
    /**
     * retrieves a particular Feature record
     * @param featureNo
     * @return a ResultSet with the Feature
     */
    public ResultSet queryByFeature(int featureNo) 
    {
        // Base version returns null; a subclass has to override it before a feature can be read
        // through this class.
        return null;
    }
    
    /**
     * @param featureNo
     * @return a ResultSet with the Feature
     */
    public ResultSet queryByGroup(int featureNo) 
    {
        // Base version returns null, the same as queryByFeature.
        return null;
    }
    
    /**
     * Returns a List with Feature with given RefNo in SEQUENCE Table
     * @param refNo
     * @param regionalInfo
     * @param addinfo
     * @param cdsInfo
     * @return
     */
    public List getFeatureList(int refNo, int regionalInfo, int addinfo, String cdsInfo) 
    {
        // Base version returns null rather than an empty list, so callers that iterate the result
        // must check for null first.
        return null;
    } 
    
    /**
     * saves Sequence information
     * @param info
     */
    public abstract void saveSequence(SequenceData info);

    /**
     * saves Sequence and the associated features information
     * @param info
     * @param featureInfoList
     */
    public synchronized void saveSequenceWithFeatures(SequenceData info, List featureInfoList) 
    {
    }
    
//  ########################### Query Methods ################################################
    
    /**
     * Updates status column in Sequence table with corresponding value for a given Sequence identifyed by refno
     * @param refNo
     * @param statusText
     * @param value
     */

    public void updateStatus(int refNo, String statusText, String value)
    {
        
        // The column name is spliced into the text through #STATUS_COL# before the statement is
        // prepared, because JDBC parameters bind only values and not column names. The status
        // value and refNo then fill the first and second ? in that order, so the stored query must
        // place them that way.
        String tmpQry = "";
        PreparedStatement p = null;
        try 
        {
            tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_QRY");
            
            HashMap parms = new HashMap();
            parms.put("#STATUS_COL#", statusText);
            
            tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parms);
            
            p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
            p.setString(1, value);
            p.setInt(2, refNo);
            p.executeUpdate();
            
        } 
        catch (SQLException ex) 
        {
            // An SQLException is printed and dropped, so the caller gets no sign that the row was
            // left unchanged.
            ex.printStackTrace();
        }
        return;
    }
    
    /**
     * Updates status column in Feature table with corresponding value for a given Feature identified by refno
     * @param seqNo
     * @param refNo
     * @param statusText
     * @param value
     */

    public void updateFeatureStatus(int seqNo, int refNo, String statusText, String value)
    {
        String tmpQry = "";
        PreparedStatement p = null;
        try 
        {
            // Same column substitution as updateStatus, but with three positional parameters: the
            // status value, then seqNo, then refNo. The stored query must list its placeholders in
            // that order, or the numbers land in the wrong conditions.
            tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATURE_STATUS_QRY");
            HashMap parms = new HashMap();
            parms.put("#STATUS_COL#", statusText);
            tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parms);
            p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
            p.setString(1, value);
            p.setInt(2, seqNo);
            p.setInt(3, refNo);
            p.executeUpdate();
        } 
        catch (SQLException ex) 
        {
            // Failures are printed and swallowed here as well, so a failed update looks the same
            // to the caller as a successful one.
            ex.printStackTrace();
        }        
        return;
    }

    /**
     * Updates primer search status in nSNPSeqTable
     * @param seqNo
     * @param featureNo
     * @param value
     */
    public void updatePrimerStatus(int seqNo, int featureNo, String value) 
    {
    	 try 
         { 
    		// Unlike updateStatus, every value is written into the SQL text itself: the status is
    		// quoted through toSqlLiteral and the two numbers go in as plain digits, so the text
    		// runs without bound parameters.
    		HashMap parameters = new HashMap();   		
   		 	String tmpQry = "";
   		 	
         	parameters.put("#PRIMERSTATUS#", toSqlLiteral(value));
         	parameters.put("#SEQNO#", seqNo+"");
         	parameters.put("#FEATURENO#", featureNo+"");
         
         	tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
 			tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
 			PAppDataBase.getDatabase().executeUpdate(tmpQry);

 		 } 
         catch (Exception ex) 
         {
 			// Any exception, including one thrown by the query manager, is printed and swallowed.
 			ex.printStackTrace();
 		 }
    }

    /**
     * Updates probe search status in nSNP sequence table
     * @param seqNo
     * @param featureNo
     * @param value
     */
    public void updateProbeStatus(int seqNo, int featureNo, String value) 
    {
    	 try 
         { 
    		// Mirrors updatePrimerStatus but fills #PROBESTATUS# and uses the probe update query,
    		// leaving the primer column as it is.
    		HashMap parameters = new HashMap();   		
   		 	String tmpQry = "";
   		 	
         	parameters.put("#PROBESTATUS#", toSqlLiteral(value));
            parameters.put("#SEQNO#", seqNo+"");
            parameters.put("#FEATURENO#", featureNo+"");
            
            tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
 			tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
 			PAppDataBase.getDatabase().executeUpdate(tmpQry);
 		 } 
         catch (Exception ex) 
         {
 			ex.printStackTrace();
 		 }
    }
    
    /**
     * Updates mutants primer search status - inserts seq and search status for new search
     * @param primerData2
     * @param sNo
     */
    public void savePrimer(PrimerData2 primerData2, int sNo)
    {
    	PreparedStatement p = null;
    	HashMap parameters = new HashMap();
    	String tmpQry = "";
		try 
		{
	    	// An existing row for this sequence and feature gets only its primer status changed;
	    	// otherwise a new row is inserted. A SQLException from the check is rethrown unchecked
	    	// by @SneakyThrows and lands in the catch below.
	    	if (hasMutantSearchStatus(sNo, primerData2.getFeatureNo())) 
	    	{
	         	parameters.put("#PRIMERSTATUS#", toSqlLiteral(primerData2.getPrimerStatus()));
	         	parameters.put("#SEQNO#", sNo+"");
	         	parameters.put("#FEATURENO#", primerData2.getFeatureNo()+"");
	         
	         	tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
	 			tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
	 			PAppDataBase.getDatabase().executeUpdate(tmpQry);
	    	} 
	    	else 
	    	{
				// The insert takes seven values in fixed positions: sequence number, feature
				// number, primer status at 3, probe status at 4, and three further columns set to
				// empty strings.
				tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "INSERT_INTO_NSNPSEQUENCE_QRY");				
				p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
				p.setInt(1, sNo);
				p.setInt(2, primerData2.getFeatureNo());
				p.setString(3, primerData2.getPrimerStatus());
				p.setString(4, "");
				p.setString(5, "");
				p.setString(6, "");
				p.setString(7, "");
				p.executeUpdate();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
    
    /**
     * Updates mutants primer Search status in nSNPSeqTable
     * @param sNo
     * @param fNo
     * @param status
     */
    public void upsertPrimerStatus(int sNo, int fNo, String status)
    {
    	HashMap parameters = new HashMap();
    	String tmpQry = "";
		try
		{
			// Same update-or-insert choice as savePrimer, but the numbers and the status come in
			// directly instead of from a PrimerData2.
			if (hasMutantSearchStatus(sNo, fNo)) 
			{
		         	parameters.put("#PRIMERSTATUS#", toSqlLiteral(status));
		         	parameters.put("#SEQNO#", sNo+"");
		         	parameters.put("#FEATURENO#", fNo+"");
		         
		         	tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PRIMERSTATUS_NSNPSEQUENCE_QRY");
		 			tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
		 			PAppDataBase.getDatabase().executeUpdate(tmpQry);
		        } 
				else
				{
					PreparedStatement p = null;
					tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "INSERT_INTO_NSNPSEQUENCE_QRY");
					p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
					p.setInt(1, sNo);
					p.setInt(2, fNo);
					p.setString(3, status);
					p.setString(4, "");
					p.setString(5, "");
					p.setString(6, "");
					p.setString(7, "");
					p.executeUpdate();
				}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
    
    /**
     * Updates mutants probe Search status in nSNPSeqTable
     * @param sNo
     * @param fNo
     * @param status
     */
    public void upsertProbeStatus(int sNo, int fNo, String status)
    {
    	HashMap parameters = new HashMap();
    	String tmpQry = "";
    	
    	try 
		{
			// Probe counterpart of upsertPrimerStatus, with the same existence check deciding
			// between update and insert.
			if (hasMutantSearchStatus(sNo, fNo)) 
			{
				parameters.put("#PROBESTATUS#", toSqlLiteral(status));
		        parameters.put("#SEQNO#", sNo+"");
		        parameters.put("#FEATURENO#", fNo+"");
		            
		        tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
				tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
				PAppDataBase.getDatabase().executeUpdate(tmpQry);
			} 
			else 
			{
				PreparedStatement p = null;				
				tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "INSERT_INTO_NSNPSEQUENCE_QRY");
				p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
				p.setInt(1, sNo);
				p.setInt(2, fNo);
				// In the insert branch the status goes to position 4, the probe column, and
				// position 3 gets an empty string, the reverse of the primer inserts above.
				p.setString(3, "");
				p.setString(4, status);
				p.setString(5, "");
				p.setString(6, "");
				p.setString(7, "");
				p.executeUpdate();
			}		
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
    
    /**
     * saves the probe search status for particular sno
     * 
     * @param probeData
     * @param sNo
     */
    public void saveProbe(ProbeData probeData, int sNo)
    {
    	PreparedStatement p = null;
    	HashMap parameters = new HashMap();
    	String tmpQry = "";
    	
     	try 
    	{
    		// Probe counterpart of savePrimer: update only the probe column of an existing row, or
    		// insert a row with the probe status at position 4.
    		if (hasMutantSearchStatus(sNo, probeData.getFeatureNo())) 
     		{
     			parameters.put("#PROBESTATUS#", toSqlLiteral(probeData.getProbeStatus()));
     			parameters.put("#SEQNO#", sNo+"");
     			parameters.put("#FEATURENO#", probeData.getFeatureNo()+"");
     			tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROBESTATUS_NSNPSEQUENCE_QRY");
 				tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
 				PAppDataBase.getDatabase().executeUpdate(tmpQry);
     		} 
     		else 
     		{
     			tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "INSERT_INTO_NSNPSEQUENCE_QRY");
     			p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
     			p.setInt(1, sNo);
     			p.setInt(2, probeData.getFeatureNo());
     			p.setString(3, "");
     			p.setString(4, probeData.getProbeStatus());
     			p.setString(5, "");
     			p.setString(6, "");
     			p.setString(7, "");
     			p.executeUpdate();
     		}
     	}	
     	catch (Exception e) {
    		// Every failure, from the existence check to the insert, ends here and is only
    		// printed.
    		e.printStackTrace();
    	}
    }
    
    /**
     * Checks if already records exists for a particular seqNo and featureNo in NSNPSeq Table 
     * @param seqNo
     * @param featureNo
     * @return true if already exists else false 
     */
    @SneakyThrows
    public boolean hasMutantSearchStatus(int seqNo, int featureNo) 
    {
        String tmpQry= "";
        ResultSet resultSet;
        boolean foundPr = false;
        HashMap parameters = new HashMap();

        tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS");
        parameters.put("#SEQNO#", new Integer(seqNo).toString());
        parameters.put("#FEATURENO#", new Integer(featureNo).toString());
        tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry,parameters);
        
        // True as soon as the query yields at least one row and false for none; the row's columns
        // are never read.
        resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
        if (resultSet.next()) 
           foundPr = true;
        return foundPr;
    }

    /**
     * returns Probesearch Status for a particular seqNo and featureNo from NSNPSeqTable 
     * @param sNo
     * @param fNo
     * @return a valid string indicating search status or empty string
     */
    @SneakyThrows
    public String getProbeSearchStatus(int sNo, int fNo) 
    {
        String tmpQry= "";
        ResultSet resultSet;
        String status = "";
        int cnt = 0;
        HashMap parameters = new HashMap();

        tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_PROBE_STATUS");
        parameters.put("#SEQNO#", new Integer(sNo).toString());
        parameters.put("#FEATURENO#", new Integer(fNo).toString());
        tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry,parameters);
  	 	
        resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
        // A missing row and a NULL column both give an empty string, so callers cannot tell those
        // cases apart from a stored empty status.
        if (resultSet.next())
        {
            if(resultSet.getString("PROBESEARCHSTATUS") != null)
                status = resultSet.getString("PROBESEARCHSTATUS"); 
            return status;
        }	
        return "";
    } 
    
    /**
     * Returns true if atleast one search for a particular seqNo exists
     * @param seqNo
     * @return
     */
    @SneakyThrows
    public boolean hasMutantSearchStatusForSeq(int seqNo) 
    {
        String tmpQry= "";
        ResultSet resultSet;
        boolean found = false;
        HashMap parameters = new HashMap();

        // Same check as hasMutantSearchStatus but filtered only by sequence, so a row for any
        // feature, including -1, makes the result true.
        tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS_FOR_SEQ");
        parameters.put("#SEQNO#", new Integer(seqNo).toString());
        tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry,parameters);
  	 	
        resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
        if (resultSet.next()) {
           found = true;
        }
        return found;
        
    }
    //Vector with seqInfoTable row and serachstatus
   
    /**
     * Returns all the status from NSNPSeqTable for a particular SeqNo with associated criteria
     * gathers the features associated with the given seqNo from nsnpsequence and then 
     * queries the information for those features
     * 
     * @param seqNo
     * @return vector with seqInfoTable row and serachstatus
     */
    public Vector getFeatureSearchTable(int seqNo) 
    {
        // Each entry added is a six-element Vector: name or "--", position or "--", primer status,
        // probe status, then seqNo and featureNo as Integer objects.
        Vector selectedRows = new Vector();
        
        String tmpQry= "";
        ResultSet resultSet;
        
        String primerStatus = "";
        String probeStatus = "";
        
        int featureNo = -1;
        HashMap parameters = new HashMap();
        
        try 
        {
            // Returns the empty vector at once when no status row exists for the sequence,
            // skipping both queries below.
            if (!hasMutantSearchStatusForSeq(seqNo))//check if status on the sequence exists
                return selectedRows;
            
            parameters.put("#SEQNO#", seqNo+"");
            
            //get all features for the sequence
            String sql = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_FEATURENO_FROM_NSNPSEQUENCE");
            sql = PAppDataBase.getQueryManager().getQuery(sql, parameters);
            resultSet = PAppDataBase.getDatabase().executeQuery(sql);
            
            // Feature numbers are collected as strings so that the list's toString can later serve
            // as the SQL list.
            List featureNos = new ArrayList();
            while(resultSet.next())
                featureNos.add(resultSet.getString("FEATURENO"));
            
            for(int i = 0; i < featureNos.size(); i++)
            {
            	
                // A NULL FEATURENO column is stored as null and becomes the string "null" here,
                // which Integer.valueOf rejects with NumberFormatException; the outer catch then
                // returns only the rows gathered so far.
                featureNo = Integer.valueOf(featureNos.get(i)+"").intValue();
                // Feature -1 marks a search over the whole sequence. It has no feature record, so
                // its rows are built from the status table alone, with "--" standing in for name
                // and position.
                if(featureNo == -1)//get all whole sequence related search and  update vector 
                {
                    tmpQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "SELECT_MUTANT_SEARCH_STATUS");
                    HashMap statusParameters = new HashMap();
                    
                    statusParameters.put("#SEQNO#", new Integer(seqNo).toString());
                    statusParameters.put("#FEATURENO#", new Integer(featureNo).toString());
                    
                    tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry,statusParameters);
                    resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
                    
                    while (resultSet.next()) 
                    {
                        Vector oneRow = new Vector();
                        
                        String rStartPos = "--";
                        String rName = "--";
                        primerStatus = resultSet.getString("PRIMERSEARCHSTATUS");
                        probeStatus = resultSet.getString("PROBESEARCHSTATUS");
                        oneRow.add(rStartPos);
                        oneRow.add(rName);
                        oneRow.add(primerStatus);
                        oneRow.add(probeStatus);
                        oneRow.add(new Integer(seqNo));
                        oneRow.add(new Integer(featureNo));
                        selectedRows.add(oneRow);
                    }
                }
            }
                
            //get the featureInfo table rows for the features found
            StringBuffer str= new StringBuffer(featureNos.toString());
            String nSNPSequenceFeatureNos = str.toString();
            nSNPSequenceFeatureNos = nSNPSequenceFeatureNos.replace('[','(');
            nSNPSequenceFeatureNos = nSNPSequenceFeatureNos.replace(']', ')');

            tmpQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_TABLEROW_FROM_NSNPSEQ_AND_FEATUREINFO");               
            parameters.put("#SEQNOS_STR#", nSNPSequenceFeatureNos);
            parameters.put("#SEQNOA#", seqNo+"");
            
            tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry,parameters);
            resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
        
 	 		while (resultSet.next()) 
 	 		{
 	            Vector oneRow = new Vector();
 	            // A FeatureRecord is filled from the row only so that its display name and
 	            // position can be derived; the record itself is not kept.
 	            FeatureRecord featureRec = new FeatureRecord();
 	            
 	            featureRec.setFeatureNo(resultSet.getInt("FEATURENO"));
 	            featureRec.setStartPos(resultSet.getInt("STARTPOS"));
 	            featureRec.setBases(resultSet.getString("BASES"));
 	            featureRec.setWildBases(resultSet.getString("WILDBASES"));
 	            featureRec.setFeatureType(resultSet.getString("FEATURETYPE"));
 	            
 	            oneRow.add(featureRec.getFeatureName());
 	            oneRow.add(featureRec.getPosition()+"");
 	            oneRow.add(resultSet.getString("PRIMERSEARCHSTATUS"));
 	            oneRow.add(resultSet.getString("PROBESEARCHSTATUS"));
 	            oneRow.add(new Integer(seqNo));
 	            // featureNo is reassigned for each row, so the last element of the row holds this
 	            // row's own feature number.
 	            featureNo = Integer.parseInt(resultSet.getString("FEATURENO"));
 	            oneRow.add(new Integer(featureNo));
 	            selectedRows.add(oneRow);
 	       	}
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return selectedRows;
    }

    /**
     * Retrieves CDS info on the seqid
     * @param id
     * @return 
     */
    @SneakyThrows
    public CDSInfo getCdsInfo(int id)
    {
        String tmpQry = "";
        // The default is a fresh CDSInfo, returned unchanged when no row comes back. A value that
        // is found must come back from getObject as a CDSInfo, or the cast fails.
        CDSInfo cds = new CDSInfo();
        ResultSet resultSet;
        HashMap parameters = new HashMap();
        parameters.put("#SEQNO#", new Integer(id).toString());
        tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_CDSREGION_QRY");
        tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
        resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
        
        String field = getColumnName(0, "CDSINFO");
        if ((resultSet != null) && (resultSet.next())) 
        {
            cds = (CDSInfo)resultSet.getObject(field);
        }
        return cds;
    }

    /**
     * returns the given status column from SEQUENCE table for particular seqNo 
     * @param seqNo
     * @param statusText
     * @return
     */
    public String getSearchStatus(int seqNo, String statusText) 
    {
        ResultSet rsDSR = null;
        HashMap parms = new HashMap();
        String qry = "";
        // Unlike the other status readers this returns null, not an empty string, when no row
        // matches or the query fails. The status is read from the first column by position.
        String strStatus = null;
        
        try 
        {
            parms.put("#SEQNO#", seqNo + "");
            parms.put("#STATUS_COL#", statusText);
            qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCH_STATUS_QRY");
            qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
            
            rsDSR = PAppDataBase.getDatabase().executeQuery(qry);
            if ((rsDSR != null) && (rsDSR.next())) 
            	strStatus = rsDSR.getString(1);
        } 
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        
         return strStatus;
    }
    
    /**
     * returns resultset corresponding to bases and CDS for particular seqNo
     * @param seqNo
     * @return
     */
    public ResultSet queryBasesCds(int seqNo) 
    {
        // The open result set goes straight to the caller, who decides how to read it.
        String tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASESCDS_QRY");
        HashMap parameters = new HashMap();
         
        parameters.put("#SEQNO#", new Integer(seqNo).toString());
        tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parameters);
        
        return PAppDataBase.getDatabase().executeQuery(tmpQry);
    }
    
    /**
     * resets sequence for a particular seqNo
     * @param seqNo
     */
    @Override
    public abstract void delete(int seqNo);
    
    /**
     * delete information in FEATURE TABLE for a particular seqNo
     * @param seqNo
     * @param featureNo
     */
    public void resetFeature(int seqNo, int featureNo) 
    {
    }
    
    /**
     * deletes sequence props
     * @param seqNo
     */
    protected void deleteSequenceProps(int seqNo) 
    {
        // Fills only #SEQNO#, runs the delete text directly and has no error handling of its own;
        // being protected, it is open to subclasses.
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        HashMap parms = new HashMap();
        
        parms.put("#SEQNO#", seqNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
        PAppDataBase.getDatabase().executeUpdate(qry);
    }

    /**
     * gets BASES for particular seqNo
     * @param seqNo
     * @return
     */
    @SneakyThrows
    public String getBases(int seqNo) 
    {
        ResultSet rsDSR = null;
        
        HashMap parms = new HashMap();
        
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
        parms.put("#SEQNO#", seqNo + "");
        qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
        
        rsDSR = PAppDataBase.getDatabase().executeQuery(qry);
        // next() is called without checking its result, so with no matching row the read below is
        // made with the cursor past the end. Any SQLException that follows passes on unchecked
        // through @SneakyThrows.
        rsDSR.next();
        String field = getColumnName(0, "BASES");
        return rsDSR.getString(field);
    }
    

    /**
     * gets next SeqNo that could be used in future
     * @return nextSeqNo
     */
    @SneakyThrows
    public int getNextSeqNo() 
    {
        int nextSeqNo = 0;
        
        ResultSet resultSet;
        // Takes the first column of the query's single row and adds one, so a maximum of 41 gives
        // 42. If that value is SQL NULL, as on an empty table, getInt returns 0 and the result is
        // 1.
        String tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_SEQNO_QRY");
        resultSet = PAppDataBase.getDatabase().executeQuery(tmpQry);
        
        resultSet.next();
        nextSeqNo = resultSet.getInt(1);
        nextSeqNo++;
        return nextSeqNo;
    }

    /**
     * returns bases for particular seq from start index and offset
     * @param seqNo
     * @param startIndx
     * @param offset
     * @return
     */
    @SneakyThrows
    public String getSubBases(int seqNo,int startIndx, int offset) 
    {
        String sBases = "";

        ResultSet rsDSR = null;
        
        HashMap parms = new HashMap();
        
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SUB_BASES_QRY");
        parms.put("#SEQNO#", seqNo+"");
        parms.put("#STARTINDX#", startIndx+"");
        // The start index and offset are written into the text as digits; when no row comes back
        // the empty string set above is returned.
        parms.put("#OFFSET#", offset+"");
        
        qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
        
        rsDSR = PAppDataBase.getDatabase().executeQuery(qry);
        if(rsDSR.next()) 
            sBases = rsDSR.getString(1);
       
        return sBases;
    }
    
    /**
     * gets the Definition for seqNo
     * @param seqNo
     * @return
     */
    @SneakyThrows
    public String getDefinition(int seqNo) 
    {
        ResultSet rsDSR = null;
        String sDefn = "";
        HashMap parms = new HashMap();
        
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_DEFINITION_QRY");
        parms.put("#SEQNO#", seqNo+"");
        qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
        rsDSR = PAppDataBase.getDatabase().executeQuery(qry);
        // As in getBases, the row is read without checking that next() found one.
        rsDSR.next();
        String field = getColumnName(0, "DEFINITION");
        sDefn = rsDSR.getString(field);
        return sDefn;
    }
    
    /**
     * checks whether the accession number is not yet stored
     * @param accNo
     * @return true if no record with this accession number exists
     */
    @SneakyThrows
    public boolean isAccessionNumberAvailable(String accNo) 
    {
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ACCNO_QRY");
        HashMap parms = new HashMap();
        //quotes inside the value are doubled so it stays one SQL literal
        parms.put("#ACCNNO#", "'" + String.valueOf(accNo).replace("'", "''") + "'");
        qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
        // Any returned row means the number is already taken. A null accNo is searched as the text
        // 'null', because String.valueOf turns null into that word.
        if (PAppDataBase.getDatabase().executeQuery(qry).next())
            return false;
        return true;
    }
    
    /**
     * wraps the value in quotes, doubling quotes inside it so it stays one SQL literal
     * @param value
     * @return
     */
    private static String toSqlLiteral(String value) 
    {
        // For example, O'Brien becomes 'O''Brien'. A null value becomes 'null' in quotes, not SQL
        // NULL.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
    
    /**
     * formats the number as '*' followed by zero padded digits, seven characters in all
     * @param seqNo
     * @return
     */
    public String formatSeqId(int seqNo) 
    {
        String prefix = "*00000";
        int width = prefix.length() + 1;
        String digits = Integer.toString(seqNo);
        // The padding is the prefix cut to 7 minus the digit count. For 42 that keeps "*0000" and
        // gives "*000042"; for 5 it keeps all of "*00000" and gives "*000005". A seven-digit
        // number gets no padding and no '*', and eight or more digits make substring throw
        // StringIndexOutOfBoundsException.
        String padding = prefix.substring(0, width - digits.length());
        return padding + digits;
    }
    
    /**
     * inserts info in seq table
     * @param info
     * @return
     */
    public int insertSequence(SequenceData info) 
    {
        // Base version inserts nothing and returns 0.
        return 0;
    }
    
    /**
     * returns all accession numbers
     * @return
     */
    @SneakyThrows
    public List getAccessionNumbers() 
    {
        ResultSet rs = null;
        List retVal = new ArrayList();
        
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_ACCNO_QRY");
        rs = PAppDataBase.getDatabase().executeQuery(qry);
        String field = getColumnName(0, "ACCNNO");
        // Each row adds one string in the order the query returns it; an empty table gives an
        // empty list.
        while(rs.next()) 
        {
            retVal.add(rs.getString(field));
        }
        
        return retVal;
    }

    /**
     * returns all assayIds
     * @return
     */
    @SneakyThrows
    public List getAssayIds() 
    {
        ResultSet rs = null;
        List retVal = new ArrayList();
        
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_ASSAYID_QRY");
        rs = PAppDataBase.getDatabase().executeQuery(qry);
        // Assay ids are read under the same getColumnName(0, "ACCNNO") label as accession numbers,
        // so the assay query must expose its values under that column.
        String field = getColumnName(0, "ACCNNO");
        while(rs.next()) 
        {
            retVal.add(rs.getString(field));
        }
        
        return retVal;
    }
    
    /**
     * Integer variant of updateStatus: same query and #STATUS_COL# substitution, but the value is
     * bound with setInt, and any Exception is caught, not only SQLException.
     */
    public void updateStatusWithFeature(int refNo, String statusText, int value)
    {
        PreparedStatement p = null;
        String tmpQry = "";
        
        try 
        {
            tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_QRY");
            
            HashMap parms = new HashMap();
            parms.put("#STATUS_COL#", statusText);
            
            tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parms);
            
            p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
            p.setInt(1, value);
            p.setInt(2, refNo);
            p.executeUpdate();
            
            return;
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }

        
        return;
    }

    /**
     * saves repeat region properties
     * @param refNo
     * @param fileName
     * @param repeatRegions
     */
    @SneakyThrows
    public void addRepeatRegionProps(int refNo, String fileName, List repeatRegions) 
    {
        PreparedStatement p = null;
        String tmpQry = "";
        
        tmpQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_REPEAT_RGN_PROPS_QRY");
        p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);            
        p.setInt(1, refNo);
        // Parameter 2 is always the constant 1. The list is passed whole to setObject, so the
        // driver decides how it is stored, and getRepeatRegions reads it back by casting column 1
        // to List.
        p.setInt(2, 1);
        p.setString(3, fileName);
        p.setObject(4, repeatRegions);
        p.executeUpdate();
        return;
    }


    /**
     * A null list throws NullPointerException.
     */
    public int countItems(List result) 
    {
        return result.size();
    }

    /**
     * Base version returns null.
     */
    public SequenceData getSequence(int featureNo) 
    {
        return null;
    }
    
    /**
     * Base version returns null, the same as getSequence.
     */
    public SequenceData getSequenceByFeature(int refNo, int featureNo) 
    {
        return null;
    }

    /**
     * Empty here; a subclass has to override it before the two lists are processed.
     */
    public void processLists(List iSegInfo, List probeInfo) 
    {
    }
    
    public List getRepeatRegions(int seqNo) 
    {
        ResultSet resultSet = null;
        List repeatList = new ArrayList();
        
        try 
        {
            String selectRepeatRegionLstQry = 
                PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_REPEAT_RGNS_ON_SEQ_QRY");
            
            HashMap parameters = new HashMap();
            parameters.put("#SEQNO#", seqNo + "");
            selectRepeatRegionLstQry = 
                PAppDataBase.getQueryManager().getQuery(selectRepeatRegionLstQry, parameters);
            resultSet = PAppDataBase.getDatabase().executeQuery(selectRepeatRegionLstQry);
            
            // Only the first row is used. With no row, or on SQLException, the empty ArrayList
            // created above is returned.
            if(resultSet.next()) 
            {
                repeatList = (List)resultSet.getObject(1);
            }
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        
        return repeatList;
    }

    /**
     * Reset repeats information of the sequence
     * @param seqNo
     */
    public void resetRepeats(int seqNo) 
    {
    }

    /**
     * Values come back as strings. An SQL NULL reads as 0 through getInt, so it shows up in the
     * list as "0".
     */
    @SneakyThrows
    public List getGiNumbers() 
    {
        List retVal = new ArrayList();
        String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_GINO_QRY");
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
        
        String field = getColumnName(0, "GINUMBER");
        while(rs.next()) 
        {
            retVal.add("" + rs.getInt(field));
        }
        return retVal;
    }

    /**
     * Base version returns 0 for any sequence.
     */
    public int getSeqCount(int seqNo) 
    {
        return 0;
    }

    public void updateStatusColumns(int seqNo, List featureNames, String status) 
    {
        try 
        {
            String tmpQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_STATUS_COLS_QRY");
            
            HashMap parms = new HashMap();
            
            String fields = "";
            // Builds one column assignment for each name. For names [P, Q] and status done this
            // gives "P='done',Q='done',", and the trailing comma is stripped below.
            for(Iterator it = featureNames.iterator(); it.hasNext();) 
            {
                fields += it.next() + "=" + toSqlLiteral(status) + ",";
            }
            
            // With an empty list the text stays empty, lastIndexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException, which the SQLException handler does not catch.
            parms.put("#STATUS_COL#", fields.substring(0, fields.lastIndexOf(",")));
            
            tmpQry = PAppDataBase.getQueryManager().getQuery(tmpQry, parms);
            
            PreparedStatement p = PAppDataBase.getDatabase().getPreparedStatement(tmpQry);
            // Only seqNo is bound, because the status is already quoted into the text through
            // toSqlLiteral.
            p.setInt(1, seqNo);
            p.executeUpdate();
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        
        return;   
            
    }

    /**
     * Base version returns a new empty list, not null.
     */
    public List getRelatedSeqs(int refNo) 
    {
        return new ArrayList();
    }

    public SequenceData getSequenceWithoutBases(int seqNo) 
    {
        SequenceData data = new SequenceData();
        
        try 
        {
            String qry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_NSEQ_WITHOUT_BASES_QRY");
            HashMap parms = new HashMap();
            parms.put("#SEQNO#", seqNo + "");
            
            qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
            
            ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
            if(rs.next()) 
            {
                // Columns are read by position 1 to 8, so the query must select seqNo, accession,
                // gi number, definition, length, type, CDS start and CDS end in exactly that
                // order. No row or any exception leaves the new SequenceData as constructed.
                data.setSeqNo(rs.getInt(1));
                data.setAccessionNo(rs.getString(2));
                data.setGiNumber(rs.getInt(3));
                data.setDefinition(rs.getString(4));
                data.setSeqLength(rs.getInt(5));
                data.setSeqType(rs.getInt(6));
                data.setCdsStart(rs.getInt(7));
                data.setCdsEnd(rs.getInt(8));
            }
        } catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        
        return data;
    }

	/**
	 * Empty here; subclasses can override it to act on the saved data.
	 */
	public void onSequenceSaved(SequenceData info) 
	{
	}
	
	public String getProxyFileName(int seqNo)
	{
		HashMap parms = new HashMap();
		parms.put("#SEQNO#", seqNo + "");
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROXY_FILE_NAME_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
		
		String proxyFileName = "";
		
		try 
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			// Returns an empty string when no row comes back or the query fails; the name is taken
			// from the first column.
			if ((rs != null) && (rs.next()))
				proxyFileName = rs.getString(1);
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		return proxyFileName;
	}

	/**
	 * Base version returns null.
	 */
	public String getSequenceName(int seqNo) 
	{
		return null;
	}
	
	
	/**
	 * Gets a particular sequence length
	 * @param gino
	 * @return
	 */
	public int getSeqLength(int gino)
	{
		int seqLength = 0;
		
		HashMap parms = new HashMap();
		// The argument, named gino, fills the #SEQNO# placeholder. The result is 0 when no row
		// matches or an SQLException occurs.
		parms.put("#SEQNO#", gino+"");
		
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQLENGTH_QRY");
		qry = PAppDataBase.getQueryManager().getQuery(qry, parms);
		
		try
		{
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(qry);
			if ((resultSet.next()))
				seqLength = resultSet.getInt("SEQLENGTH");
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		return seqLength;
	}
}
