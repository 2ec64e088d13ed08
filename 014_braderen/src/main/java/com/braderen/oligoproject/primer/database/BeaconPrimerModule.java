/*
 * Stores and reads beacon primer pair results for a sequence number, using queries fetched by key
 * from the BEACONOPTPRIMER section of the query manager, with #NAME# placeholders filled from a
 * map or values bound to prepared statements. add replaces a sequence's results: it deletes the
 * old amplicons, result rows, error rows and RCond module rows, then inserts one row per pair
 * numbered from 1 and stores the amplicon cut from the sequence between that pair's primers. Most
 * readers fill #PP_CHECKED# with 1 to read the chosen pair, and updateSelectedPrimerPair moves
 * that flag from one pair number to another. Search errors live in separate error rows, updated or
 * inserted by addPrimerSearchError. Most methods print SQL failures and return a default, such as
 * an empty string or vector, -1, null or a new PrimerPair, instead of throwing.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;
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
 * Extends AbstractPrimerModule, from which it takes itsSectionName, itsPrimerCol, setQueryParam,
 * getSeqFromDB, getColumnName, getColNamesMap and getPrimerPair(ResultSet), since none of these is
 * declared here.
 */
public class BeaconPrimerModule extends AbstractPrimerModule
{
	/**
	 * Static, so one value is shared by all instances; both add methods call equals on it, so it
	 * must hold a non-null value before either runs, and only the exact text
	 * JUNCTION_PRIMER_SEARCH makes them bind parameter 48.
	 */
	public static String JUNCTION_PRIMER_SEARCH=null;
	
	public BeaconPrimerModule()
	{
		// Every getQuery(itsSectionName, key) lookup in this class reads from this section; only
		// the two junction parameter methods near the end use the PRIMERPARAMETERS section
		// instead.
		itsSectionName = "BEACONOPTPRIMER";
	}
	
	/**
	 * Replaces all stored results of theSeqNo with thePrimerPairList. The deletions run first and
	 * outside the try, so an empty list leaves the sequence with no results and no amplicons. Each
	 * pair is stored under pair number i+1, so the first pair is number 1, and the same number
	 * keys its amplicon.
	 */
	@Override
	public void add(List thePrimerPairList ,int theSeqNo)
	{
		AmpliconModule anAmpliconModule = DBModuleFactory.getAmpliconModuleInstance();
		// The sequence is read once before the loop because every pair's amplicon is cut from it.
		String aSeqBase = getSeqFromDB(theSeqNo);
		anAmpliconModule.deleteAmplicon(theSeqNo , 0);
		delete(theSeqNo);
		try
		{
			for(int i =0 ; i< thePrimerPairList.size(); ++i)
			{
				PrimerPair aPrimerPair = (PrimerPair)thePrimerPairList.get(i);
				// Parameters 1 and 2 are bound here, setQueryParam binds the pair's own values,
				// and 46 to 53 follow; the ADD_PROPS_QRY text must have its placeholders in that
				// order.
				String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement aStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
				aStmt.setInt(1 , theSeqNo);
				aStmt.setInt(2, i+1);
				setQueryParam(aStmt , aPrimerPair);
				aStmt.setInt(46, aPrimerPair.getChecked());
				aStmt.setString(47,  aPrimerPair.getStatus());
				if(JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH"))
				aStmt.setString(48, "");
				aStmt.setInt(49,  aPrimerPair.getSensePrimer().getOligoStatus() );
				aStmt.setInt(50,  aPrimerPair.getAntiSensePrimer().getOligoStatus());
				aStmt.setInt(51,  aPrimerPair.getSensePrimer().getOriginalPos());
				aStmt.setInt(52,  aPrimerPair.getAntiSensePrimer().getOriginalPos());				
				aStmt.setInt(53,  aPrimerPair.getSensePrimer().getSearchType());
				PAppDataBase.getDatabase().executeUpdate(aStmt);
				
				//Adding Amplicon
				int aStartPos = aPrimerPair.getSensePrimer().getstartPos();
				int anEndPos = aPrimerPair.getAntiSensePrimer().getstartPos();
				// Positions are 1-based and both ends are included. For example, sense start 5 and
				// antisense start 20 give substring(4, 20), which is bases 5 to 20, 16 characters.
				String anAmplicon = aSeqBase.substring(aStartPos -1, anEndPos);
				anAmpliconModule.addAmplicon(theSeqNo, 0,(i+1), anAmplicon);
			}
		}
		catch(Exception aExp)
		{
			// An exception ends the loop at that pair, so rows already inserted stay stored and
			// later pairs are not added.
			aExp.printStackTrace();
		}
	}
	/**
	 * Works like the two-argument add, except that for a junction search parameter 48 gets a space
	 * followed by internal.get(i), so internal needs at least as many elements as
	 * thePrimerPairList. Parameter 49 is read from the pair's own getOligoStatus.
	 */
	public void add(List thePrimerPairList ,int theSeqNo,List internal)
	{
		AmpliconModule anAmpliconModule = DBModuleFactory.getAmpliconModuleInstance();
		String aSeqBase = getSeqFromDB(theSeqNo);
		anAmpliconModule.deleteAmplicon(theSeqNo , 0);
		delete(theSeqNo);
		try
		{
			for(int i =0 ; i< thePrimerPairList.size(); ++i)
			{
				PrimerPair aPrimerPair = (PrimerPair)thePrimerPairList.get(i);
				String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement aStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
				aStmt.setInt(1 , theSeqNo);
				aStmt.setInt(2, i+1);
				setQueryParam(aStmt , aPrimerPair);
				aStmt.setInt(46, aPrimerPair.getChecked());
				aStmt.setString(47,  aPrimerPair.getStatus());
				if(JUNCTION_PRIMER_SEARCH.equals("JUNCTION_PRIMER_SEARCH"))
					aStmt.setString(48, " " + internal.get(i));
				aStmt.setInt(49,  aPrimerPair.getOligoStatus() );
				aStmt.setInt(50,  aPrimerPair.getAntiSensePrimer().getOligoStatus());
				aStmt.setInt(51,  aPrimerPair.getSensePrimer().getOriginalPos());
				aStmt.setInt(52,  aPrimerPair.getAntiSensePrimer().getOriginalPos());				
				aStmt.setInt(53,  aPrimerPair.getSensePrimer().getSearchType());
				PAppDataBase.getDatabase().executeUpdate(aStmt);
				
				//Adding Amplicon
				int aStartPos = aPrimerPair.getSensePrimer().getstartPos();
				int anEndPos = aPrimerPair.getAntiSensePrimer().getstartPos();
				String anAmplicon = aSeqBase.substring(aStartPos -1, anEndPos);
				anAmpliconModule.addAmplicon(theSeqNo, 0,(i+1), anAmplicon);
			}
		}
		catch(Exception aExp)
		{
			aExp.printStackTrace();
		}
	}
	/**
	 * @see com.braderen.oligoproject.primer.database.AbstractPrimerModule#delete(int)
	 */
	@Override
	public void delete(int theSeqNo)
	{
		// Removes the sequence's result rows, then its error rows, reusing one map for #SEQNO#,
		// and then the RCond module rows deleted with argument 1.
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#",""+ theSeqNo);
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		PAppDataBase.getDatabase().executeUpdate(aQuery);
		
		aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		PAppDataBase.getDatabase().executeUpdate(aQuery);
		//Delete the rcondition too along with beacon primer results.
		DBModuleFactory.getRCondModuleInstance().delete(theSeqNo , 1);
	}

	
	/**
	 * @see com.braderen.oligoproject.primer.database.AbstractPrimerModule#getDataVector(int)
	 */
	@Override
	public Vector getDataVector(int theSeqNo)
	{
		// Reads the checked pair (#PP_CHECKED# 1) and lays it out as three rows of 13 entries
		// each: sense, antisense and product. If no row matches, the returned vector is empty.
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#",""+ theSeqNo);
		aMap.put("#PP_CHECKED#","1");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		Vector aResultVect = new Vector();
		try
		{
			//Code to Generate the Primer Vectors..
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			// Only the first matching row is used.
			if(aRs.next())
			{
				// Index 0 is the sense row and index 1 the antisense row, matching the first index
				// of itsPrimerCol.
				Vector[] aPrimerDataVectArray = {new Vector() ,new Vector()};
				aPrimerDataVectArray[0].add(MenuBundle.getValue("SENSE"));
				aPrimerDataVectArray[1].add(MenuBundle.getValue("ANTISENSE"));
				for(int i =0 ;i < aPrimerDataVectArray.length; ++i)
				{
					// Entry 0 is the label, so the ten columns from itsPrimerCol fill entries 1 to
					// 10, and the two blanks below become entries 11 and 12.
					for(int j=0; j< 10; ++j)
					{	
						String aCol = itsPrimerCol[i][j];
						Object aData = aRs.getObject(aCol);
						String aDataString = SequenceUtil.formatValue(aData);
						aPrimerDataVectArray[i].add(aDataString);
					}
					// Empty value for the next column
					aPrimerDataVectArray[i].add("");
					//NA Column's Value
					aPrimerDataVectArray[i].add("");
					aResultVect.add(aPrimerDataVectArray[i]);
				}
				//HP & Dim values at index 7,8
				HashMap aColMap = getColNamesMap(0);
				float aHpFirstEndPos = aRs.getFloat(getColumnName(aColMap, "SENSEHPDG3END"));
				float aHpInternalPos = aRs.getFloat(getColumnName(aColMap, "SENSEHPDGINTR"));
				float aHpMin = Math.min(aHpFirstEndPos,aHpInternalPos);
				aPrimerDataVectArray[0].set(7, SequenceUtil.formatFloat(aHpMin));
				
				float aDimFirstEndPos = aRs.getFloat(getColumnName(aColMap, "SENSEDIMERDG3END"));
				float aDimInternalPos = aRs.getFloat(getColumnName(aColMap, "SENSEDIMERDGINTR"));	
				float aDimMin = Math.min(aDimFirstEndPos,aDimInternalPos );
				aPrimerDataVectArray[0].set(8,SequenceUtil.formatFloat(aDimMin));
				
				aHpFirstEndPos = aRs.getFloat(getColumnName(aColMap, "ANTIHPDG3END"));
				aHpInternalPos = aRs.getFloat(getColumnName(aColMap, "ANTIHPDGINTR"));
				aHpMin = Math.min(aHpFirstEndPos,aHpInternalPos);
				aPrimerDataVectArray[1].set(7, SequenceUtil.formatFloat(aHpMin));
				
				aDimFirstEndPos = aRs.getFloat(getColumnName(aColMap, "ANTIDIMERDG3END"));
				aDimInternalPos = aRs.getFloat(getColumnName(aColMap, "ANTIDIMERDGINTR"));	
				aDimMin = Math.min(aDimFirstEndPos,aDimInternalPos );
				aPrimerDataVectArray[1].set(8,SequenceUtil.formatFloat(aDimMin));
				
				// The product row also gets 13 entries so its columns line up with the primer
				// rows: label, PAIRRATING, two blanks, PRODLENGTH, PRODTM, five blanks, PRODTAOPT
				// and the cross-dimer minimum.
				Vector aProdDataVect = new Vector();
				aProdDataVect.add("Product");
				Object aData = aRs.getObject(getColumnName(aColMap,"PAIRRATING"));
				String aDataString = SequenceUtil.formatValue(aData);
				aProdDataVect.add(aDataString);
				aProdDataVect.add("");
				aProdDataVect.add("");
				aData =  aRs.getObject(getColumnName(aColMap,"PRODLENGTH"));
				aDataString = SequenceUtil.formatValue(aData);
				aProdDataVect.add(aDataString);
				aData =  aRs.getObject(getColumnName(aColMap,"PRODTM"));
				aDataString = SequenceUtil.formatValue(aData);
				aProdDataVect.add(aDataString);
				aProdDataVect.add("");
				aProdDataVect.add("");
				aProdDataVect.add("");
				aProdDataVect.add("");
				aProdDataVect.add("");
				aData =  aRs.getObject(getColumnName(aColMap,"PRODTAOPT"));
				aDataString = SequenceUtil.formatValue(aData);
				aProdDataVect.add(aDataString);
				
				//CrossDimer Value
				float aCrossHp = aRs.getFloat(getColumnName(aColMap,"CROSSDIMERDGINTR"));
				float aCrossHp3end = aRs.getFloat(getColumnName(aColMap,"CROSSDIMERDG3END"));
				// Same smaller-of-two rule as in the primer rows, here using the pair's CROSSDIMER
				// columns.
				float aCrossDimer = Math.min(aCrossHp,aCrossHp3end);
				
				aProdDataVect.add(SequenceUtil.formatFloat(aCrossDimer));
				aResultVect.add(aProdDataVect);
			}
		}
		catch(Exception aExp)
		{
			aExp.printStackTrace();
		}
		return aResultVect;
	}		

	/**
	* @see com.braderen.oligoproject.primer.database.PrimerModule#getPrimerSeq(int , boolean)
	*/
	@Override
	public String getPrimerSeq(int theSeqNo, boolean isSense)
	{
		// Stays empty when no checked pair exists or the query fails.
		String aPrimerSeq = "";
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",""+ theSeqNo);
			aMap.put("#PP_CHECKED#","1");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		    ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			if(aRs.next())
			{
				// isSense selects the SENSESEQBASE column, otherwise ANTISEQBASE, both resolved
				// through column map 0.
				if(isSense)
					aPrimerSeq = aRs.getString(getColumnName(0,"SENSESEQBASE"));
				else
					aPrimerSeq = aRs.getString(getColumnName(0,"ANTISEQBASE"));
			}
		}
		catch(SQLException aExp)
		{
			aExp.printStackTrace();
		}
		return aPrimerSeq;
	}
	/**
	 * @see com.braderen.oligoproject.primer.database.AbstractPrimerModule#getAlternateRS(int)
	 */
	@Override
	public ResultSet getAlternateRS(int theSeqNo)
	{		
		// Returns the rows of pairs that are not checked (#PP_CHECKED# 0), which are the
		// alternatives to the chosen pair; the caller receives the open result set.
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#",""+ theSeqNo);
		aMap.put("#PP_CHECKED#","0");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		return PAppDataBase.getDatabase().executeQuery(aQuery);
	}
	/**
	 * @see com.braderen.oligoproject.primer.database.AbstractPrimerModule#getPrimerPairNum(int)
	 */
	@Override
	public int getPrimerPairNum(int theSeqNo)
	{
		// Stays -1 when no checked pair is found or the query fails; add stores pair numbers
		// starting at 1.
		int aPrimPairNo = -1;
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PPNO_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#",""+ theSeqNo);
		aMap.put("#PP_CHECKED#","1");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
		try
		{
			if(aRs.next())
			{
				aPrimPairNo = aRs.getInt(getColumnName(0,"PRIMERPAIRNO"));
			}
		}
		catch(SQLException aExp)
		{
			aExp.printStackTrace();
		}
		return aPrimPairNo;
	}
	/**
	 * @see com.braderen.oligoproject.primer.database.PrimerModule#getPrimerPair(int)
	 */
	@Override
	public PrimerPair getPrimerPair(int theSeqNo)
	{
		// Returns a new, empty PrimerPair rather than null when nothing matches; a matching row is
		// converted by getPrimerPair(ResultSet).
		PrimerPair aPrimerPair = new PrimerPair();
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",""+ theSeqNo);
			aMap.put("#PP_CHECKED#","1");
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			if(aRs.next())
			{
				aPrimerPair = this.getPrimerPair(aRs);
			}
		}
		catch(SQLException aExp)
		{
			aExp.printStackTrace();
		}
		return aPrimerPair;
	}	
	
	/**
	 * Moves the checked flag. Parameter 1 is the flag value, 2 the sequence and 3 the pair number.
	 * Clearing runs before setting, so passing the same number as old and new leaves that pair
	 * checked. If the clearing update throws, the setting update does not run.
	 */
	public void updateSelectedPrimerPair(int theSeqNo , int theOldPPNo , int theNewPPNo)
	{
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
			PreparedStatement aStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStmt.setInt(1,0);
			aStmt.setInt(2,theSeqNo);
			aStmt.setInt(3,  theOldPPNo);
			aStmt.executeUpdate();
			// A second statement is prepared from the same query text for the setting step.
			aStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStmt.setInt(1,1);
			aStmt.setInt(2, theSeqNo);
			aStmt.setInt(3, theNewPPNo);
			aStmt.executeUpdate();
		}
		catch(SQLException aExp)
		{
			aExp.printStackTrace();
		}
	}
	
	/**
	 * Works as an upsert: the update runs first, and the insert runs only when no rows changed.
	 * That includes the case where the update threw, since aResult then stays 0. The two queries
	 * take sequence number and error text in opposite parameter order.
	 */
	public void addPrimerSearchError(int theSeqNo , String theError)
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
		int aResult = 0;
		try
		{
			PreparedStatement aStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aStmt.setString(1,theError);
			aStmt.setInt(2, theSeqNo);
			aResult = aStmt.executeUpdate();
			
		}
		catch(SQLException aExp)
		{
			aExp.printStackTrace();
		}
		if(aResult==0)
		{
			String aInsertQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
			try
			{
				PreparedStatement aStmt = PAppDataBase.getDatabase().getPreparedStatement(aInsertQuery);
				aStmt.setInt(1,theSeqNo);
				aStmt.setString(2,theError);
				aStmt.executeUpdate();
			}
			catch(SQLException aExp)
			{
				aExp.printStackTrace();
			}		
		}		
	}
	/**
	 * @see com.braderen.oligoproject.primer.database.AbstractPrimerModule#getSearchError(int)
	 */
	@Override
	public String getSearchError(int theSeqNo)
	{
		// Empty when the sequence has no error row; the column is resolved through column map 1,
		// not map 0 as for result rows.
		String aSearchError = "";
		try
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",""+ theSeqNo);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			if(aRs.next())
			{
				aSearchError = aRs.getString(getColumnName(1,"ERROR"));
			}
		}
		catch(SQLException aExp)
		{
			aExp.printStackTrace();
		}
		return aSearchError;
	}
	
	
	
	/**
	 * @see com.braderen.oligoproject.primer.database.AbstractPrimerModule#getExportRS(java.util.List, java.util.List)
	 */
	@Override
	public ResultSet getExportRS(List theColumnList, List theSeqNoList)
	{
		// Fills the export query with the given columns and sequence numbers and returns the open
		// result set for checked pairs, or null if any step throws.
		try
		{
			String aColsSet = SequenceUtil.formatListAsParens(theColumnList);
			// The parentheses produced by formatListAsParens are blanked so the columns are
			// substituted as a bare list, while the sequence number set keeps its parentheses.
			aColsSet = aColsSet.replace('(' , ' ');
			aColsSet = aColsSet.replace(')' , ' ');
			String aSeqNoSet = SequenceUtil.formatListAsParens(theSeqNoList); 
			String aQuery =  PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColsSet);
			aMap.put("#PP_CHECKED#","1");
			aMap.put("#SEQNOSET#",aSeqNoSet);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			return aRs;
		}
		catch(Exception aExp)
		{
			aExp.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Built the same way as getExportRS but from EXPORT_ERROR_QRY, with no #PP_CHECKED#
	 * placeholder.
	 */
	public ResultSet getExportErrorRS(List theColumnList , List theSeqNoList)
	{
		try
		{
			String aColsSet = SequenceUtil.formatListAsParens(theColumnList);
			aColsSet = aColsSet.replace('(' , ' ');
			aColsSet = aColsSet.replace(')' , ' ');
			String aSeqNoSet = SequenceUtil.formatListAsParens(theSeqNoList); 
			String aQuery =  PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColsSet);
			aMap.put("#SEQNOSET#",aSeqNoSet);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			return aRs;
		}
		catch(Exception aExp)
		{
			aExp.printStackTrace();
		}
		return null;		
	}
	
	/**
	 * Built the same way again from EXPORT_NOTPERF_QRY, also with no #PP_CHECKED# placeholder.
	 */
	public ResultSet getExportNotPerfRS(List theColumnList,List theSeqNoList)
	{
		try
		{
			String aColsSet = SequenceUtil.formatListAsParens(theColumnList);
			aColsSet = aColsSet.replace('(' , ' ');
			aColsSet = aColsSet.replace(')' , ' ');
			String aSeqNoSet = SequenceUtil.formatListAsParens(theSeqNoList); 
			String aQuery =  PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#",aColsSet);
			aMap.put("#SEQNOSET#",aSeqNoSet);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			return aRs;
		}
		catch(Exception aExp)
		{
			aExp.printStackTrace();
		}
		return null;	
	}	

/* Non-Javadoc.
 * @see com.braderen.oligoproject.primer.database.PrimerModule#getPrimerPair(int , int)
 */
@Override
public PrimerPair getPrimerPair(int theSeqNo , int thePairNo)
{
	// Looks up one pair by its number through #PPNOS_STR#, whether or not it is checked; an empty
	// PrimerPair comes back when nothing matches.
	PrimerPair aPrimerPair =  new PrimerPair();
	try
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PRM_ON_PPNOS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#",""+ theSeqNo);
		aMap.put("#PPNOS_STR#",""+ thePairNo);
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
		if(aRs.next())
		{
			aPrimerPair = this.getPrimerPair(aRs);
		}
	}
	catch(SQLException aExp)
	{
		aExp.printStackTrace();
	}
	return aPrimerPair;
}

/**
 * Runs one query per element of primerpairNo, and each element must be an Integer. Numbers with no
 * row are skipped, so the result can be shorter than the input while keeping its order.
 */
public Vector getPrimerPair(int seqno , int i ,Vector primerpairNo )
{
	// An SQL failure ends the loop and returns the pairs collected so far.
	Vector aPrimerPairVect =  new Vector();
	try
	{
		for(int j =0 ; j< primerpairNo.size(); j++)
		{
			int ppno= ((Integer) primerpairNo.get(j)).intValue();
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEACON_FOR_PPAIR_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#",""+ seqno);
			aMap.put("#PRIMERPAIRNO#",""+ ppno);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
			if(aRs.next())
			{
				PrimerPair aPrimerPair =  this.getPrimerPair(aRs);
				aPrimerPairVect.add(aPrimerPair);
			}
		}
	}
	catch(SQLException aExp)
	{
		aExp.printStackTrace();
	}
	return aPrimerPairVect;
}

public String getPrimerJunctionStatus(int theSeqNo)
{
	// The sequence number is concatenated straight into the SQL, and the table and CHECKED column
	// are named here rather than taken from the query section.
	String aQuery ="SELECT * FROM BEACONPRIMERRESULT WHERE SEQNO = "+ theSeqNo+" and CHECKED = 1 " ;
	String aJunctionString = "";
	try
	{
		ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
		// With several checked rows, the last one read wins; an empty string is returned when
		// there are none.
		while(aRs.next())
		{
    		aJunctionString = aRs.getString("JUNCTIONSTRING");
		}		
	}
	catch(Exception aExp)
	{
		aExp.printStackTrace();
	}
 	return aJunctionString;
}

@Override
public List getPrimerValuesList(int theSeqNo)
{
	// Returns the checked pair's SENSETM, ANTITM and PRODTAOPT in that fixed order, so callers
	// index by position; the list is empty when there is no checked pair.
	String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
	HashMap aMap = new HashMap();
	aMap.put("#SEQNO#",""+ theSeqNo);
	aMap.put("#PP_CHECKED#","1");
	aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
	List aValueList = new ArrayList();
	try
	{
		ResultSet aRs = PAppDataBase.getDatabase().executeQuery(aQuery);
		if(aRs.next())
		{
			aValueList.add(aRs.getObject("SENSETM"));
			aValueList.add(aRs.getObject("ANTITM"));
			aValueList.add(aRs.getObject("PRODTAOPT"));
		}
	}
	catch(Exception aExp)
	{
		aExp.printStackTrace();
	}
 	return aValueList;
}
/**
 * Copies the sense and antisense positions into the original position columns
 * of the records whose original positions are still 0.
 */
public void addOriginalPosition()
{
	try
	{
		// Reads SENSEPOS and ANTIPOS of every row in the table, across all sequences, and runs one
		// update per row read. The WHERE clause matches on the two positions, so one update can
		// also fill other rows that share the same pair of positions.
		ResultSet aRs=PAppDataBase.getDatabase().executeQuery("SELECT SENSEPOS,ANTIPOS FROM BEACONPRIMERRESULT");
		while(aRs.next())
		{
			int aSensePos=aRs.getInt("SENSEPOS"); 
			int anAntiPos=aRs.getInt("ANTIPOS");
			String anUpQuery="UPDATE BEACONPRIMERRESULT SET SENSEORIGINALPOSITION = ?, ANTISENSEORIGINALPOSITION = ? WHERE SENSEORIGINALPOSITION = 0 AND ANTISENSEORIGINALPOSITION = 0 AND SENSEPOS = ? AND ANTIPOS = ?";
			// A new statement is prepared for each row read.
			PreparedStatement aPreparedStmt= PAppDataBase.getDatabase().getPreparedStatement(anUpQuery);
			aPreparedStmt.setInt(1, aSensePos);
			aPreparedStmt.setInt(2,anAntiPos);
			aPreparedStmt.setInt(3, aSensePos);
			aPreparedStmt.setInt(4,anAntiPos);
			aPreparedStmt.executeUpdate();
		}
	}
	catch(SQLException aExp)
	{
		aExp.printStackTrace();
	}
}

/**
 * Returns the SEARCHTYPE of the last row the query yields (14 is a NASBA design). If there are no
 * rows or the query fails, it returns the default 16. Same as getSearchType of the beacon primer
 * class (027) under its other name.
 */
public int getSearchType(int seqNo) {
	int searchtype = 16;
	try {
		String qry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEARCHTYPE_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo + "");
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		while (rs.next()) {
			// The column is resolved through column map 0, as for the other result rows.
			searchtype = rs.getInt(getColumnName(getColNamesMap(0), "SEARCHTYPE"));
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return searchtype;
}

/**
 * Deletes the primer parameters the beacon junction search stored for a sequence (PRIMERPARAMETERS
 * row of mode 0, the primer parameters, and analysis type 26).
 */
public void deleteJunctionPrimerParam(int seqNo) {
	// The query comes from the PRIMERPARAMETERS section rather than this class's section. It is
	// filled with the same sequence, mode and analysis values that readJunction_BeaconPrimerParam
	// uses.
	String qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "DELETE_SEL_ANA_QRY");
	HashMap params = new HashMap();
	params.put("#SEQNO#", seqNo + "");
	params.put("#MODETYPE#", "0");
	params.put("#ANALYSISTYPE#", "26");
	qry = PAppDataBase.getQueryManager().getQuery(qry, params);
	PAppDataBase.getDatabase().executeUpdate(qry);
}

/**
 * Reads the primer parameters the beacon junction search stored for a sequence, or null when none
 * are stored.
 */
public PrimerParameters readJunction_BeaconPrimerParam(int seqNo) {
	PrimerParameters primerParams = null;
	try {
		String qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_HRM_QRY");
		HashMap params = new HashMap();
		params.put("#SEQNO#", seqNo + "");
		params.put("#MODETYPE#", "0");
		params.put("#ANALYSISTYPE#", "26");
		qry = PAppDataBase.getQueryManager().getQuery(qry, params);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
		if (rs.next()) {
			// Column 2 holds the stored object. If it is not a PrimerParameters, the cast throws,
			// the exception is printed and null is returned.
			primerParams = (PrimerParameters) rs.getObject(2);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return primerParams;
}

/**
 * Sets the junction status text of the beacon primer results of a sequence (an empty text clears
 * it).
 */
public void updateJunctionStrStatus(int seqNo, String junctionStatus) {
	try {
		// Updates every row of the sequence, checked or not, whereas getPrimerJunctionStatus reads
		// only checked rows.
		PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(
				"UPDATE BEACONPRIMERRESULT SET JUNCTIONSTRING = ? WHERE SEQNO = ?");
		statement.setString(1, junctionStatus);
		statement.setInt(2, seqNo);
		statement.executeUpdate();
	} catch (SQLException e) {
		e.printStackTrace();
	}
}
}
