/*
 * Stores and reads primer-pair search results and search-error messages for sequences. It does
 * this through SQL templates looked up under the EXPPRIMER section of the query manager.
 * Placeholders such as #SEQNO#, #MODE#, #FEATURENO#, #PP_CHECKED#, #COLUMNSSET# and #SEQNOSET# are
 * filled from a HashMap by textual substitution before execution. Writing goes through add: it
 * first clears earlier pair rows and amplicons for the sequence, mode and feature, then inserts
 * each pair under consecutive pair numbers and records the matching stretch of sequence bases
 * through AmpliconModule. Most reads fetch the pair row flagged as checked for the application
 * mode read from PApplication.itsSeqModule. They return it as display rows, a PrimerPair, a value
 * list or a raw ResultSet. SQL failures are printed and replaced by defaults such as an empty
 * string, -1, 0, an empty collection or null.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.database.AmpliconModule;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The EXPPRIMER variant of AbstractPrimerModule. Column tables and helpers such as itsPrimerCol,
 * getColumnName, getColNamesMap, setQueryParam and getPrimerPair(ResultSet) are inherited from
 * that superclass. The integer passed to getColumnName is 0 for pair-property columns and 1 for
 * the error column.
 */
public class ExpPrimerModule extends AbstractPrimerModule 
{
	public ExpPrimerModule()
	{
		// Every getQuery(itsSectionName, key) call in this class resolves its key inside this
		// section, so all templates used here come from the EXPPRIMER query set.
		itsSectionName = "EXPPRIMER";
	}
		
	@Override
	public void add(List primerPairs, int aSeqNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		AmpliconModule am = DBModuleFactory.getAmpliconModule();
		// The full base string is loaded once. Each pair's amplicon is later cut from it by primer
		// start positions, so those positions must fall inside this string.
		String seqBases = am.getSeqFromDB(aSeqNo);
		
		// Only the first selected feature is used. When the list is empty, featureNo stays -1, and
		// that -1 is passed to the delete, the amplicon delete and every inserted pair.
		List lListOfSeqFeatures = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(aSeqNo);
		int featureNo = -1;
		if (!lListOfSeqFeatures.isEmpty())
		{
			SeqFeature lSeqFeature = (SeqFeature)lListOfSeqFeatures.get(0);
			featureNo = lSeqFeature.getFeatureNo();
		}
			
		// Old pair rows and amplicons are removed before numbering starts. As a result, a repeated
		// run for the same sequence, mode and feature replaces its rows instead of adding to them.
		delete(aSeqNo,mode,featureNo);
		am.deleteAmplicon(-1,-1, aSeqNo, featureNo,1);
		
		try 
		{
			// The starting number is read after the delete, so it reflects only rows that survived
			// it. If GET_LAST_PPNO_FOR_SEQNO_QRY then returns 4 and three pairs are passed in,
			// they are stored as pairs 5, 6 and 7.
			int ppNo = getLastPPNo(aSeqNo);
			
			for (int i=0; i<primerPairs.size(); i++) 
			{	
				PrimerPair pp = (PrimerPair) primerPairs.get(i); 			
				// The query text is fetched and a new statement is prepared on each pass. No
				// statement is reused between pairs.
				String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
				
				// The feature number is written into the caller's PrimerPair object itself, not
				// just into the statement. The caller's list therefore carries the feature number
				// after this call.
				pp.setFeatureNo(featureNo);
				pst.setInt(1, pp.getFeatureNo());
				pst.setInt(2, aSeqNo);
				pst.setInt(3, ppNo+1);
				
				// Parameters 1 to 3 and 47 to 49 are bound here, and the positions in between are
				// left to setQueryParam. A column added to ADD_PROPS_QRY means shifting these
				// fixed indices in step with the helper.
				setQueryParam(pst, pp);
				pst.setInt(47, pp.getChecked());
				pst.setString(48, pp.getStatus());
				pst.setInt(49, mode);
				pst.executeUpdate();	
				// Start positions are treated as 1-based and the antisense start as inclusive. For
				// example, a sense start of 10 and an antisense start of 120 give substring(9,
				// 120), which is bases 10 to 120, or 111 characters. A position outside the string
				// throws, which ends the loop in the catch below.
				am.addAmplicon(-1,-1, aSeqNo, ppNo+1, 1,seqBases.substring(pp.getSensePrimer().getstartPos()-1,pp.getAntiSensePrimer().getstartPos()));
				// The counter advances only after both the pair row and its amplicon are written,
				// so the two share the same pair number.
				ppNo += 1;
			}
		} 
		catch (Exception e) 
		{
			// Any failure, such as an SQL error or a bad substring range, stops the remaining
			// pairs. Rows inserted by earlier passes are not removed by this method.
			e.printStackTrace();
		}
	}	
	
	@Override
	public void add(List primerPairs, int aSeqNo, int aFeatureNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		AmpliconModule am = DBModuleFactory.getAmpliconModule();
		String seqBases = am.getSeqFromDB(aSeqNo);
		delete(aSeqNo,mode,aFeatureNo);
		// Clears old pair rows and amplicons for this exact sequence, mode and feature before
		// numbering, matching the order used in the other add.
		am.deleteAmplicon(-1,-1, aSeqNo, aFeatureNo,1);
		
		try 
		{
			int ppNo = getLastPPNo(aSeqNo);
		
			for (int i=0; i<primerPairs.size(); i++) 
			{	
				PrimerPair pp = (PrimerPair) primerPairs.get(i); 			
				String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
				
				pp.setFeatureNo(aFeatureNo);
				pst.setInt(1, pp.getFeatureNo());
				pst.setInt(2, aSeqNo);
				pst.setInt(3, ppNo+1);
				
				setQueryParam(pst, pp);
				pst.setInt(47, pp.getChecked());
				pst.setString(48, pp.getStatus());
				pst.setInt(49, mode);
				pst.executeUpdate();
				// Cuts the amplicon from sense start minus one up to the antisense start, as in
				// the other add. This call also passes aFeatureNo, so each amplicon row is tied to
				// the feature as well as the pair number.
				am.addAmplicon(-1,-1,aSeqNo,aFeatureNo, ppNo+1,1,seqBases.substring(pp.getSensePrimer().getstartPos()-1, pp.getAntiSensePrimer().getstartPos()));
				ppNo += 1;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first column of the first row of GET_LAST_PPNO_FOR_SEQNO_QRY. It returns 0 both
	 * when that value is SQL NULL (JDBC getInt maps NULL to 0) and when reading the row raises an
	 * SQLException, which is printed. Callers use the result as the base for new pair numbers.
	 */
	public int getLastPPNo(int aSeqNo)
	{
		int ppNo=0;
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_LAST_PPNO_FOR_SEQNO_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		// The two-argument getQuery substitutes map entries into the template text. The sequence
		// number therefore becomes part of the SQL string rather than a bound parameter.
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
		
		try 
		{
			// The result of next() is not tested. If the query returns no row, the following
			// getInt is what fails, and the method falls back to 0.
			aResultSet.next();
			ppNo = (int) aResultSet.getInt(1);
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		return ppNo;		
	}
	
	@Override
	public void delete(int aSeqNo) 
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		PAppDataBase.getDatabase().executeUpdate(aQuery);	
		
		// A new map is built for the error query. The same key is placed again instead of reusing
		// the first map.
		aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		
		aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		PAppDataBase.getDatabase().executeUpdate(aQuery);			
	}
	
	
	/**
	 * Like delete(int), but both the property and error templates also receive #MODE#. This lets
	 * rows of one application mode be cleared on their own.
	 */
	public void delete(int aSeqNo, int mode) 
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_PROPS_QRY");
		
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		PAppDataBase.getDatabase().executeUpdate(aQuery);	
		
		aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MODE_ERR_QRY");
		
		aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		PAppDataBase.getDatabase().executeUpdate(aQuery);			
	}	
	
	/**
	 * Used by both add methods before inserting. It fills #SEQNO#, #MODE# and #FEATURENO# in the
	 * property delete and the error delete, so a featureNo of -1 is substituted literally as -1.
	 */
	public void delete(int aSeqNo, int mode, int featureNo) 
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEQ_FEATURENO_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		PAppDataBase.getDatabase().executeUpdate(aQuery);	
		
		aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEQ_FEATURE_MODE_ERR_QRY");
		aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		PAppDataBase.getDatabase().executeUpdate(aQuery);			
	}	
	
	/**
	 * Deletes property and error rows for many sequences, one substituted id string per batch. An
	 * empty list does nothing. Every element must be an Integer, or the cast throws
	 * ClassCastException.
	 */
	public void delete(List aSeqNoList) 
	{
		if (aSeqNoList.size() > 0)
		{
			int counter = 0;
			int startPos = 0;			
			while (startPos < aSeqNoList.size())
			{				
				// sequence numbers are deleted in batches of at most 500
				String ids = " ";
				// The inner loop stops at the end of the list or after 500 ids. For example, 1203
				// ids run as batches of 500, 500 and 203.
				while (((startPos + counter) < aSeqNoList.size()) && (counter < 500))
				{
					ids += ((Integer)aSeqNoList.get(startPos + counter)).intValue() + ",";
					counter++;
				}
				// Drops the trailing comma. A batch of 3 and 7 becomes " 3,7", and this text
				// replaces #SEQNO# in both multiple-delete templates.
				ids = ids.substring(0,ids.length()-1);
				String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_PROPS_QRY");
				
				HashMap aMap = new HashMap();			
				aMap.put("#SEQNO#", ids);
				aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
				PAppDataBase.getDatabase().executeUpdate(aQuery);	
				
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_MULTIPLE_ERR_QRY");
						
				aMap = new HashMap();			
				aMap.put("#SEQNO#", ids);
				aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
				PAppDataBase.getDatabase().executeUpdate(aQuery);
				
				// Moves the window past the ids just sent and resets the batch count. The outer
				// loop ends once startPos reaches the list size.
				startPos = startPos + counter;
				counter = 0;
			}
		}
		
	}
	
	@Override
	public Vector getDataVector(int aSeqNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#PP_CHECKED#", "1");
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);				
		
	    Vector aVector = new Vector();
	    try 
	    {
	    	ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
	    	if (aResultSet.next()) 
	    	{
				Vector lPrimerRow1 = new Vector();
				Vector lPrimerRow2 = new Vector();
				
				Vector[] lPrimersRow = new Vector[]{lPrimerRow1,lPrimerRow2};
				
				lPrimersRow[0].add("Sense");
				lPrimersRow[1].add("Anti-sense");
			
				
				// Each primer row becomes a label, 10 formatted values from itsPrimerCol[i][0..9],
				// two blank cells, then the value of itsPrimerCol[i][10]. That makes 14 cells.
				for (int i=0; i<2; i++)
				{
					for (int j=0; j<10; j++) 
					{	
						Object aObject = aResultSet.getObject(itsPrimerCol[i][j]);
						lPrimersRow[i].add(SequenceUtil.formatValue(aObject));
					}		
					lPrimersRow[i].add("");
					lPrimersRow[i].add("");
					Object aObject = aResultSet.getObject(itsPrimerCol[i][10]);
					lPrimersRow[i].add(SequenceUtil.formatValue(aObject));				
					aVector.add(lPrimersRow[i]);
				}

				// Cells 7 and 8 of each primer row start out holding the 7th and 8th fetched
				// values. They are overwritten below, so the columns fetched for those cells never
				// reach the display.
				HashMap aColumnMap = getColNamesMap(0);
				
				// Shows the smaller of the two hairpin values. For example, readings of -3.2 and
				// -5.1 display as -5.1. The dimer cell and the antisense row below follow the same
				// rule.
				float sensehp = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "SENSEHPDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "SENSEHPDGINTR")));
				lPrimersRow[0].set(7, SequenceUtil.formatFloat(sensehp));
				
				float sensedimer = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "SENSEDIMERDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "SENSEDIMERDGINTR")));
				lPrimersRow[0].set(8, SequenceUtil.formatFloat(sensedimer));
				
				float antiHp = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "ANTIHPDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "ANTIHPDGINTR")));
				lPrimersRow[1].set(7, SequenceUtil.formatFloat(antiHp));
				
				float antiDimer = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "ANTIDIMERDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "ANTIDIMERDGINTR")));
				lPrimersRow[1].set(8, SequenceUtil.formatFloat(antiDimer));

				Vector lProductRow = new Vector();
				lProductRow.add("Product");
				
				// The Product row lines up with the primer rows. Its cells are: label, PAIRRATING,
				// two blanks, PRODLENGTH, PRODTM, five blanks, PRODTAOPT, the cross-dimer minimum
				// and a final blank, giving 14 cells.
				Object aObject = aResultSet.getObject(getColumnName(aColumnMap, "PAIRRATING"));
				lProductRow.add(SequenceUtil.formatValue(aObject));
				// PRODLENGTH is read here but appended only after the two blanks, so its value
				// lands in cell 4.
				aObject = aResultSet.getObject(getColumnName(aColumnMap, "PRODLENGTH"));
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add(SequenceUtil.formatValue(aObject));
				aObject = aResultSet.getObject(getColumnName(aColumnMap, "PRODTM"));
				lProductRow.add(SequenceUtil.formatValue(aObject));
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add("");
				aObject = aResultSet.getObject(getColumnName(aColumnMap, "PRODTAOPT"));
				lProductRow.add(SequenceUtil.formatValue(aObject));		
				
				float crosstedimer = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "CROSSDIMERDGINTR")), aResultSet.getFloat(getColumnName(aColumnMap, "CROSSDIMERDG3END")));
				lProductRow.add(SequenceUtil.formatFloat(crosstedimer));
				lProductRow.add("");
				aVector.add(lProductRow);							
	    	}
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
		return aVector;
	}

	@Override
	public Vector getDataVector(int aSeqNo,int aFeatureNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_FEATURE_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#PP_CHECKED#", "1");
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
					
	    Vector aVector = new Vector();
	    try 
	    {
	    	ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
	    	if (aResultSet.next()) 
	    	{
	    		Vector lPrimerRow1 = new Vector();
				Vector lPrimerRow2 = new Vector();
				
				Vector[] lPrimersRow = new Vector[]{lPrimerRow1,lPrimerRow2};
				
				lPrimersRow[0].add("Sense");
				lPrimersRow[1].add("Anti-sense");
				
				for (int i=0; i<2; i++)
				{
					for (int j=0; j<10; j++) 
					{	
						Object aObject = aResultSet.getObject(itsPrimerCol[i][j]);
						lPrimersRow[i].add(SequenceUtil.formatValue(aObject));
					}		
					lPrimersRow[i].add("");
					lPrimersRow[i].add("");
					Object aObject = aResultSet.getObject(itsPrimerCol[i][10]);
					lPrimersRow[i].add(SequenceUtil.formatValue(aObject));				
					aVector.add(lPrimersRow[i]);
				}
				HashMap aColumnMap = getColNamesMap(0);
				
				float sensehp = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "SENSEHPDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "SENSEHPDGINTR")));
				lPrimersRow[0].set(7, SequenceUtil.formatFloat(sensehp));
				
				float sensedimer = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "SENSEDIMERDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "SENSEDIMERDGINTR")));
				lPrimersRow[0].set(8, SequenceUtil.formatFloat(sensedimer));
				
				float antiHp = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "ANTIHPDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "ANTIHPDGINTR")));
				lPrimersRow[1].set(7, SequenceUtil.formatFloat(antiHp));
				
				float antiDimer = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "ANTIDIMERDG3END")), aResultSet.getFloat(getColumnName(aColumnMap, "ANTIDIMERDGINTR")));
				lPrimersRow[1].set(8, SequenceUtil.formatFloat(antiDimer));
				
				Vector lProductRow = new Vector();
				lProductRow.add("Product");
				
				Object aObject = aResultSet.getObject(getColumnName(aColumnMap, "PAIRRATING"));
				lProductRow.add(SequenceUtil.formatValue(aObject));
				aObject = aResultSet.getObject(getColumnName(aColumnMap, "PRODLENGTH"));
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add(SequenceUtil.formatValue(aObject));
				aObject = aResultSet.getObject(getColumnName(aColumnMap, "PRODTM"));
				lProductRow.add(SequenceUtil.formatValue(aObject));
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add("");
				lProductRow.add("");
				aObject = aResultSet.getObject(getColumnName(aColumnMap, "PRODTAOPT"));
				lProductRow.add(SequenceUtil.formatValue(aObject));		
				float crosstedimer = Math.min(aResultSet.getFloat(getColumnName(aColumnMap, "CROSSDIMERDGINTR")), aResultSet.getFloat(getColumnName(aColumnMap, "CROSSDIMERDG3END")));
				lProductRow.add(SequenceUtil.formatFloat(crosstedimer));
				lProductRow.add("");
				aVector.add(lProductRow);		
	    	}
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
		return aVector;
	}	
	
	@Override
	public String getPrimerSeq(int aSeqNo, boolean isSense) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String primerSeq ="";
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
			aMap.put("#PP_CHECKED#", "1");
			aMap.put("#MODE#", (new Integer(mode)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			
			if (aResultSet.next()) 
			{
				if (isSense) 
				{
					primerSeq = aResultSet.getString(getColumnName(0, "SENSESEQBASE"));
				} 
				else 
				{
					primerSeq = aResultSet.getString(getColumnName(0, "ANTISEQBASE"));
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}

		return primerSeq;
	}
	
	/**
	 * Same as getPrimerSeq(int, boolean), with #FEATURENO# added to GET_BEST_BASES_FEATURE_QRY so
	 * the checked pair is looked up within one feature.
	 */
	public String getPrimerSeq(int aSeqNo, int aFeatureNo, boolean isSense) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String primerSeq ="";
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_FEATURE_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
			aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
			aMap.put("#PP_CHECKED#", "1");
			aMap.put("#MODE#", (new Integer(mode)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			
			if (aResultSet.next()) 
			{
				if (isSense) 
				{
					primerSeq = aResultSet.getString(getColumnName(0, "SENSESEQBASE"));
				} 
				else 
				{
					primerSeq = aResultSet.getString(getColumnName(0, "ANTISEQBASE"));
				}
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}

		return primerSeq;
	}
	
	@Override
	public ResultSet getAlternateRS(int aSeqNo)
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		return PAppDataBase.getDatabase().executeQuery(aQuery);		
	}
	
	@Override
	public ResultSet getAlternateRS(int aSeqNo, int aFeatureNo)
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_FEATURE_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
		
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		return PAppDataBase.getDatabase().executeQuery(aQuery);		
	}
	
	@Override
	public ResultSet getAltRSWithRelPos(int aSeqNo)
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_RELPOS_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		return PAppDataBase.getDatabase().executeQuery(aQuery);		
	}	
	
	@Override
	public ResultSet getAltRSWithRelPos(int aSeqNo,int aFeatureNo)
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_RELPOS_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#MODE#", (new Integer(mode)).toString());
		
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		return PAppDataBase.getDatabase().executeQuery(aQuery);		
	}	
	
	@Override
	public int getPrimerPairNum(int aSeqNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		int pairNo =-1;
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#PP_CHECKED#", "1");
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		
		ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
		try 
		{
			while (aResultSet.next()) 
			{
				pairNo = (int)aResultSet.getInt(getColumnName(0, "PRIMERPAIRNO"));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		return pairNo;
	}	
	
	@Override
	public int getPrimerPairNum(int aSeqNo,int aFeatureNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		int pairNo =-1;
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY_FEATURENO");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
		aMap.put("#PP_CHECKED#", "1");
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
		
		ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
		try 
		{
			while (aResultSet.next()) 
			{
				pairNo = (int)aResultSet.getInt(getColumnName(0, "PRIMERPAIRNO"));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		return pairNo;
	}		
	
	@Override
	public PrimerPair getPrimerPair(int aSeqNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		PrimerPair primerPair = new PrimerPair();
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
			aMap.put("#PP_CHECKED#", "1");
			aMap.put("#MODE#", (new Integer(mode)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
			
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			if (aResultSet.next()) 
			{
				primerPair = getPrimerPair(aResultSet);
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		return primerPair;
	}	
	
	@Override
	public PrimerPair getPrimerPair(int aSeqNo,int aFeatureNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		PrimerPair primerPair = new PrimerPair();
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_FEATURE_PROPS_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
			aMap.put("#PP_CHECKED#", "1");			
			aMap.put("#MODE#", (new Integer(mode)).toString());
			aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
			
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			if (aResultSet.next()) 
			{
				primerPair = getPrimerPair(aResultSet);
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		return primerPair;
	}	
	
	/**
	 * Moves the checked flag: the first update writes 0 for the old pair, the second writes 1 for
	 * the new pair. Because of this order, passing the same number twice leaves that pair checked.
	 * If the first update throws, the second is skipped.
	 */
	public void updateSelectedPrimerPair(int aSeqNo, int oldPrimerPairNum, int newPrimerPairNum) 
	{
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			
			// Parameter order for UPDATE_CHK_PROPS_QRY is flag value, sequence number, pair
			// number.
			pst.setInt(1, 0);
			pst.setInt(2, aSeqNo);
			pst.setInt(3, oldPrimerPairNum);
			pst.executeUpdate();
			
			// A new statement is prepared for the second update instead of rebinding the first
			// one.
			pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			pst.setInt(1, 1);
			pst.setInt(2, aSeqNo);
			pst.setInt(3, newPrimerPairNum);
			pst.executeUpdate();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}	
	
		
	/**
	 * Same uncheck-then-check sequence as the three-argument version. The feature number is bound
	 * as parameter 4 of UPDATE_CHK_PROPS_QRY_FEATURE in both updates.
	 */
	public void updateSelectedPrimerPair(int aSeqNo,int aFeatureNo,  int oldPrimerPairNum, int newPrimerPairNum) 
	{
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY_FEATURE");
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			
			pst.setInt(1, 0);
			pst.setInt(2, aSeqNo);
			pst.setInt(3, oldPrimerPairNum);
			pst.setInt(4, aFeatureNo);
			pst.executeUpdate();
			
			pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			pst.setInt(1, 1);
			pst.setInt(2, aSeqNo);
			pst.setInt(3, newPrimerPairNum);
			pst.setInt(4, aFeatureNo);		
			pst.executeUpdate();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * Stores an error message for the sequence and current mode by updating first and inserting
	 * only if nothing was updated. This keeps at most one insert per call.
	 */
	public void addPrimerSearchError(int aSeqNo, String aError) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");	
		
		int resultRow = 0;
		try 
		{
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// Parameter order for UPDATE_ERR_QRY is message, sequence, mode. ADD_ERR_QRY below
			// uses sequence, message, mode, so the two bindings must not be copied across.
			pst.setString(1, aError);
			pst.setInt(2, aSeqNo);
			pst.setInt(3,mode);
			
			resultRow = pst.executeUpdate();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		// resultRow stays 0 both when no existing row matched and when the update threw. In either
		// case an insert is attempted.
		if (resultRow == 0) 
		{
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");	
			try 
			{
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
				pst.setInt(1, aSeqNo);
				pst.setString(2, aError);
				pst.setInt(3, mode);
				pst.executeUpdate();
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Same update-then-insert approach as addPrimerSearchError(int, String), with the feature
	 * number bound as parameter 4 of the update and parameter 2 of the insert.
	 */
	public void addPrimerSearchError(int aSeqNo, int aFeatureNo, String aError) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATURENO_ERR_QRY");	
		
		int resultRow = 0;
		try 
		{
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			pst.setString(1, aError);
			pst.setInt(2, aSeqNo);
			pst.setInt(3,mode);
			pst.setInt(4,aFeatureNo);
			
			resultRow = pst.executeUpdate();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		if (resultRow == 0) 
		{
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_FEATURENO_ERR_QRY");	
			try 
			{
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
				pst.setInt(1, aSeqNo);
				pst.setInt(2,aFeatureNo);
				pst.setString(3, aError);
				pst.setInt(4, mode);
				pst.executeUpdate();
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public String getSearchError(int aSeqNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String errorMsg = "";
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
			aMap.put("#MODE#", (new Integer(mode)).toString());
			
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			if (aResultSet.next()) 
			{
				errorMsg = aResultSet.getString(getColumnName(1, "ERROR"));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}

		return errorMsg;
	}
	
	@Override
	public String getSearchError(int aSeqNo,int aFeatureNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		String errorMsg = "";
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_FEATURE_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
			aMap.put("#MODE#", (new Integer(mode)).toString());
			aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			if (aResultSet.next()) 
			{
				errorMsg = aResultSet.getString(getColumnName(1, "ERROR"));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}

		return errorMsg;
	}	
	
	@Override
	public ResultSet getExportRS(List aColList, List aSeqNos) 
	{
		try 
		{
			String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = aSeqNos.toString().replace('[', '(').replace(']', ')');
    
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_FEATURE_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
			aMap.put("#PP_CHECKED#", "1");
			aMap.put("#SEQNOSET#", seqNoList);				
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);				
			return PAppDataBase.getDatabase().executeQuery(aQuery);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same text building as getExportRS(List, List). isFeature chooses between the feature and
	 * plain export templates.
	 */
	public ResultSet getExportRS(List aColList, List aSeqNos,boolean isFeature) 
	{
		try 
		{
			String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = aSeqNos.toString().replace('[', '(').replace(']', ')');

			String aQuery ="";
			if(isFeature)
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_FEATURE_QRY");
			else
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
			aMap.put("#PP_CHECKED#", "1");
			aMap.put("#SEQNOSET#", seqNoList);				
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);						
			
			return PAppDataBase.getDatabase().executeQuery(aQuery);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}	
	/**
	 * Exports one sequence. A featureNo other than -1 selects the feature template with #SEQNO#
	 * and #FEATURENO#. A featureNo of -1 selects EXPORT_PROPS_QRY, which substitutes only #SEQNO#.
	 */
	public ResultSet getExportRS(ArrayList aColList,int aSeqNo,int featureNo,boolean dummy) 
	{
		 try 
		 {
	    	String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
	    	String aQuery = "";
	        if(featureNo != -1)
	        {
	        	aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_FEATURE_QRY");
	            HashMap aMap = new HashMap();
	            aMap.put("#COLUMNSSET#", colList);
	            aMap.put("#PP_CHECKED#", "1");
	            aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
	            aMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
	            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);			
	            return PAppDataBase.getDatabase().executeQuery(aQuery);
	        }
	        else
	        {
	            	// The column list is cloned so the replacements below do not change the
	            	// caller's list.
	            	ArrayList aNewColsList = (ArrayList)aColList.clone();
	            	if(dummy)
	            	{
	            		// blank out the feature columns
	                	int key = aNewColsList.indexOf("FEATUREINFO.BASES MUTANTBASE");
	                	// Both feature column names must be present in the list. Otherwise indexOf
	                	// gives -1, set(-1) throws, and the method returns null. Replacing them
	                	// with the literal ' ' keeps the column count unchanged.
	                	int key1 = aNewColsList.indexOf("FEATUREINFO.STARTPOS");
	                	aNewColsList.set(key, "\' \'");
	                	aNewColsList.set(key1, "\' \'");
	                	colList = aNewColsList.toString().replace('[', ' ').replace(']', ' ');
	            	}
	            	aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
	                HashMap aMap = new HashMap();
	                aMap.put("#COLUMNSSET#", colList);
	                aMap.put("#PP_CHECKED#", "1");
	                aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
	                aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);			
	                return PAppDataBase.getDatabase().executeQuery(aQuery);	        	
	        }
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return null;
	}
	
	/**
	 * Export over many sequences using EXPORT_PROPS_ALL_FEATURE_QRY. It fills only #COLUMNSSET#
	 * and #SEQNOSET#, with no #PP_CHECKED# value, and returns null on any exception.
	 */
	public ResultSet getAllExportRS(List aColList, List aSeqNos) 
	{
		try 
		{
			String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = aSeqNos.toString().replace('[', '(').replace(']', ')');
    
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_FEATURE_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
			aMap.put("#SEQNOSET#", seqNoList);				
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);				
			return PAppDataBase.getDatabase().executeQuery(aQuery);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}	
	
	/**
	 * Same as getAllExportRS(List, List), except that isFeature picks the feature template or
	 * EXPORT_PROPS_ALL_QRY.
	 */
	public ResultSet getAllExportRS(List aColList, List aSeqNos,boolean isFeature) 
	{
		try 
		{
			String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = aSeqNos.toString().replace('[', '(').replace(']', ')');

			String aQuery ="";
			if(isFeature)
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_FEATURE_QRY");
			else
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
			aMap.put("#SEQNOSET#", seqNoList);				
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);						
			
			return PAppDataBase.getDatabase().executeQuery(aQuery);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}	

	
	
	/**
	 * Single-sequence counterpart of the multi-sequence getAllExportRS. It uses the all-rows
	 * templates, with featureNo -1 meaning the plain template, and fills no #PP_CHECKED# value.
	 */
	public ResultSet getAllExportRS(ArrayList aColList,int aSeqNo,int featureNo,boolean dummy) 
	{
		 try 
		 {
	    	String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
	    	String aQuery = "";
	        if(featureNo != -1)
	        {
	        	aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_FEATURE_QRY");
	            HashMap aMap = new HashMap();
	            aMap.put("#COLUMNSSET#", colList);
	            aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
	            aMap.put("#FEATURENO#", (new Integer(featureNo)).toString());
	            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);			
	            PAppDataBase.getDatabase().executeQuery(aQuery);
	        }
	        else
	        {
	            	ArrayList aNewColsList = (ArrayList)aColList.clone();
	            	// As in getExportRS, the two feature column names must appear in the list when
	            	// dummy is true. Otherwise the method ends in the catch and returns null.
	            	if(dummy)
	            	{
	                	int key = aNewColsList.indexOf("FEATUREINFO.BASES MUTANTBASE");
	                	int key1 = aNewColsList.indexOf("FEATUREINFO.STARTPOS");
	                	aNewColsList.set(key, "\' \'");
	                	aNewColsList.set(key1, "\' \'");
	                	colList = aNewColsList.toString().replace('[', ' ').replace(']', ' ');
	            	}
	            	aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_ALL_QRY");
	                HashMap aMap = new HashMap();
	                aMap.put("#COLUMNSSET#", colList);
	                aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
	                aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);			
	                PAppDataBase.getDatabase().executeQuery(aQuery);	        	
	        	
	        }
	        // Returns a ResultSet from executing the query text as built by whichever branch ran
	        // above.
	        return PAppDataBase.getDatabase().executeQuery(aQuery);
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return null;
	}	

	
	/**
	 * Exports error rows for many sequences through EXPORT_ERROR_QRY, using the same
	 * bracket-replaced column and sequence text as the property exports.
	 */
	public ResultSet getExportErrorRS(List aColList, List aSeqNos) 
	{
		try 
		{
			String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = aSeqNos.toString().replace('[', '(').replace(']', ')');
    
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
			aMap.put("#SEQNOSET#", seqNoList);				
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);	
			return PAppDataBase.getDatabase().executeQuery(aQuery);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Note the negation: the plain error template is used when isFeatureNo is false, and
	 * EXPORT_ERROR_FEATURENO_QRY when it is true.
	 */
	public ResultSet getExportErrorRS(List aColList, List aSeqNos,boolean isFeatureNo) 
	{
		try 
		{
			String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
			String seqNoList = aSeqNos.toString().replace('[', '(').replace(']', ')');

			String aQuery ="";
			
			if(!isFeatureNo)
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			else
				aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_FEATURENO_QRY");
			
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
			aMap.put("#SEQNOSET#", seqNoList);				
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);						
			return PAppDataBase.getDatabase().executeQuery(aQuery);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Exports the error row of one sequence. A feature number other than -1 uses query text built
	 * inline here. A feature number of -1 uses EXPORT_ERROR_QRY with the same dummy column
	 * blanking as the other single-sequence exports.
	 */
	public ResultSet getExportErrorRS(ArrayList aColList,int aSeqNo,int aFeatureNo,boolean dummy) 
	{
	try 
	{
		String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
		
		String aQuery="";
		if(aFeatureNo != -1)
		{
			aQuery = "SELECT SEQNO,#COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE, EXPPRIMERERROR WHERE FEATUREINFO.FEATURENO = EXPPRIMERERROR.FEATURENO AND FEATUREINFO.SEQNO = EXPPRIMERERROR.SEQNO AND  EXPPRIMERERROR.SEQNO=NSEQUENCE.SEQNO AND  SEQNO = #SEQNO# AND EXPPRIMERERROR.FEATURENO = #FEATURENO#";
			System.out.println("1111 aQuery "+aQuery);
			HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
	        aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
	        aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
	        // The inline SQL passes through the same placeholder substitution as the templates
	        // loaded from the query manager.
	        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);	
	        return PAppDataBase.getDatabase().executeQuery(aQuery);
		}
		else
		{
	    	ArrayList aNewColsList = (ArrayList)aColList.clone();
	    	if(dummy)
	    	{
	        	int key = aNewColsList.indexOf("FEATUREINFO.BASES MUTANTBASE");
	        	int key1 = aNewColsList.indexOf("FEATUREINFO.STARTPOS");
	        	aNewColsList.set(key, "\' \'");
	        	aNewColsList.set(key1, "\' \'");
	        	colList = aNewColsList.toString().replace('[', ' ').replace(']', ' ');
	    	}
	    	aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
		  	
		  	HashMap aMap = new HashMap();
			aMap.put("#COLUMNSSET#", colList);
            aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);	
            return PAppDataBase.getDatabase().executeQuery(aQuery);

		}
		
	}
	catch (Exception e) {
	  e.printStackTrace();
	}
	return null;
	}

	/**
	 * Exports rows from EXPORT_NOTPERF_QRY for many sequences. Here the sequence text comes from
	 * SequenceUtil.formatListAsParens, and any square brackets in its output are then turned into
	 * parentheses.
	 */
	public ResultSet getExportNotPerfRS(List aColList, List aSeqNos) 
	{
	try 
	{
	String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
	String seqNoList = SequenceUtil.formatListAsParens(aSeqNos).replace('[', '(').replace(']', ')');
	
	String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
	
	HashMap aMap = new HashMap();
	aMap.put("#COLUMNSSET#", colList);
	aMap.put("#SEQNOSET#", seqNoList);
	aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		

    return PAppDataBase.getDatabase().executeQuery(aQuery);
	} 
	catch (Exception e) {
	e.printStackTrace();
	}
    return null;
	}

	/**
	 * Single-sequence form of getExportNotPerfRS. It substitutes #SEQNO# and, when dummy is true,
	 * blanks the two feature columns on a cloned list. It returns null if either column name is
	 * missing or the query fails.
	 */
	public ResultSet getExportNotPerfRS(ArrayList aColList, int aSeqNo,boolean dummy) 
	{
	 try 
	 {
		String colList = aColList.toString().replace('[', ' ').replace(']', ' ');
    	ArrayList aNewColsList = (ArrayList)aColList.clone();
    	if(dummy)
    	{
        	int key = aNewColsList.indexOf("FEATUREINFO.BASES MUTANTBASE");
        	int key1 = aNewColsList.indexOf("FEATUREINFO.STARTPOS");
        	aNewColsList.set(key, "\' \'");
        	aNewColsList.set(key1, "\' \'");
        	colList = aNewColsList.toString().replace('[', ' ').replace(']', ' ');
    	}
    	String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#COLUMNSSET#", colList);
        aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);			
        return PAppDataBase.getDatabase().executeQuery(aQuery);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    
    
    return null;
	}

	@Override
	public List getPrimerValuesList(int aSeqNo)
	{
		int mode = PApplication.itsSeqModule.getAppMode();		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#PP_CHECKED#", "1");
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);				
		
		List lVector = new ArrayList();
	    try 
	    {
	    	ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
	    	if (aResultSet.next()) 
	    	{
	    		lVector.add((Object)aResultSet.getObject("SENSETM"));
	    		lVector.add((Object)aResultSet.getObject("ANTITM"));
	    		lVector.add((Object)aResultSet.getObject("PRODTAOPT"));
	    	}
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }		
		
		return lVector;
	}
	
	@Override
	public List getPrimerValuesList(int aSeqNo, int aFeatureNo) 
	{
		int mode = PApplication.itsSeqModule.getAppMode();		
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_FEATURE_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", (new Integer(aSeqNo)).toString());
		aMap.put("#PP_CHECKED#", "1");
		aMap.put("#MODE#", (new Integer(mode)).toString());
		aMap.put("#FEATURENO#", (new Integer(aFeatureNo)).toString());
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
					
		List lVector = new ArrayList();
	    try 
	    {
	    	ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
	    	if (aResultSet.next()) 
	    	{
	    		lVector.add((Object)aResultSet.getObject("SENSETM"));
	    		lVector.add((Object)aResultSet.getObject("ANTITM"));
	    		lVector.add((Object)aResultSet.getObject("PRODTAOPT"));
	    	}
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }		
		
		return lVector;
	}
	
	/**
	 * Uses the same checked-pair query as getPrimerPair(int) but converts every returned row. The
	 * list therefore holds as many pairs as the query yields, possibly none.
	 */
	public List getPrimerPairList(int seqNo)
	{
		int mode = PApplication.itsSeqModule.getAppMode();
		
		List aPrimerPairList = new ArrayList();
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(seqNo)).toString());
			aMap.put("#PP_CHECKED#", "1");
			aMap.put("#MODE#", (new Integer(mode)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
			
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			while (aResultSet.next()) 
			{
				aPrimerPairList.add(getPrimerPair(aResultSet));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		
		return aPrimerPairList;
}
	
	/**
	 * Converts every row of GET_ALL_PRIMERPAIR_QRY for the sequence into a PrimerPair. Only
	 * #SEQNO# is substituted, so neither mode nor checked flag takes part. An SQLException keeps
	 * the pairs read so far.
	 */
	public List getAllPrimerPairList(int seqNo)
	{
		PApplication.itsSeqModule.getAppMode();
		
		List aPrimerPairList = new ArrayList();
		try 
		{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PRIMERPAIR_QRY");
			HashMap aMap = new HashMap();
			aMap.put("#SEQNO#", (new Integer(seqNo)).toString());
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);		
			
			ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
			while (aResultSet.next()) 
			{
				aPrimerPairList.add(getPrimerPair(aResultSet));
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		
		return aPrimerPairList;
    }	
}
