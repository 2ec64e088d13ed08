package com.braderen.oligoproject.probe.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;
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

public class ExpProbeModule extends AbstractOligoModule
{
	public ExpProbeModule()
	{
		itsSectionName = "EXPRESSIONPROBE";
	}

	/**
	 * Replaces the stored probes of a sequence with the given list
	 */
	public void add(List inProbeProp, int SequenceNumber)
	{
		// Old rows are deleted before inserting. An empty list therefore leaves the sequence with
		// no probes. The delete also clears the search type, the error and the RCond rows for this
		// sequence.
		delete(SequenceNumber);  //clear old records.

		Probe exprProbe;
		String addpropsqry;
		PreparedStatement ps2;

		// One exception ends the loop, so probes after the failing one are not stored. The earlier
		// inserts and the delete remain.
		try
		{
			for(int i=0; i < inProbeProp.size() ; i++)
			{
				exprProbe = (Probe)inProbeProp.get(i);

				addpropsqry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				ps2 = PAppDataBase.getDatabase().getPreparedStatement(addpropsqry);

				ps2.setInt(1,SequenceNumber);
				// Probe numbers are 1-based positions in the list, so list order becomes the
				// stored PROBENO.
				ps2.setInt(2,i+1);
				// This fills parameters 3 to 18. Parameters 1, 2 and 19 to 21 are set around it,
				// so all 21 placeholders are bound.
				setQueryParam(ps2,exprProbe);
				
				ps2.setInt(19, exprProbe.getChecked());
				ps2.setString(20, exprProbe.getStatus());
				// Each new probe starts with the initial search status. getDataVector shows
				// Complete only after updateProbeBlastStatus stores a different value.
				ps2.setString(21, IAppParameters.SEARCH_STATUS[0]);

				ps2.executeUpdate();
			}		    	
		} 
		catch(Exception e1){ e1.printStackTrace(); }
	}

	/**
	 * Method to set Query Parameters for Probe's Record Set
	 * @param inPreparedStmt
	 * @param oProb
	 */
	private void setQueryParam(PreparedStatement inPreparedStmt,Object oProb)
	{
		Probe probObj = (Probe)oProb;

		try
		{
			// TYPE			
			inPreparedStmt.setInt(3,probObj.getType());
			
			// RATING 
			inPreparedStmt.setFloat(4,((Oligo)probObj).getRating());		
			
			// SEQBASE 
			inPreparedStmt.setString(5,((Oligo)probObj).getBases());
			
			// STARTPOS 
			inPreparedStmt.setInt(6,((Oligo)probObj).getstartPos());
			
			// LENGTH 
			inPreparedStmt.setInt(7,((Oligo)probObj).getLength());
						
			// TM
			inPreparedStmt.setFloat(8,((Oligo)probObj).getTm());
			
			// GCPER 
			inPreparedStmt.setFloat(9,((Oligo)probObj).getGCPer());
			
			// Hairpin dG, lowest of internal and 3' end, into both columns
			float hpDgIntr = Math.min(((Oligo)probObj).getHPDgIntr(),((Oligo)probObj).getHPDg3End());
			inPreparedStmt.setFloat(10,hpDgIntr);
			inPreparedStmt.setFloat(11,hpDgIntr);
			
			// Hairpin bonds, highest of internal and 3' end, into both columns
			int hpBondIntr = Math.max(((Oligo)probObj).getHPBondIntr(),((Oligo)probObj).getHPBond3End());
			inPreparedStmt.setInt(12,hpBondIntr);  
			inPreparedStmt.setInt(13,hpBondIntr);
			
			// Dimer dG, lowest of internal and 3' end, into both columns
			float dimerDgIntr = Math.min(((Oligo)probObj).getDimerDgIntr(),((Oligo)probObj).getDimerDg3End());	
			inPreparedStmt.setFloat(14,dimerDgIntr);
			inPreparedStmt.setFloat(15,dimerDgIntr);
			
			// Dimer bonds, highest of internal and 3' end, into both columns
			int dimerBondIntr = Math.max(((Oligo)probObj).getDimerBondIntr(),((Oligo)probObj).getDimerBond3End());
			inPreparedStmt.setInt(16,dimerBondIntr);
			inPreparedStmt.setInt(17,dimerBondIntr);
			
			// RUNLENGTH 
			inPreparedStmt.setInt(18,((Oligo)probObj).getRunLength());
		}
		catch(SQLException e){ e.printStackTrace(); }
	}

	/**
	 * Deletes the stored probes, search type and error of a sequence
	 */
	public void delete(int SequenceNumber)
	{
		String qry1,qry2,qry3;
		
		// qry to delete Perticular SequenceNumber 
		qry1 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap map1 = new HashMap();
		map1.put("#SEQNO#",SequenceNumber+"");
		qry1 = PAppDataBase.getQueryManager().getQuery(qry1, map1);
		PAppDataBase.getDatabase().executeUpdate(qry1);

		// qry to perticular SequenceNumber searchtype 
		qry2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEARCHTYPE_QRY");
		HashMap map2 = new HashMap();
		map2.put("#SEQNO#",SequenceNumber+"");
		qry2 = PAppDataBase.getQueryManager().getQuery(qry2, map2);
		PAppDataBase.getDatabase().executeUpdate(qry2);

		// qry to perticular SequenceNumber errorsq 
		qry3 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		HashMap map3 = new HashMap();
		map3.put("#SEQNO#", SequenceNumber+"");
		qry3 = PAppDataBase.getQueryManager().getQuery(qry3, map3);
		PAppDataBase.getDatabase().executeUpdate(qry3);
		
		// Delete RCond Matrix and Probe
		DBModuleFactory.getRCondModuleInstance().delete(SequenceNumber,0);		    	
	}

	/**
	 * Method to retrive data from data base and store it in a vector
	 * @return Vector
	 */
	public Vector getDataVector(int inSequenceNo) 
	{ 
		String qry7; 
		String qryResult;
		HashMap first_col = getColNamesMap(0);

		Vector bestProps_vector = new Vector(); 
		String[] targetCol = {
			getColumnName(first_col,"RATING"),
			getColumnName(first_col,"SEQBASE"),
			getColumnName(first_col,"STARTPOS"),
			getColumnName(first_col,"LENGTH"),
			getColumnName(first_col,"TM"),
			getColumnName(first_col,"GCPER"),
			getColumnName(first_col,"HPDGINTR"),
			getColumnName(first_col,"DIMERDGINTR"),
			getColumnName(first_col,"RUNLENGTH"),
			getColumnName(first_col,"BLASTSTATUS"),
			getColumnName(first_col,"PROBENO")
		    };  

		qry7 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		
		HashMap map = new HashMap();
		map.put("#SEQNO#",inSequenceNo+"");
		map.put("#PB_CHECKED#","1");
		qry7 = PAppDataBase.getQueryManager().getQuery(qry7, map);

		Vector bestProps_rows;
		try 
		{
			ResultSet rs7 = PAppDataBase.getDatabase().executeQuery(qry7); 
			while (rs7.next())
			{
				bestProps_rows = new Vector();
				
				// TYPE COLUMN 
				int probeType = rs7.getInt(getColumnName(first_col,"TYPE"));
				bestProps_rows.add(d.if_(probeType));
				
				// Columns are read by the names from the column map, so their order in the query
				// does not matter. Their order in targetCol does.
				for (int j = 1; j<= targetCol.length; j++) 
					bestProps_rows.add(d.a(rs7.getObject(targetCol[j-1])));

				// Set the Status
				qryResult = (String)bestProps_rows.get(10) ;

				// Show the BLASTSTATUS as "Complete" once it differs from the initial search status
				if(!(qryResult.equals(IAppParameters.SEARCH_STATUS[0]) ))
				{
					// Any status other than the initial search status is shown as Complete,
					// whatever its actual text.
					String statusField = "<HTML><U>Complete</U></HTML>" ;
					bestProps_rows.remove(10);
					bestProps_rows.add(10,statusField);
				}

				// Add ProbeType to ProbeProp Vector
				bestProps_rows.add(new Integer(probeType));

				// Add probeProp to Vector of ProbeProp
				bestProps_vector.add(bestProps_rows);
			}
		}
		catch(Exception e){ e.printStackTrace(); } 

		return bestProps_vector;
	}
	
	/**
	 * Method to add Search Type for Probe and Probe Type in Database.
	 * 
	 * @param inSeqNo
	 * @param inSearchTypes
	 * @param inProbeType
	 */
	public void addProbeSearchType(int inSeqNo,String inSearchTypes,int inProbeType)
	{
		int queryResult =0 ;
		PreparedStatement ps3 ;
		String summaryqry3 ; 

		summaryqry3 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_SEARCHTYPE_QRY");	    
		try
		{
			ps3 = PAppDataBase.getDatabase().getPreparedStatement(summaryqry3);

			ps3.setString(1,inSearchTypes);
			ps3.setInt(2,inProbeType);
			ps3.setInt(3,inSeqNo);			                 

			queryResult = (int)PAppDataBase.getDatabase().executeUpdate(ps3);

			// This is an upsert. Zero updated rows means no search-type row exists for the
			// sequence yet, so one is inserted.
			if(queryResult == 0)
			{
				summaryqry3 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_SEARCHTYPE_QRY");
				ps3 = PAppDataBase.getDatabase().getPreparedStatement(summaryqry3);
				
				ps3.setInt(1,inSeqNo);
				ps3.setString(2,inSearchTypes);
				ps3.setInt(3,inProbeType);
				
				PAppDataBase.getDatabase().executeUpdate(ps3);
			}
		}			
		catch(Exception e){ e.printStackTrace(); }
	}

	
	/**
	 * This method will return the comma separated string of the checked probes' bases.
	 * 
	 * @param inSequenceNo
	 * @return String comma separated probe bases
	 */
	public String getProbeCopySeq(int inSequenceNo)
	{
		String qry,qryResult ;
		String copyText = "" ;

		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",inSequenceNo+"");
			map.put("#PB_CHECKED#","1");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);

			while(rs.next())
			{
				// Get Sequence which is in col no. 1 for each record	
				qryResult = rs.getString(1); 		    		
				// Each base string is followed by " , ". Cutting at the last comma leaves a
				// trailing space, so "A , B , " becomes "A , B ". With no rows, the result is the
				// empty string.
				copyText = copyText + qryResult ;
				copyText = copyText + " , ";
			}

			// Remove last comma 		                   	
			if(copyText.lastIndexOf(",") != -1)	
				copyText = copyText.substring(0,copyText.lastIndexOf(","));

		}
		catch(Exception e){ e.printStackTrace(); }

		return copyText ;
	}
	
	/**
	 * Method to get probe's seq for sequenceId and probe no wise
	 * 
	 * @param inSequenceID
	 * @param inProbeNo
	 * 
	 * @return Probe's Seq
	 */
	public String getProbeSeq(int inSequenceID,int inProbeNo)
	{
		String qryResult;
		String copyText = "" ;
		String qry ;
		
		try
		{
			// The numbers are concatenated into the SQL text and not taken from the query manager.
			// PROBENO alone selects the row together with SEQNO.
			qry = "SELECT SEQBASE FROM PROBEPROPERTIES WHERE SEQNO = "+inSequenceID+" AND PROBENO = "+inProbeNo ;
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);		    	
			while(rs.next())
			{
				// Get Sequence which is in col no. 1 for each record	
				qryResult = rs.getString(1); 		    		
				copyText = copyText + qryResult ;
				copyText = copyText + " , ";
			}

			// Remove last comma 		                   	
			if(copyText.lastIndexOf(",") != -1)	
				copyText = copyText.substring(0,copyText.lastIndexOf(","));
		}
		catch(Exception e){ e.printStackTrace(); }
		
		return copyText ;
	}	

	/**
	 * Method to get Probe Type
	 * 
	 * @param inSequenceNo
	 * @return
	 */
	public int getProbeType(int inSequenceNo)
	{
		int qryResult ;
		int probeType = 0 ;
		String qry ;
		
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBETYPE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",inSequenceNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
		
			ResultSet rs9 = PAppDataBase.getDatabase().executeQuery(qry);
			// Only the first row is read. With no rows or on error, the result is 0.
			if(rs9.next())
			{
				qryResult = rs9.getInt(1); 		    		
				probeType = qryResult;
			}
		}
		catch(Exception e){ e.printStackTrace(); }
		
		return probeType ;
	}
	
	/**
	 * This method will return the stored Search Type of the Probe Set.
	 * 
	 * @param inSequenceNo
	 * @return String search type of the last record
	 */
	public String getProbeSearchType(int inSequenceNo)
	{
		String qryResult ;
		String searchType = "" ;
		String qry ;
		
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", inSequenceNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);

			ResultSet rs9 = PAppDataBase.getDatabase().executeQuery(qry);
			// Every row overwrites the previous one, so the last row returned wins. With no rows,
			// the result is the empty string.
			while(rs9.next())
			{
				qryResult = rs9.getString(1); 		    		
				searchType = qryResult;
			}
		}
		catch(Exception e){ e.printStackTrace(); }
		
		return searchType ;
	}
	

	/**
	 * Method to get ResultSet of the alternate (unchecked) probes
	 * 
	 * @param inSequenceNo
	 * 
	 * @return ResultSet
	 */
	public ResultSet getAlternateRS(int inSequenceNo)
	{
		String qry;
		HashMap map = new HashMap();
		
		// Query for the unchecked probes of the SequenceNumber
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");

		map.put("#SEQNO#",inSequenceNo+"");
		map.put("#PB_CHECKED#","0");

		qry = PAppDataBase.getQueryManager().getQuery(qry, map);

		// The caller owns the returned ResultSet and must close it.
		return  PAppDataBase.getDatabase().executeQuery(qry);
	}
	
	/**
	 * Method to get Probe Object for appropriate inSequenceNo & inProbeNo
	 * @param inSequenceNo
	 * @param inProbeNo
	 * @return Probe Object
	 */
	public Probe getProbeResult(int inSequenceNo,int inProbeNo)
	{
		ResultSet tmpRS;
		String qry2;
		HashMap first_col;
		
		Probe tmpProbeObj = new Probe();

		try 
		{
			qry2 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBES_ON_PROBENO_QRY");
			first_col = getColNamesMap(0);

			HashMap map = new HashMap();
			map.put("#SEQNO#",inSequenceNo+"");
			map.put("#PB_NO#",inProbeNo+"");
			qry2 = PAppDataBase.getQueryManager().getQuery(qry2, map);

			tmpRS = PAppDataBase.getDatabase().executeQuery(qry2);
			// With no matching row, an empty Probe is returned and not null. The same happens on
			// error.
			if( tmpRS.next() )
			{
				tmpProbeObj.setSeqNo(tmpRS.getInt(getColumnName(first_col,"SEQNO")) );
				tmpProbeObj.setProbeNo(tmpRS.getInt(getColumnName(first_col,"PROBENO")) );
				tmpProbeObj.setType(tmpRS.getInt(getColumnName(first_col,"TYPE")) );
				tmpProbeObj.setRating(tmpRS.getInt(getColumnName(first_col,"RATING")) );
				tmpProbeObj.setBases(tmpRS.getString(getColumnName(first_col,"SEQBASE")) );
				tmpProbeObj.setStartPos(tmpRS.getInt(getColumnName(first_col,"STARTPOS")) );
				// LENGTH is read as a byte, so stored lengths above 127 do not survive the round
				// trip.
				tmpProbeObj.setLength(tmpRS.getByte(getColumnName(first_col,"LENGTH")) );
				tmpProbeObj.setTm(tmpRS.getFloat(getColumnName(first_col,"TM")) );
				tmpProbeObj.setGCPer(tmpRS.getFloat(getColumnName(first_col,"GCPER")) );
				tmpProbeObj.setHPDgIntr(tmpRS.getFloat(getColumnName(first_col,"HPDGINTR")) );
				tmpProbeObj.setHPDg3End(tmpRS.getFloat(getColumnName(first_col,"HPDG3END")) );
				tmpProbeObj.setHPBondIntr(tmpRS.getInt(getColumnName(first_col,"HPBONDINTR")) );
				tmpProbeObj.setHPBond3End(tmpRS.getInt(getColumnName(first_col,"HPBOND3END")) );
				tmpProbeObj.setDimerDgIntr(tmpRS.getFloat(getColumnName(first_col,"DIMERDGINTR")) );
				tmpProbeObj.setDimerDg3End(tmpRS.getFloat(getColumnName(first_col,"DIMERDG3END")) );
				tmpProbeObj.setDimerBondIntr(tmpRS.getInt(getColumnName(first_col,"DIMERBONDINTR")) );
				tmpProbeObj.setDimerBond3End(tmpRS.getInt(getColumnName(first_col,"DIMERBOND3END")) );
				tmpProbeObj.setRunLength(tmpRS.getInt(getColumnName(first_col,"RUNLENGTH")) );
				tmpProbeObj.setChecked(tmpRS.getInt(getColumnName(first_col,"CHECKED")) );
				tmpProbeObj.setStatus(tmpRS.getString(getColumnName(first_col,"STATUS")) );
			}
		}
		catch(Exception e){ e.printStackTrace(); } 
		
		return tmpProbeObj;
	}
	
	/**
	 * Method to Update Probe's Status
	 * 
	 * @param inSequenceNo
	 * @param inCheckedProbeNo
	 * @param inUnCheckedProbeNo
	 */
	public void updateProbeStatus(int inSequenceNo,int inCheckedProbeNo,int inUnCheckedProbeNo)
	{
		String qry,qry1 ;
		PreparedStatement ps1,ps2;
		
		qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");

		try
		{
			ps1 = PAppDataBase.getDatabase().getPreparedStatement(qry);

			// The probe being checked gets 1 and the other probe gets 0, which swaps the checked
			// flag between two probe numbers.
			ps1.setInt(1,1);				// Status field 
			ps1.setInt(2,inSequenceNo);	// SeqNo field 	
			ps1.setInt(3,inCheckedProbeNo);	// ProbeNo field 

			PAppDataBase.getDatabase().executeUpdate(ps1);

			qry1 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROPS_QRY");
			ps2 = PAppDataBase.getDatabase().getPreparedStatement(qry1);

		    	// set status field as 0 and seqNo field.
			ps2.setInt(1,0);				// Status field 
			ps2.setInt(2,inSequenceNo);	// SeqNo field 	
			ps2.setInt(3,inUnCheckedProbeNo);	// ProbeNo field 

			PAppDataBase.getDatabase().executeUpdate(ps2);
		}
		catch(Exception e){ e.printStackTrace(); }
	}
	
	/**
	 * Method to get the stored error of a search
	 * @param inSequenceNo
	 * @return
	 */
	public String getSearchError(int inSequenceNo)
	{
		String qryResult ;
		String searchError = "";
		String qry ;
		
		try
		{
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#",inSequenceNo+"");
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);	    

			ResultSet rsQry = PAppDataBase.getDatabase().executeQuery(qry);
			if(rsQry.next())
			{
				// Unlike the other reads, this looks up the column name through index 1 and not 0.
				qryResult = rsQry.getString( getColumnName(1,"ERROR") );
				searchError = qryResult;
			}
		}
		catch(SQLException e){ e.printStackTrace();}
		
		return searchError ;
	}
	
	/**
	 * Method used to update Search Error Strign to Database
	 * @param inSequenceNo
	 * @param inErrString
	 */
	public void addSearchError(int inSequenceNo,String inErrString)
	{
		String qry1 ;
		int status = 0;
		String qry4;
		
		qry1 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		PreparedStatement ps1;

		try
		{
			ps1 = PAppDataBase.getDatabase().getPreparedStatement(qry1);

			ps1.setString(1,inErrString);
			ps1.setInt(2,inSequenceNo);

			status = PAppDataBase.getDatabase().executeUpdate(ps1);		    	
		}
		catch(SQLException e3){ e3.printStackTrace(); }

		// A failed update leaves status at 0, so the insert is also tried after an SQLException.
		if(status == 0)
		{
			qry4 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			PreparedStatement ps4;
			
			try
			{
				ps4 = PAppDataBase.getDatabase().getPreparedStatement(qry4);
				ps4.setInt(1,inSequenceNo);
				ps4.setString(2, inErrString);
				PAppDataBase.getDatabase().executeUpdate(ps4);	
			}
			catch(SQLException e4){ e4.printStackTrace(); }
		}
	}
	
	
	/**
	 * Method to get Result Set for Export Operation for Table
	 * @param inColName
	 * @param inSequenceNo
	 * @return ResultSet
	 */
	public ResultSet getExportRS(List inColName,List inSequenceNo)
	{
		String qry;
		ResultSet rs;
		HashMap map ;
		
		try
		{
			//convert columns array & sequence array into string
			String strColmns = inColName.toString().replace('[',' ').replace(']',' ');
			String strSequences = inSequenceNo.toString().replace('[','(').replace(']',')');
			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");

			map = new HashMap();
			map.put("#COLUMNSSET#",strColmns);
			map.put("#PB_CHECKED#","1");
			map.put("#SEQNOSET#",strSequences);

			qry = PAppDataBase.getQueryManager().getQuery(qry, map);

			rs = PAppDataBase.getDatabase().executeQuery(qry); 
		}
		catch(Exception e){ e.printStackTrace();rs =null; }

		return rs;
	}
	
	/**
	 * Method to get All Probe Result Set irregardless of Probe Status(i.e Checked / UnChecked)
	 * @param inColName
	 * @param inSequenceNo
	 * @return ResultSet
	 */
	public ResultSet getAllExportRS(List inColName,List inSequenceNo)
	{
		String qry;
		ResultSet rs;
		HashMap map = new HashMap();
		
		try
		{
			//convert columns array & sequence array into string
			String strColmns = inColName.toString().replace('[',' ').replace(']',' ');
			String strSequences = inSequenceNo.toString().replace('[','(').replace(']',')');
			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
			
			map.put("#COLUMNSSET#",strColmns);
			map.put("#SEQNOSET#",strSequences);
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);

			rs = PAppDataBase.getDatabase().executeQuery(qry); 			
		}
		catch(Exception e){ e.printStackTrace();rs =null; }

		return rs;
	}
	
	/**
	 * Method to get Error Result Set
	 * @param inColName
	 * @param inSequenceNo
	 * @return ResultSet
	 */
	public ResultSet getExportErrorRS(List inColName,List inSequenceNo)
	{
		String qry;
		ResultSet rs;
		HashMap map = new HashMap();
		
		try
		{
			//convert columns array & sequence array into string
			String strColmns = inColName.toString().replace('[',' ').replace(']',' ');
			String strSequences = inSequenceNo.toString().replace('[','(').replace(']',')');
			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			
			map.put("#COLUMNSSET#",strColmns);
			map.put("#SEQNOSET#",strSequences);
			
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);
			
			rs = PAppDataBase.getDatabase().executeQuery(qry); 			
		}
		catch(Exception e){ e.printStackTrace();rs =null; }

		return rs;
	}
	
	/**
	 * Method to get Result Set which are not yet performed.
	 * @param inColName
	 * @param inSequenceNo
	 * @return ResultSet
	 */
	public ResultSet getExportNotPerfRS(List inColName,List inSequenceNo)
	{
		String qry;
		ResultSet rs;
		HashMap map = new HashMap();
		
		try
		{
			//convert columns array & sequence array into string
			String strColmns = inColName.toString().replace('[',' ').replace(']',' ');
			String strSequences = d.int_(inSequenceNo).replace('[','(').replace(']',')');
			
			qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			
			map.put("#COLUMNSSET#", strColmns);
			map.put("#SEQNOSET#", strSequences);
			qry = PAppDataBase.getQueryManager().getQuery(qry, map);

			rs = PAppDataBase.getDatabase().executeQuery(qry); 
		}
		catch(Exception e){ e.printStackTrace();rs =null; }

		return rs;
	}
	
	
	/**
	 * Method to get probe num for perticular Sequence Number
	 * @param inSequenceNo
	 * @param inChkboxSelected
	 * @return
	 */
	public List getProbeNum(int inSequenceNo,boolean inChkboxSelected)
	{
		String qry4;
		ResultSet rsQry;
		int probeNo = -1;
		HashMap map = new HashMap();
		
		qry4 = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBENO_QRY");

		map.put("#SEQNO#",inSequenceNo+"");
		map.put("#PB_CHECKED#","1");
		
		qry4 = PAppDataBase.getQueryManager().getQuery(qry4, map);
		rsQry = PAppDataBase.getDatabase().executeQuery(qry4);

		List returnList = new ArrayList();
		try
		{
			if(inChkboxSelected)	// If select All
			{
				while(rsQry.next())
				{
					probeNo = rsQry.getInt( getColumnName(0,"PROBENO") );
							
					returnList.add(new Integer(probeNo));
				}
				
				return returnList;
			}
			
			// No perticular Row Selectd in Table , Return only First row probeNo
			
			rsQry.next();
			probeNo = rsQry.getInt( getColumnName(0,"PROBENO") );
						
			returnList.add(new Integer(probeNo));
		}
		catch(SQLException e){ e.printStackTrace(); }

		return returnList;
	}
	
	/**
	 * Method to update blast search status for perticuar probeno and seqno
	 * @param inSeqNo
	 * @param inProbeNo
	 * @param inBlastStatus
	 */
	public void updateProbeBlastStatus(int inSeqNo,int inProbeNo,String inBlastStatus)
	{
		try
		{
			String summaryqry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_BLAST_STATUS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(summaryqry);

			ps.setString(1,inBlastStatus);			
			ps.setInt(2,inSeqNo);
			ps.setInt(3,inProbeNo);
	
			ps.executeUpdate();    
		}
		catch(Exception e){e.printStackTrace();}		
	}
}
