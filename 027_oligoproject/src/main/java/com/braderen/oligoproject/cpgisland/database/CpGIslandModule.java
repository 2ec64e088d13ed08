/*
 * Stores and reads CpG island rows and converted-sequence rows for one sequence number, using
 * named queries from the METHYLIGHT section of the query manager. Queries are built in one of two
 * ways: tokens such as #SEQNO# are replaced in the query text and the result is executed, or the
 * query is prepared and values are bound by position. The converted-sequence rows hold a type code
 * (sense codes 2, 22, 222; antisense codes 3, 33, 333), two search statuses and two error texts.
 * addConvertedSequenceInfo seeds these rows. getMethylSeqTypes and prepareSeqStrandSearchTypesMap
 * find which codes have results, and updateSearchStatus writes statuses and errors back from the
 * TaqMan and primer modules. Many methods catch SQLException, print it and return a default such
 * as an empty string, list or zero.
 */
package com.braderen.oligoproject.cpgisland.database;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class CpGIslandModule extends AbstractDataModule
{
	/**
	 * Section name passed to every query lookup in this class; the constructor sets it, and no
	 * method changes it afterwards.
	 */
	private String itsSectionName = "";
	
	public CpGIslandModule()
	{
		itsSectionName = "METHYLIGHT";
	}
	
	public void delete(int seqNo)
	{
	}
	
	/**
	 * Inserts two converted-sequence rows for seqNo: the sense sequence with typeList[0] and the
	 * antisense sequence with typeList[1], so typeList must hold at least two Integers. Only when
	 * the first type is 2 are the old rows for seqNo removed first. For example, [2,3] replaces
	 * the old pair, while [22,33] adds rows next to the existing ones.
	 */
	public void addConvertedSequenceInfo(String strSense,String strAntiSense,
										int seqNo,
										List typeList)
	{
		if(((Integer)typeList.get(0)).intValue() == 2)
	    {
	    	deleteConvertedSequenceInfo(seqNo);
	    }
		 // Pass 0 writes the sense row and pass 1 the antisense row; each pass has its own try, so
		 // a failure on the sense insert still lets the antisense insert run.
		 for(int length = 0; length < 2; length++)
	        {
		try
		{ 
			
			 String methylSearchStatus  = IAppParameters.SEARCH_STATUS[0];
			 String methylTaqManError   = "";
			 String methylPrimerError   = "";
			 // The statement is fetched and prepared again on each pass, and parameter 2 is the
			 // only one that differs in type code between the two rows.
			 String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_CONVERTED_SEQ_INFO_QRY"); 
			 PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			 pstmt.setInt(1,seqNo);
			
			  // Parameter 10 gets 0 for the sense row and 1 for the antisense row, the same 0/1
			  // strand values that getStrandSearchStatusList passes for sense and antisense.
			  if(length == 0)
				 {
			  pstmt.setInt(2,((Integer)typeList.get(0)).intValue());
			  pstmt.setString(3,(String)strSense);
			  pstmt.setInt(10,0);
				 }
			  else
			  {
				pstmt.setInt(2,((Integer)typeList.get(1)).intValue());
				pstmt.setString(3,(String)strAntiSense);
				pstmt.setInt(10,1);
			  }
			  // Parameters 4 to 7 all start with the first SEARCH_STATUS entry, and both error
			  // texts start empty; updateSearchStatus later overwrites them per type.
			  pstmt.setString(4,methylSearchStatus);
			  pstmt.setString(5,methylSearchStatus);
			  pstmt.setString(6,methylSearchStatus);
			  pstmt.setString(7,methylSearchStatus);
			  pstmt.setString(8,methylTaqManError);
			  pstmt.setString(9,methylPrimerError);

			  pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	        }
	}
	
	/**
	 * 
	 * @param cpgIslandList
	 * @param seqNo
	 * @param isRerun
	 */
	public void addCpGIslandInfo(List cpgIslandList,int seqNo,boolean isRerun)
	{
		// On a rerun the previous islands for seqNo are deleted, so the new list replaces them
		// instead of being appended.
		if(isRerun)
		{
			/*delete previous CpG island info*/
			deleteCpGIslandInfo(seqNo);
		}
		// One try covers the whole loop, so an exception on any island stops the inserts of the
		// islands after it, while the rows already written stay.
		try
		{
			
			for(int cpgIndex = 0 ; cpgIndex < cpgIslandList.size(); cpgIndex++)
			{
				CpGIsland cpGIslandObj = (CpGIsland)cpgIslandList.get(cpgIndex);
		
				String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,
					"ADD_CPGISLAND_INFO_QRY"); 
				PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
				// Binding order is seqNo, island number, start, end, manual flag;
				// getSelectedCpGIsland reads columns 2 to 5 back in that same order.
				pstmt.setInt(1,seqNo);
				pstmt.setInt(2,cpGIslandObj.getCpgIslandNumber());
				pstmt.setInt(3,cpGIslandObj.getStartPosition());
				pstmt.setInt(4,cpGIslandObj.getEndPosition());
				pstmt.setBoolean(5,cpGIslandObj.getIsManual());
				// New islands get 0 here, the value setCpGUnSelectStatus binds; setCpGSelectStatus
				// binds 1, and getSelectedCpGIsland looks for 1.
				pstmt.setInt(6,0);	
				
				pstmt.executeUpdate();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void deleteSelectedCpGIslandInfo(int seqNo,int islandNo)
	{
		// Removes a single island, matched by both seqNo and island number through token
		// replacement rather than bound parameters.
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_USERSEL_CPGISLAND_QRY");
		HashMap replacements=new HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		replacements.put("#CPGISLANDNO#", islandNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SELECT_REMAINING_ISLAND_QRY");
		replacements=new HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		replacements.put("#CPGISLANDNO#", islandNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		PAppDataBase.getDatabase().executeQuery(query);
	}
	
	public void deleteCpGIslandInfo(int seqNo)
	{
		// Removes every island of seqNo; addCpGIslandInfo calls this before reinserting when
		// isRerun is true.
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_CPGISLAND_INFO_QRY");
		HashMap replacements=new HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Builds one table row per island: [1-based display number, start, end, stored island number].
	 * The display number counts rows in result order, so islands stored as 3 and 7 appear as rows
	 * 1 and 2. If an exception occurs, the rows read before it are still returned.
	 */
	public Vector getDataVector(int seqNo)
	{
		Vector retVector = new Vector();
		
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_CPGISLAND_QRY");
		HashMap replacements=new HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		int rowIndex = 1;
		try
		{
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				Vector rowVector = new Vector();
				rowVector.add(0,new Integer(rowIndex));
				// Column 3 is the start and column 4 the end, matching the bind order in
				// addCpGIslandInfo; getCpGIslandList depends on start sitting at index 1 and end
				// at index 2.
				rowVector.add(1, new Integer(rs.getInt(3)));
				rowVector.add(2, new Integer(rs.getInt(4)));
				rowVector.add(3, new Integer(rs.getInt(2)));
				retVector.add(rowVector);
				rowIndex++;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return retVector;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public Vector getSubDataVector(int seqNo)
	{
		// Returns one row per converted sequence: [menu label for the type, TaqMan search status,
		// primer search status, type code as text].
		Vector retVector = new Vector();
		
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_CONVERTED_SEQ_INFO_QRY");
		HashMap replacements=new HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		try
		{
			int seqType=0;;
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				Vector rowVector = new Vector();
				int seqTypeOfRS=rs.getInt("METHYLSEQTYPE");
				// Each code maps to its own menu key; sense codes are 2, 22 and 222, and antisense
				// codes are 3, 33 and 333.
				switch(seqTypeOfRS)
				{
					case 2:
						rowVector.add(0, MenuBundle.getValue("M_SENSE"));
						seqType = 2;
						break;
					case 3:
						rowVector.add(0, MenuBundle.getValue("M_ANTI_SENSE"));
						seqType = 3;
						break;
					case 22:
						rowVector.add(0, MenuBundle.getValue("UM_SENSE"));
						seqType = 22;
						break;
					case 33:
						rowVector.add(0, MenuBundle.getValue("UM_ANTI_SENSE"));
						seqType = 33;
						break;
					case 222:
						rowVector.add(0, MenuBundle.getValue("UT_SENSE"));
						seqType = 222;
						break;
					case 333:
						rowVector.add(0, MenuBundle.getValue("UT_ANTI_SENSE"));
						seqType = 333;
						break;
				}
				rowVector.add(1,rs.getString("METHYLTAQMANSEARCHSTATUS"));
				rowVector.add(2,rs.getString("METHYLPRIMERSEARCHSTATUS"));
				rowVector.add(3,seqType+"");
				retVector.add(rowVector);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return retVector;
	}
	
	/**
	 * 
	 * @param seqNo
	 */
	public void deleteConvertedSequenceInfo(int seqNo)
	{
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_CONVERTED_SEQ_INFO_QRY");
		HashMap replacements=new HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public CpGIsland getSelectedCpGIsland(int seqNo)
	{
		// If several rows are flagged with 1, the last one read wins; if none is flagged, the
		// fresh CpGIsland is returned with its default values.
		CpGIsland cgIslandObj = new CpGIsland();
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_CPGISLAND_INFO_QRY");
			HashMap replacements=new HashMap();
			replacements.put("#SEQNO#", seqNo+"");
			replacements.put("#CHECKED#",1+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				cgIslandObj.setCpgIslandNumber(rs.getInt(2));
				cgIslandObj.setStartPosition(rs.getInt(3));
				cgIslandObj.setEndPosition(rs.getInt(4));
				cgIslandObj.setIsManual(rs.getBoolean(5));
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return cgIslandObj;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param islandNo
	 */
	public void setCpGSelectStatus(int seqNo,int islandNo)
	{
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"SELECT_CPGISLANDNO_QRY");
		    PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
		    // Binds 1 as the selection flag, the value getSelectedCpGIsland searches for, and then
		    // the sequence and island numbers.
		    pstmt.setInt(1,1);
		    pstmt.setInt(2,seqNo);
		    pstmt.setInt(3,islandNo);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqExp)
		{		
			sqExp.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param islandNo
	 */
	public void setCpGUnSelectStatus(int seqNo,int islandNo)
	{
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UNSELECT_CPGISLANDNO_QRY");
		    PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
		    // Binds 0 as the flag, the same value a newly inserted island carries.
		    pstmt.setInt(1,0);
		    pstmt.setInt(2,seqNo);
		    pstmt.setInt(3,1);
		    pstmt.executeUpdate();
		}
		catch(SQLException sqExp)
		{		
			sqExp.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param seqType
	 * @return
	 * @throws SQLException
	 */
	public String getConvertedBases(int seqNo,int seqType) throws SQLException
	{
		// Unlike its neighbours, this method lets SQLException reach the caller. It returns the
		// value from the last row read, or "" when no row matches seqNo and seqType.
		String convertedBases="";
		String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_CON_BASES_QRY");
		java.util.HashMap replacements=new java.util.HashMap();
		replacements.put("#SEQNO#", seqNo+"");
		replacements.put("#METHYLSEQTYPE#", seqType+"");
		query=PAppDataBase.getQueryManager().getQuery(query,replacements);
		ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
		while(rs.next())
		{
			convertedBases = rs.getString("CONVERTEDBASES");
		}
		return convertedBases;
	}

	/**
	 * 
	 * @param seqNo
	 * @param column
	 * @param status
	 */
	public void updateMethylSearchStatus(int seqNo,String column,String status)
	{
		try
		{
			// The column name goes in through token replacement because JDBC parameters can bind
			// only values, not identifiers; the status and seqNo are then bound as parameters 1
			// and 2.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_METHYL_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#STATUS_COL#", column);
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			PreparedStatement pStmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pStmt.setString(1,status);
			pStmt.setInt(2,seqNo);
			pStmt.executeUpdate();
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
	}

	/**
	 * 
	 * @param seqNo
	 * @param column
	 * @param status
	 * @param methylSeqType
	 */
	public void updateMethylAssaySecStructSearchStatus(int seqNo,
			String column,
			String status,int methylSeqType)
	{
		try
		{
			// Same query and the same effect as updateMethylAssaySearchStatus, only with the
			// status and type arguments in a different order. The column, type and seqNo are
			// replaced as text, and only the status is bound.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_METHYLASSAY_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#STATUS_COL#", column);
			replacements.put("#METHYLSEQTYPE#", methylSeqType+" ");
			replacements.put("#SEQNO#", seqNo+" ");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			PreparedStatement pStmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pStmt.setString(1,status);
			pStmt.executeUpdate();
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
	}

	
	
	
	

	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public String getSenseBlastStatus(int seqNo)
	{
		String blastStatus = "";
		try
		{
			// Fixed to type 2 (the sense code); the value of the last matching row is returned, or
			// "" when none matches.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLAST_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSEQTYPE#","2");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				blastStatus=rs.getString(1);
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return blastStatus;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public String getAntiSenseBlastStatus(int seqNo)
	{
		String blastStatus = "";
		try
		{
			// Same lookup as getSenseBlastStatus, fixed to the antisense code 3.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLAST_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSEQTYPE#","3");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				blastStatus=rs.getString(1);
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return blastStatus;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param methylSearchType
	 * @param searchType
	 */
	public void addMethylSearchInfo(int seqNo,int methylSearchType,
									int searchType)
	{
		// Deleting the rows for this seqNo and search type first keeps at most one search-info row
		// per pair across repeated calls.
		deleteSearchInfo(seqNo,searchType);
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,
																 "ADD_SEARCH_INFO");
			PreparedStatement pstmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pstmt.setInt(1,seqNo);
			pstmt.setInt(2,methylSearchType);
			pstmt.setInt(3,searchType);
			// Columns 4 and 5 start as empty strings.
			pstmt.setString(4,new String(""));
			pstmt.setString(5,new String(""));
			pstmt.executeUpdate();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 */
	public void deleteSearchInfo(int seqNo)
	{
		try
		{
			// Removes the search-info rows of seqNo for every search type, unlike the two-argument
			// overload.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_SEARCH_INFO");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			PAppDataBase.getDatabase().executeUpdate(query);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param searchType
	 */
	public void deleteSearchInfo(int seqNo,int searchType)
	{
		try
		{
			// The search type is put into the #SEQSTRANDTYPE# token, so only rows of that strand
			// type for seqNo are removed.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_SEARCH_INFO_WITH_TYPE");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#SEQSTRANDTYPE#",searchType+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			PAppDataBase.getDatabase().executeUpdate(query);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public List getCpGIslandList(int seqNo)
	{
		// Reuses getDataVector and keeps only start (index 1) and end (index 2). The island number
		// and manual flag stay at the CpGIsland defaults, so use getSelectedCpGIsland when those
		// fields are needed.
		Vector cpgIslandVector = getDataVector(seqNo);
		List cpgIslandList = new ArrayList();
		for(int cpgIndex=0;cpgIndex < cpgIslandVector.size(); cpgIndex++)
		{
			CpGIsland cpgIslandObj = new CpGIsland();
			Vector itemVect = 
				(Vector)cpgIslandVector.get(cpgIndex);
			// Values pass through toString and parseInt because getDataVector stores them as
			// Integer objects inside an untyped Vector.
			cpgIslandObj.setStartPosition(Integer.parseInt(itemVect.get(1).toString()));
			cpgIslandObj.setEndPosition(Integer.parseInt(itemVect.get(2).toString()));
			cpgIslandList.add(cpgIslandObj);
		}
		return cpgIslandList;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param column
	 * @param methylSeqType
	 * @param status
	 */
	public void updateMethylAssaySearchStatus(int seqNo,
			String column,
			int methylSeqType,String status)
	{
		try
		{
			// Writes the status into the named column of the single row picked out by seqNo and
			// methylSeqType.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_METHYLASSAY_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#STATUS_COL#", column);
			replacements.put("#METHYLSEQTYPE#", methylSeqType+" ");
			replacements.put("#SEQNO#", seqNo+" ");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			PreparedStatement pStmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pStmt.setString(1,status);
			pStmt.executeUpdate();
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param methylSearchType
	 * @return
	 */
	public String getMethyLightAssayBlastStatus(int seqNo,int methylSearchType)
	{
		String blastStatus = "";
		try
		{
			// Generalises getSenseBlastStatus to any type code; the last matching row wins, and ""
			// is returned when none matches.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLAST_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSEQTYPE#",methylSearchType+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				blastStatus=rs.getString(1);
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return blastStatus;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public List getMethyLightAssayBlastStatus(int seqNo)
	{
		String blastStatus = "";
		List blastStatusList = new ArrayList();
		try
		{
			// Returns one entry per converted row of seqNo, in query order, with no filtering by
			// type.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BLAST_STATUS_ON_SEQNO_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				blastStatusList.add(rs.getString(1));
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return blastStatusList;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param primerSearchType
	 * @return
	 */
	public int getMethyLightAssaySearchStatusCount(int seqNo,int primerSearchType)
	{
		String blastStatus = "";
		int searchStatusCount = 0;
		try
		{
			// Counts the rows of this strand oligo type whose TaqMan status is Good, Best, Poor or
			// Evaluated. For example, rows with Best, Poor and the initial seeded status give 2.
			// Only SQLException is caught here.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEARCH_STATUS_ON_SEQNO_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSTRANDOLIGOTYPE#",primerSearchType+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				String probeOrPrimerSearchStatus = rs.getString("METHYLTAQMANSEARCHSTATUS");
				if(probeOrPrimerSearchStatus.equals("Good") ||
					probeOrPrimerSearchStatus.equals("Best") ||
					probeOrPrimerSearchStatus.equals("Poor") ||
					probeOrPrimerSearchStatus.equals("Evaluated"))
				{
				searchStatusCount+=1;	
				}
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return searchStatusCount;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @return
	 */
	public int getMethyLightAssaySearchStatusCount(int seqNo)
	{
		int searchStatusCount = 0;
			// Sums over the two strand values 0 and 1, the sense and antisense values used by
			// getStrandSearchStatusList.
			searchStatusCount += getMethyLightAssaySearchStatusCount(seqNo,0);
			searchStatusCount += getMethyLightAssaySearchStatusCount(seqNo,1);
		return searchStatusCount;
	}
	
	public List getMethylSeqTypes(int seqNo,int methylSearchType)
	{
		String blastStatus = "";
		List methylSeqType = new ArrayList();
		int methylSeqCount = 0;
		try
		{
			// Returns the type codes, in query order, of rows on this strand whose TaqMan status
			// is one of the four result statuses. Rows still at another status are skipped, so the
			// list can be empty.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_METHYL_SEQ_TYPES_ON_SEQNO_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSTRANDOLIGOTYPE#",methylSearchType+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				int methylSeqTypeOfDB = rs.getInt("METHYLSEQTYPE");
				String probeOrPrimerSearchStatus = rs.getString("METHYLTAQMANSEARCHSTATUS");
				if(probeOrPrimerSearchStatus.equals("Good") ||
					probeOrPrimerSearchStatus.equals("Best") ||
					probeOrPrimerSearchStatus.equals("Poor") ||
					probeOrPrimerSearchStatus.equals("Evaluated"))
				{
					methylSeqType.add(new Integer(methylSeqTypeOfDB));
				}
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return methylSeqType;
	}
	
	
	public boolean isStrandResultAvailable(int seqNo,int methylSearchType)
	{
		String blastStatus = "";
		List methylSeqType = new ArrayList();
		int methylSeqCount = 0;
		try
		{
			// Runs the same filter as getMethylSeqTypes and returns true when at least one row
			// passes it.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_METHYL_SEQ_TYPES_ON_SEQNO_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSTRANDOLIGOTYPE#",methylSearchType+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				int methylSeqTypeOfDB = rs.getInt("METHYLSEQTYPE");
				String probeOrPrimerSearchStatus = rs.getString("METHYLTAQMANSEARCHSTATUS");
				if(probeOrPrimerSearchStatus.equals("Good") ||
					probeOrPrimerSearchStatus.equals("Best") ||
					probeOrPrimerSearchStatus.equals("Poor") ||
					probeOrPrimerSearchStatus.equals("Evaluated"))
				{
					methylSeqType.add(new Integer(methylSeqTypeOfDB));
				}
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		boolean isResultAvailable = true;
		if(methylSeqType.size() == 0)
		{
			isResultAvailable = false;
		}
		return isResultAvailable;
	}

	/**
	 * 
	 * @param seqNo
	 * @param column
	 * @param methylSeqType
	 * @param error
	 */
	public void updateMethylAssaySearchErrStatus(int seqNo,
			String column,
			int methylSeqType,String error)
	{
		try
		{
			// Same shape as updateMethylAssaySearchStatus, but runs the error-status query and
			// writes error text into the named column.
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_METHYLASSAY_ERR_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#STATUS_COL#", column);
			replacements.put("#METHYLSEQTYPE#", methylSeqType+" ");
			replacements.put("#SEQNO#", seqNo+" ");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			PreparedStatement pStmt=PAppDataBase.getDatabase().getPreparedStatement(query);
			pStmt.setString(1,error);
			pStmt.executeUpdate();
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
	}
	/**
	 * Turns the sense flag into strand value 0 or 1 and collects getMethylSeqTypes for each
	 * selected sequence. Every sequence adds one entry, even an empty list, so position i of the
	 * result matches position i of selectedSequenceList.
	 */
	public List getStrandSearchStatusList(boolean isSense,List selectedSequenceList)
	{
		List strandSearchStatusList = new ArrayList();
		List methylSeqTypesList = null;
		int searchStrandType = 0;
		if(isSense)
		{
			searchStrandType = 0;
		}
		else
		{
			searchStrandType = 1;
		}
		for(SelectedSeqInfo selSeqInfo : (List<SelectedSeqInfo>)selectedSequenceList)
		{
			methylSeqTypesList = getMethylSeqTypes(selSeqInfo.getSeqNo(), 
												   searchStrandType);
			if(!methylSeqTypesList.isEmpty())
			{
				strandSearchStatusList.add(methylSeqTypesList);
			}
			else
			{
				strandSearchStatusList.add(methylSeqTypesList);
			}
		}
		return strandSearchStatusList;
	}
	
	/**
	 * 
	 * @param seqNo
	 * @param methylSearchType
	 * @return
	 */
	public String getMethyLightAssayErrorStatus(int seqNo,int methylSearchType)
	{
		String blastStatus = "";
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_METHYL_SEARCH_ERR_STATUS_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			replacements.put("#METHYLSEQTYPE#",methylSearchType+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			// Only the first row is read. The primer error is returned when it has any non-blank
			// text; otherwise the TaqMan error is returned. For example, a primer error of "  " is
			// treated as blank, and the TaqMan error comes back. When no row exists, "" is
			// returned.
			if(rs.next())
			{
				blastStatus=rs.getString("METHYLPRIMERERROR");
				if(blastStatus.trim().length() != 0)
				{
					;
				}
				else
				{
					blastStatus=rs.getString("METHYLTAQMANERROR");
				}
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		return blastStatus;
	}
	
	/**
	 * Builds a map of type code to whether results exist. Strand 0 starts with keys 2, 22 and 222,
	 * and strand 1 with 3, 33 and 333, all set to false; codes found by getMethylSeqTypes are then
	 * switched to true. For example, strand 0 with found [22] gives {2:false, 22:true, 222:false}.
	 * Any other strand value returns an empty map.
	 */
	public Map prepareSeqStrandSearchTypesMap(int seqNo,int seqStrandType)
	{
	    List seqNoList = null;
	    seqNoList = getMethylSeqTypes(seqNo, seqStrandType);
		Map strandTypeMap = new HashMap();
		if(seqStrandType == 0)
		{
			strandTypeMap.put(new Integer(2),new Boolean(false));
			strandTypeMap.put(new Integer(22),new Boolean(false));
			strandTypeMap.put(new Integer(222),new Boolean(false));
			for(int seqNoIndex = 0; seqNoIndex < seqNoList.size() ; seqNoIndex++)
			{
				int seqType = ((Integer)seqNoList.get(seqNoIndex)).intValue();
				switch(seqType)
				{
					case 2:
						strandTypeMap.put(new Integer(2),new Boolean(true));
						break;
					case 22:
						strandTypeMap.put(new Integer(22),new Boolean(true));
						break;
					case 222:
						strandTypeMap.put(new Integer(222),new Boolean(true));
						break;
				}
			}
		}
		else if(seqStrandType == 1)
		{
			strandTypeMap.put(new Integer(3),new Boolean(false));
			strandTypeMap.put(new Integer(33),new Boolean(false));
			strandTypeMap.put(new Integer(333),new Boolean(false));
			for(int seqNoIndex = 0; seqNoIndex < seqNoList.size() ; seqNoIndex++)
			{
				int seqType = ((Integer)seqNoList.get(seqNoIndex)).intValue();
				switch(seqType)
				{
					case 3:
						strandTypeMap.put(new Integer(3),new Boolean(true));
						break;
					case 33:
						strandTypeMap.put(new Integer(33),new Boolean(true));
						break;
					case 333:
						strandTypeMap.put(new Integer(333),new Boolean(true));
						break;
				}
			}
		}
		return strandTypeMap;
	}
	
	/**
	 * Writes statuses and error texts for every type in strandTypeMap, normally the map from
	 * prepareSeqStrandSearchTypesMap, and returns how many types received a new error. Entries
	 * come from a HashMap, so the order in which types are processed is not fixed.
	 */
	public int updateSearchStatus(int seqNo,Map strandTypeMap,boolean isEvaluation)
	{
		boolean isError = false;
		String errorStatus = "";
		int errCount = 0;
		for(Map.Entry<Integer, Boolean> entry : 
				(Set<Map.Entry<Integer, Boolean>>)strandTypeMap.entrySet())
		{
			int strandType = ((Integer)entry.getKey()).intValue();
			boolean stranSearchStatus = ((Boolean)entry.getValue()).booleanValue();
			if(stranSearchStatus) //search results exist for this strand type
			{
				MethylTaqMan methylTaqManObj = 
					DBModuleFactory.getMethylTaqManModuleInstance().getBestTaqMan(seqNo, strandType);
				// A probe number of 0 means the TaqMan module has no best probe for this type.
				if(methylTaqManObj.getProbeNo() == 0)
				{
					String searchStatus = getMethyLightAssayErrorStatus(seqNo,
							strandType);
					// A type that already has error text keeps that text and is neither counted
					// nor rewritten.
					if(searchStatus.trim().length() > 0)
					{
						continue;
					}
					errCount++;
					String errorString = "";
					isError = false;
					// For the base codes 2 and 3, the combined message is chosen only when every
					// value in the map is true. For example, {2:true, 22:true, 222:false} ANDs to
					// false, so the per-strand message is used instead, with strandNumber left
					// empty.
					if((strandType == 2) ||
					   (strandType == 3))
					{
						isError = true;
						List stranTypeList = new ArrayList(strandTypeMap.values());
						for(int index = 0 ; index < stranTypeList.size(); index++)
						{
							isError = (isError) &&
									(((Boolean)stranTypeList.get(index)).booleanValue());
						}
					}
					
					if(isError)
					{
						errorString = MSGBundle.getValue("M_UM_UT_RESULTS_NOT_AVAILABLE_ERR");
					}
					else
					{
						String strandNumber = "";
						// Evaluation and search runs use different message keys; 22/33 insert the
						// UNMETHYLATED_MSG_STR text and 222/333 insert UNTREATED_MSG_STR into the
						// middle of the message.
						if(isEvaluation)
						{
							if((strandType==22) || (strandType==33))	
							{
								strandNumber = MSGBundle.getValue("UNMETHYLATED_MSG_STR");
							}
							else if((strandType==222) || (strandType==333))
							{
								strandNumber = MSGBundle.getValue("UNTREATED_MSG_STR");
							}
							errorString =  MSGBundle.getValue("NO_METHYLIGHT_EVAL_RESULTS_AVAILABLE_ERR_PART1") + strandNumber +
								MSGBundle.getValue("NO_METHYLIGHT_EVAL_RESULTS_AVAILABLE_ERR_PART2");
						}
						else
						{
							errorString = MSGBundle.getValue("NO_METHYLIGHT_RESULTS_AVAILABLE_ERR");
							if((strandType==22) || (strandType==33))	
							{
								strandNumber = MSGBundle.getValue("UNMETHYLATED_MSG_STR");
							}
							else if((strandType==222) || (strandType==333))
							{
								strandNumber = MSGBundle.getValue("UNTREATED_MSG_STR");
							}
							errorString += MSGBundle.getValue("NO_METHYLIGHT_RESULTS_AVAILABLE_ERR_PART1") + strandNumber +
								MSGBundle.getValue("NO_METHYLIGHT_RESULTS_AVAILABLE_ERR_PART2");
						}
					}
					
					// A type without a probe gets the fourth SEARCH_STATUS entry for TaqMan, the
					// first entry for primer, the built message as TaqMan error, and an empty
					// primer error.
					updateMethylAssaySearchStatus(seqNo, "METHYLTAQMANSEARCHSTATUS", strandType, IAppParameters.SEARCH_STATUS[3]);
					updateMethylAssaySearchStatus(seqNo, "METHYLPRIMERSEARCHSTATUS", strandType, IAppParameters.SEARCH_STATUS[0]);
					updateMethylAssaySearchErrStatus(seqNo,"METHYLTAQMANERROR" , strandType, errorString);
					updateMethylAssaySearchErrStatus(seqNo,"METHYLPRIMERERROR" , strandType, "");
				}
				else
				{
					// When a probe exists, both statuses are copied from the best TaqMan and its
					// primer pair, and both error texts are cleared.
					PrimerPair primerPairObj =  
						DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPair(seqNo, strandType);
					updateMethylAssaySearchStatus(seqNo, "METHYLTAQMANSEARCHSTATUS", strandType, methylTaqManObj.getStatus());
					updateMethylAssaySearchStatus(seqNo, "METHYLPRIMERSEARCHSTATUS", strandType, primerPairObj.getStatus());
					updateMethylAssaySearchErrStatus(seqNo,"METHYLTAQMANERROR" , strandType, "");
					updateMethylAssaySearchErrStatus(seqNo,"METHYLPRIMERERROR" , strandType, "");
				}
			}
			else
			{
				// Types with no results go back to the initial status used by
				// addConvertedSequenceInfo, and both error texts are cleared.
				updateMethylAssaySearchStatus(seqNo, "METHYLTAQMANSEARCHSTATUS", strandType, IAppParameters.SEARCH_STATUS[0]);
				updateMethylAssaySearchStatus(seqNo, "METHYLPRIMERSEARCHSTATUS", strandType, IAppParameters.SEARCH_STATUS[0]);
				updateMethylAssaySearchErrStatus(seqNo,"METHYLTAQMANERROR" , strandType, "");
				updateMethylAssaySearchErrStatus(seqNo,"METHYLPRIMERERROR" , strandType, "");
			}
		}
		return errCount;
	}
	
	/**
	 * Returns true when seqNo has any converted row with code 22, 33, 222 or 333, whatever its
	 * search status; base codes 2 and 3 alone give false.
	 */
	public boolean isUMUTAvailable(int seqNo)
	{
		String blastStatus = "";
		List methylSeqType = new ArrayList();
		int methylSeqCount = 0;
		try
		{
			String query=PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEQ_TYPES_ON_SEQNO_QRY");
			java.util.HashMap replacements=new java.util.HashMap();
			replacements.put("#SEQNO#",seqNo+"");
			query=PAppDataBase.getQueryManager().getQuery(query,replacements);
			ResultSet rs=PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				int methylSeqTypeOfDB = rs.getInt("METHYLSEQTYPE");
				if(methylSeqTypeOfDB == 22 ||
						methylSeqTypeOfDB == 33 ||
						methylSeqTypeOfDB == 222 ||
						methylSeqTypeOfDB == 333)
				{
					methylSeqType.add(new Integer(methylSeqTypeOfDB));
				}
			}
		}
		catch(SQLException sqExp)
		{
			sqExp.printStackTrace();
		}
		boolean isResultAvailable = true;
		if(methylSeqType.size() == 0)
		{
			isResultAvailable = false;
		}
		return isResultAvailable;
	}
	
}
