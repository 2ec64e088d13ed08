/*
 * Stores and reads SYBR Green primer-pair search results keyed by sequence number. Most queries
 * are looked up under section "SYBRPRIMER", and their #TAG# placeholders are filled from a map
 * before running. add and delete manage the property rows and error rows. The getters and display
 * builders read the row flagged CHECKED = 1 as the selected pair, or every row, and flatten it
 * into string vectors using the itsPrimerCol names, which initializeColNamesArr must fill first.
 * Most methods print exceptions and return an empty, null or default value instead of throwing.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Primer module for the SYBR Green result tables. itsPrimerCol, itsSectionName, getColNamesMap,
 * getColumnName, setQueryParam and getPrimerPair(ResultSet) are used here but declared in
 * AbstractPrimerModule.
 */
public class SYBRGreenPrimerModule extends AbstractPrimerModule
{

	public final int MUT_TBL_INDEX = 10;

	/** Search mode name of the junction primer search; set by the al frame as for the other primer modules. */
	public static String JUNCTION_PRIMER_SEARCH = null;

	public SYBRGreenPrimerModule()
	{
		// Section key for every query this module fetches from the query manager. The fixed SQL
		// strings in getDataVectorForEvaluate, getPrimerJunctionStatus and updateJunctionStrStatus
		// do not go through it.
		itsSectionName = "SYBRPRIMER";
	}

	@Override
	public void add(List primerpairList, int oSeqNo)
	{
		// Property and error rows of the sequence are removed first, so a second call replaces the
		// results rather than appending to them; an empty list just clears the sequence.
		delete(oSeqNo);

		try
		{
			// An exception ends the loop. Pairs already inserted stay, the remaining pairs are
			// skipped, and the exception is only printed.
			for(int i=0; i < primerpairList.size(); i++)
			{
				PrimerPair primerPair = (PrimerPair)primerpairList.get(i);
				String oPrimerQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement oPrimerStmt = PAppDataBase.getDatabase().getPreparedStatement(oPrimerQuery);

				oPrimerStmt.setInt(1, oSeqNo);
				oPrimerStmt.setInt(2, i + 1);
				setQueryParam(oPrimerStmt, primerPair);
				// Checked flag, status text and the two primer orientations fill the last four
				// placeholders.
				oPrimerStmt.setInt(46, primerPair.getChecked());
				oPrimerStmt.setString(47, primerPair.getStatus());
				oPrimerStmt.setString(48, primerPair.getSensePrimer().getOrientation());
				oPrimerStmt.setString(49, primerPair.getAntiSensePrimer().getOrientation());

				oPrimerStmt.executeUpdate();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void delete(int seqNo) 
	{	
		String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap oTagMap = new HashMap();
		oTagMap.put("#SEQNO#", ""+seqNo);
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
		PAppDataBase.getDatabase().executeUpdate(oQuery);

		oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		oTagMap = new HashMap();
		oTagMap.put("#SEQNO#", ""+seqNo);
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
		PAppDataBase.getDatabase().executeUpdate(oQuery);
	}

	@Override
	public Vector getDataVector(int seqNo)
	{
		String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
		HashMap oTagMap = new HashMap();
		oTagMap.put("#SEQNO#", ""+seqNo);
		oTagMap.put("#PP_CHECKED#", "1");
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

		Vector primerpairVector = new Vector();
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

			if(rs.next())
			{
				// With rowCount 2 and isIntProbeExists false, each primer row is filled by the
				// final else branch below, reading itsPrimerCol[i][j] for row i.
				Vector primerVector[] = { new Vector(), new Vector(), new Vector() };
				int rowCount = 2;
				int colCount = 11;
				boolean isIntProbeExists = false;
				primerVector[0].add("Sense");
				primerVector[1].add("AntiSense");
				Object primerPairNoObj = null;

				primerPairNoObj = rs.getObject("PRIMERPAIRNO");
				for(int i = 0; i < rowCount; i++)
				{
					for(int j = 0; j < colCount; j++)
					{
						if(rowCount == 3 && i == 1 && isIntProbeExists)
						{
							Object value = rs.getObject(itsPrimerCol[i + 1][j]);
							primerVector[i].add(SequenceUtil.formatValue(value));
						}
						else if(rowCount == 3 && i == 2 && isIntProbeExists)
						{
							Object value = rs.getObject(itsPrimerCol[i - 1][j]);
							primerVector[i].add(SequenceUtil.formatValue(value));
						}
						else
						{
							// Column 2 of each primer row (its orientation) is not shown. The
							// label sits at index 0 and the other ten values at indexes 1 to 10,
							// so the internal hairpin dG (j = 7) lands at index 7 and the internal
							// dimer dG (j = 8) at index 8.
							if( (i == 0 && j == 2) || (i == 1 && j == 2))
								continue;
							else
							{
								Object value = rs.getObject(itsPrimerCol[i][j]);
								primerVector[i].add(SequenceUtil.formatValue(value));
							}
						}
					}
					// Two blank cells and the pair number close each primer row, giving 14 cells
					// with the pair number at index 13, the same width as the product row.
					primerVector[i].add( "" );
					primerVector[i].add( "" );
					primerVector[i].add(SequenceUtil.formatValue(primerPairNoObj));
					primerpairVector.add(primerVector[i]);
				}

				// Logical column names of table index 0 are translated through this map, so the
				// reads below do not depend on the physical column names.
				HashMap colNamesMap = getColNamesMap(0);
				// Index 7 is overwritten with the lower of the 3'-end and internal hairpin dG. For
				// example, -2.1 and -3.4 give -3.4, which is then formatted by formatFloat.
				float hpdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"SENSEHPDG3END")),rs.getFloat(getColumnName(colNamesMap,"SENSEHPDGINTR")));
				primerVector[0].set(7, SequenceUtil.formatFloat(hpdg));

				// Index 8 likewise shows the lower of the 3'-end and internal self-dimer dG.
				float dimerdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"SENSEDIMERDG3END")),rs.getFloat(getColumnName(colNamesMap,"SENSEDIMERDGINTR")));
				primerVector[0].set(8, SequenceUtil.formatFloat(dimerdg));

				 hpdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"ANTIHPDG3END")),rs.getFloat(getColumnName(colNamesMap,"ANTIHPDGINTR")));
				primerVector[1].set(7, SequenceUtil.formatFloat(hpdg));

				 dimerdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"ANTIDIMERDG3END")),rs.getFloat(getColumnName(colNamesMap,"ANTIDIMERDGINTR")));
				primerVector[1].set(8, SequenceUtil.formatFloat(dimerdg));

				// Product row layout: label 0, PAIRRATING 1, blanks 2-3, PRODLENGTH 4, PRODTM 5,
				// blanks 6-10, PRODTAOPT 11, lower cross-dimer dG 12, pair number 13. That is 14
				// cells, aligned column for column with the primer rows.
				Vector productVector = new Vector();
				productVector.add("Product");
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PAIRRATING"))));
				productVector.add( "" );
				productVector.add( "" );
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PRODLENGTH"))));
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PRODTM"))));
				productVector.add( "" );
				productVector.add( "" );
				productVector.add( "" );
				productVector.add( "" );
					productVector.add( "" );
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PRODTAOPT"))));
				float dimer = Math.min(rs.getFloat(getColumnName(colNamesMap,"CROSSDIMERDGINTR")),rs.getFloat(getColumnName(colNamesMap,"CROSSDIMERDG3END")));
				productVector.add(SequenceUtil.formatFloat(dimer));
				productVector.add(SequenceUtil.formatValue(primerPairNoObj));

				primerpairVector.add(productVector);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return primerpairVector;
	}

	public Vector getDataVectorForEvaluate(int seqNo)
	{
		String oQuery = "SELECT * FROM SYBRGREENPRIMERRESULT WHERE SEQNO=#SEQNO#";
		HashMap oTagMap = new HashMap();
		oTagMap.put("#SEQNO#", ""+seqNo);
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

		Vector primerpairVector = new Vector();
		try
		{
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

			while(rs.next())
			{
				Vector primerVector[] = { new Vector(), new Vector(), new Vector() };
				int rowCount = 2;
				int colCount = 11;
				boolean isIntProbeExists = false;
				primerVector[0].add("Sense");
				primerVector[1].add("AntiSense");
				Object primerPairNoObj = null;

				primerPairNoObj = rs.getObject("PRIMERPAIRNO");
				for(int i = 0; i < rowCount; i++)
				{
					for(int j = 0; j < colCount; j++)
					{
						if(rowCount == 3 && i == 1 && isIntProbeExists)
						{
							Object value = rs.getObject(itsPrimerCol[i + 1][j]);
							primerVector[i].add(SequenceUtil.formatValue(value));
						}
						else if(rowCount == 3 && i == 2 && isIntProbeExists)
						{
							Object value = rs.getObject(itsPrimerCol[i - 1][j]);
							primerVector[i].add(SequenceUtil.formatValue(value));
						}
						else
						{
							// The orientation column is kept here, so each primer row has the
							// label plus 11 values at indexes 1 to 11. The internal hairpin and
							// dimer dG land at 8 and 9, which is why the overrides below target 8
							// and 9 rather than 7 and 8.
							Object value = rs.getObject(itsPrimerCol[i][j]);
							primerVector[i].add(SequenceUtil.formatValue(value));
						}
					}
					// Two blanks and the pair number bring each primer row to 15 cells, with the
					// pair number at index 14.
					primerVector[i].add( "" );
					primerVector[i].add( "" );
					primerVector[i].add(SequenceUtil.formatValue(primerPairNoObj));
					primerpairVector.add(primerVector[i]);
				}

				HashMap colNamesMap = getColNamesMap(0);
				float hpdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"SENSEHPDG3END")),rs.getFloat(getColumnName(colNamesMap,"SENSEHPDGINTR")));
				primerVector[0].set(8, SequenceUtil.formatFloat(hpdg));

				float dimerdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"SENSEDIMERDG3END")),rs.getFloat(getColumnName(colNamesMap,"SENSEDIMERDGINTR")));
				primerVector[0].set(9, SequenceUtil.formatFloat(dimerdg));

				 hpdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"ANTIHPDG3END")),rs.getFloat(getColumnName(colNamesMap,"ANTIHPDGINTR")));
				primerVector[1].set(8, SequenceUtil.formatFloat(hpdg));

				 dimerdg = Math.min(rs.getFloat(getColumnName(colNamesMap,"ANTIDIMERDG3END")),rs.getFloat(getColumnName(colNamesMap,"ANTIDIMERDGINTR")));
				primerVector[1].set(9, SequenceUtil.formatFloat(dimerdg));

				// An extra blank at index 4 shifts the product row by one against getDataVector:
				// PRODLENGTH 5, PRODTM 6, PRODTAOPT 12, cross-dimer 13, pair number 14. That keeps
				// it aligned with the 15-cell primer rows.
				Vector productVector = new Vector();
				productVector.add("Product");
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PAIRRATING"))));
				productVector.add( "" );
				productVector.add( "" );
				productVector.add( "" );
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PRODLENGTH"))));
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PRODTM"))));
				productVector.add( "" );
				productVector.add( "" );
				productVector.add( "" );
				productVector.add( "" );
					productVector.add( "" );
				productVector.add(SequenceUtil.formatValue(rs.getObject(getColumnName(colNamesMap,"PRODTAOPT"))));
				float dimer = Math.min(rs.getFloat(getColumnName(colNamesMap,"CROSSDIMERDGINTR")),rs.getFloat(getColumnName(colNamesMap,"CROSSDIMERDG3END")));
				productVector.add(SequenceUtil.formatFloat(dimer));
				productVector.add(SequenceUtil.formatValue(primerPairNoObj));

				primerpairVector.add(productVector);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return primerpairVector;
	}

	@Override
	public String getPrimerSeq(int nSeqNo,boolean isString)
	{
		String seq = "";
		int nMode = 0;

		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_BASES_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+nSeqNo);
			oTagMap.put("#PP_CHECKED#", "1");
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);
				
			if(rs.next())
			{
				if(isString)
				{
					seq = rs.getString(1);
					if(nMode == 1)
					{
						if(rs.getString(4).equalsIgnoreCase("true"))
							seq += ","+rs.getString(3);
					}
				}
				else
				{
					seq = rs.getString(2);
					if(nMode == 1)
					{
						if(rs.getString(4).equalsIgnoreCase("false"))
							seq += ","+rs.getString(3);
					}
				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return seq;
	}

	/**	Returns the primer bases of the given primer pair number.
	 */
	@Override
	public String getPrimerSeq(int nSeqNo,boolean isString,int PPNo)
	{
		String seq = "";

		try
		{
			// Same column choice as the checked-pair overload (1 when isString, else 2), but the
			// row is chosen by #PP_NO#. The result is "" when that pair number has no row.
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PPOPS_BASES_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+nSeqNo);
			oTagMap.put("#PP_NO#", ""+PPNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);
				
			if(rs.next())
			{
				if(isString)
				{
					seq = rs.getString(1);
				}
				else
				{
					seq = rs.getString(2);
				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return seq;
	}

	@Override
	public ResultSet getAlternateRS(int seqNo)
	{
		HashMap oTagMap = new HashMap();
		String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_PROPS_QRY");
		oTagMap.put("#SEQNO#", ""+seqNo);
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

		return PAppDataBase.getDatabase().executeQuery(oQuery);
	}

	public List getTPrimerPairList(int seqNo)
	{
		List tPrimerpairList = new ArrayList();
		try
		{			
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_PROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+seqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

			HashMap oColNamesMap = getColNamesMap(0);

			while(rs.next()) 
			{
				TPrimerPair tPrimerPair = new TPrimerPair(); 

				// Stored positions are treated as 1-based: SENSEPOS 101 gives begin 100.
				tPrimerPair.iB0 = rs.getInt(getColumnName(oColNamesMap,"SENSEPOS")) - 1;	//0-based index
				tPrimerPair.iL0 = rs.getInt(getColumnName(oColNamesMap,"SENSELENGTH"));
				tPrimerPair.iL1 = rs.getInt(getColumnName(oColNamesMap,"ANTILENGTH"));
				// The antisense begin is its stored position minus its length, so ANTIPOS 250 with
				// ANTILENGTH 20 gives iB1 230.
				tPrimerPair.iB1 = rs.getInt(getColumnName(oColNamesMap,"ANTIPOS")) - tPrimerPair.iL1;

				// A null STATUS makes equals throw inside the loop; the catch then ends the list
				// with the rows collected so far.
				if(!rs.getString(getColumnName(oColNamesMap,"STATUS")).equals(IAppParameters.SEARCH_STATUS[5]))
				{
					tPrimerpairList.add(tPrimerPair);
				}
			}			
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return tPrimerpairList;
	}

	@Override
	public int getPrimerPairNum(int seqNo)
	{
		int primerpairNo = -1;
		String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PPNO_QRY");
		HashMap oTagMap = new HashMap();
		oTagMap.put("#SEQNO#", ""+seqNo);
		oTagMap.put("#PP_CHECKED#", "1");
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

		try
		{
			if(rs.next())
			{
				// PRIMERPAIRNO is resolved against table index 0, the property table, as in
				// getDataVector.
				primerpairNo = rs.getInt(getColumnName(0,"PRIMERPAIRNO"));
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

		return primerpairNo;
	}

	@Override
	public PrimerPair getPrimerPair(int seqNo)
	{
		PrimerPair primerpair = new PrimerPair();

		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+seqNo);
			oTagMap.put("#PP_CHECKED#", "1");
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

			if(rs.next())
			{
				primerpair = getPrimerPair(rs);
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

		return primerpair;
	}

	@Override
	public PrimerPair getPrimerPair(int seqNo,int primerpairNo)
	{
		PrimerPair primerpair = new PrimerPair();

		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PRIMERPAIR_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+seqNo);
			oTagMap.put("#PP_NO#", ""+primerpairNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

			if(rs.next())
			{
				primerpair = getPrimerPair(rs);
			}	
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

		return primerpair;
	}

	public void updateSelectedPrimerPair(int seqNo, int oldPrimerPairNo, int newPrimerPairNo)
	{
		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_PROPS_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(oQuery);
			stmt.setInt(1, 0);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, oldPrimerPairNo);
			stmt.executeUpdate(); 

			stmt = PAppDataBase.getDatabase().getPreparedStatement(oQuery);
			stmt.setInt(1, 1);
			stmt.setInt(2, seqNo);
			stmt.setInt(3, newPrimerPairNo);
			stmt.executeUpdate();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}

	//	method used to add error after primerpair search
	public void addPrimerSearchError(int seqNo, String error)
	{
		// Stores the error text as an upsert. It tries UPDATE_ERR_QRY first and inserts through
		// ADD_ERR_QRY only when no row was changed. Note the reversed parameter order: the update
		// binds (error, seqNo), the insert binds (seqNo, error).
		String oErrorQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
		int updated = 0;

		try
		{
			PreparedStatement errorStmt = PAppDataBase.getDatabase().getPreparedStatement(oErrorQuery);

			errorStmt.setString(1, error);
			errorStmt.setInt(2, seqNo);

			updated = errorStmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}

		// updated is still 0 when the update threw, so a failed update also falls through to the
		// insert.
		if(updated == 0)
		{
			oErrorQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
			try
			{
				PreparedStatement errorStmt = PAppDataBase.getDatabase().getPreparedStatement(oErrorQuery);
				errorStmt.setInt(1, seqNo);
				errorStmt.setString(2, error);

				errorStmt.executeUpdate();
			}
			catch(SQLException sqle)
			{
				sqle.printStackTrace();
			}
		}

	}

	//	method used to return search error as String
	@Override
	public String getSearchError(int seqNo)
	{
		// Returns the stored error text of a sequence, or "" when no error row exists. The ERROR
		// column is resolved against table index 1, the error table, instead of the property table
		// used elsewhere.
		String error = "";

		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+seqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			ResultSet errRS = PAppDataBase.getDatabase().executeQuery(oQuery);

			if(errRS.next())
			{
				error = errRS.getString(getColumnName(1,"ERROR"));
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

		return error;
	}

	@Override
	public ResultSet getExportRS(List selectedColumns, List selectedSeqNo)
	{
		try
		{
			// List.toString gives "[A, B]"; replacing the brackets with spaces yields " A, B " for
			// the column list, while the sequence list "[3, 7]" becomes "(3, 7)" for an IN set. An
			// empty list gives "()".
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String selSeqNo = selectedSeqNo.toString().replace('[','(').replace(']',')');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#PP_CHECKED#", "1");
			oTagMap.put("#SEQNOSET#", selSeqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getBestExportRS(List selectedColumns, int selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#PP_CHECKED#", "1");
			// The single sequence number goes into the tag map as an Integer rather than as
			// parenthesized text, so the template receives just the number, e.g. 7.
			oTagMap.put("#SEQNOSET#", new Integer(selectedSeqNo));
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getSelectedExportRS(List selectedColumns, int selectedSeqNo, int pairnum)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SELECTED_PROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#PP_NO#", pairnum+"");
			oTagMap.put("#SEQNOSET#", new Integer(selectedSeqNo));
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getSNPExportRS(List selectedColumns, int selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SNP_PROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#PP_CHECKED#", "1");
			oTagMap.put("#SEQNOSET#", new Integer(selectedSeqNo));
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getAllExportRS(List selectedColumns, List selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String selSeqNo = selectedSeqNo.toString().replace('[','(').replace(']',')');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_PROPS_ALL_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#SEQNOSET#", selSeqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getAllSNPExportRS(List selectedColumns, int selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_SNP_PROPS_ALL_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#SEQNOSET#", new Integer(selectedSeqNo));
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getAllPrimersExportRS(List selectedColumns, int selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ALL_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#SEQNOSET#", new Integer(selectedSeqNo));
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getExportErrorRS(List selectedColumns, List selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String selSeqNo = selectedSeqNo.toString().replace('[','(').replace(']',')');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ERROR_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#SEQNOSET#", selSeqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getExportEvalRS(List selectedColumns, List selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String selSeqNo = selectedSeqNo.toString().replace('[','(').replace(']',')');

			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_EVAL_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#SEQNOSET#", selSeqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
	
	public ResultSet getExportNotPerfRS(List selectedColumns, List selectedSeqNo)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			// The sequence set comes from SequenceUtil.formatListAsParens instead of
			// List.toString; any square brackets left in its output are still turned into
			// parentheses.
			String selSeqNo = SequenceUtil.formatListAsParens(selectedSeqNo).replace('[','(').replace(']',')');

			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#SEQNOSET#", selSeqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(oQuery);

			return rs;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	public ResultSet getPrintRS(List selectedColumns, List selectedSeqNo, boolean isBlast, int nUsedFor)
	{
		try
		{
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String selSeqNo = selectedSeqNo.toString().replace('[','(').replace(']',')');
			String oQuery = "";
			if(nUsedFor == 39)
			{
				if(isBlast)
					oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PROPS_BLAST_QRY");
				else
					oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PROPS_QRY");
			}
			else
			{
				nUsedFor = 1;
				if(isBlast)
					oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PARAMS_BLAST_QRY");
				else
					oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_PARAMS_QRY");
			}

			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#PP_CHECKED#", "1");
			oTagMap.put("#SEQNOSET#", selSeqNo);
			if(isBlast)
				oTagMap.put("#USEDFOR#", "6");
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}	
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	

	public ResultSet getMutantPrintRS(List selectedColumns, List selectedSeqNo)
	{
		try
		{		
			String columns = selectedColumns.toString().replace('[',' ').replace(']',' ');
			String selSeqNo = selectedSeqNo.toString().replace('[','(').replace(']',')');
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"PRINT_MUTANTPROPS_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#COLUMNSSET#", columns);
			oTagMap.put("#PP_CHECKED#", "1");
			oTagMap.put("#SEQNOSET#", selSeqNo);
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);	
			return PAppDataBase.getDatabase().executeQuery(oQuery);
		}	
		catch(Exception ex)
		{			
			ex.printStackTrace();
			return null;
		}
	}

	public boolean getMutantType(int seqno)
	{
		boolean mutant = false;
		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName ,"GET_MUTANT_TYPE_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", seqno + "");
			oTagMap.put("#PP_CHECKED#", "1");
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(oQuery);
			while(resultSet.next())
				mutant = resultSet.getBoolean("MUTANTTYPE");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return mutant;
	}

	public boolean getMutantType(int seqno,int nPrimerpairNo)
	{
		boolean mutant = false;
		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName ,"GET_MUTANT_TYPE_FOR_PP_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", seqno + "");
			oTagMap.put("#PRIMERPAIRNO#", nPrimerpairNo + "");
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(oQuery);
			while(resultSet.next())
				mutant = resultSet.getBoolean("MUTANTTYPE");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return mutant;
	}

	
	//for mutant primer pair	
	public void addMutantPrimers(Primer[] primers, int seqNo,List nPrimerFlag)
	{
		// Inserts one mutant row per non-null primer. The row number is the array index plus one
		// even when earlier entries are null, so numbering follows array positions. nPrimerFlag
		// needs an Integer for each index; a shorter list throws and ends the loop. Existing rows
		// are not deleted first.
		try
		{
			boolean mutanttype = false;

			for(int i=0; i < primers.length; i++)
			{
				// A flag of 0 marks the primer as mutant type; any other value marks it as not
				// mutant.
				if(((Integer)nPrimerFlag.get(i)).intValue() == 0)
					mutanttype = true;
				else 
					mutanttype = false;

				Primer primer = primers[i];
				if(primer != null)
				{
					String oPrimerQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_MUT_PROPS_QRY");
					PreparedStatement oPrimerStmt = PAppDataBase.getDatabase().getPreparedStatement(oPrimerQuery);
					oPrimerStmt.setInt(1, seqNo);
					oPrimerStmt.setInt(2, i+1);
					setMutantQueryParam(oPrimerStmt, primer, mutanttype);
					oPrimerStmt.executeUpdate();
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void setMutantQueryParam(PreparedStatement stmt, Primer primer, boolean mutanttype)
	{
		try
		{
			stmt.setFloat(3, primer.getRating());
			stmt.setString(4, primer.getBases());
			stmt.setInt(5, primer.getstartPos());
			stmt.setInt(6, primer.getLength());
			stmt.setFloat(7, primer.getTm());
			stmt.setFloat(8,primer.getGCPer());
			stmt.setFloat(9, primer.getHPDgIntr());
			stmt.setFloat(10,primer.getHPDg3End());
			stmt.setFloat(11, primer.getDimerDgIntr());
			stmt.setFloat(12, primer.getDimerDg3End());
			stmt.setInt(13, primer.getRunLength());
			stmt.setInt(14, primer.getGCClamp());
			stmt.setFloat(15, primer.get3EndDg());
			stmt.setInt(16, primer.getHPBondIntr());
			stmt.setInt(17, primer.getHPBond3End());
			stmt.setInt(18, primer.getDimerBondIntr());
			stmt.setInt(19, primer.getDimerBond3End());
			stmt.setBoolean(20, mutanttype);
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void initializeColNamesArr()
	{
		// Fills the two rows of logical-to-physical column names that the data-vector methods read
		// as itsPrimerCol[i][j]: row 0 for sense, row 1 for antisense, 11 entries each in the same
		// order. The entry order fixes the cell order of the display rows, and index 2
		// (orientation) is the one getDataVector skips. It must run before those methods.
		itsPrimerCol = new String[][]
		{
		   {	getColumnName(0, "SENSERATING"),
			    getColumnName(0, "SENSESEQBASE"),
			    getColumnName(0, "SENSEORIENTATION"),
			    getColumnName(0, "SENSEPOS"),
			    getColumnName(0, "SENSELENGTH"),
			    getColumnName(0, "SENSETM"),
			    getColumnName(0, "SENSEGCPER"),
			    getColumnName(0, "SENSEHPDGINTR"),
			    getColumnName(0, "SENSEDIMERDGINTR"),
			    getColumnName(0, "SENSERUNLENGTH"),
			    getColumnName(0, "SENSEGCCLAMP")	},   
			{  getColumnName(0, "ANTIRATING"),
			   getColumnName(0, "ANTISEQBASE"),
			   getColumnName(0, "ANTISENSEORIENTATION"),				
			   getColumnName(0, "ANTIPOS"),
			   getColumnName(0, "ANTILENGTH"),
			   getColumnName(0, "ANTITM"),
			   getColumnName(0, "ANTISENSEGCPER"),
			   getColumnName(0, "ANTIHPDGINTR"),
			   getColumnName(0, "ANTIDIMERDGINTR"),
			   getColumnName(0, "ANTIRUNLENGTH"),
			   getColumnName(0, "ANTIGCCLAMP") }
		 };
	}

	@Override
	public List getPrimerValuesList(int seqno)
	{
		String oQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BEST_PROPS_QRY");
		HashMap oTagMap = new HashMap();
		oTagMap.put("#SEQNO#", ""+seqno);
		oTagMap.put("#PP_CHECKED#", "1");
		oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);

		List list = new ArrayList();
		try
		{
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(oQuery);
			if(resultSet.next())
			{
				list.add(resultSet.getObject("SENSETM"));
				list.add(resultSet.getObject("ANTITM"));
				list.add(resultSet.getObject("PRODTAOPT"));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	public String[] getEvalOligoBases(int seqNo)
	{
		String[] evalOligoBases = new String[2];
		Object obj = null;
		try
		{
			String oQuery = PAppDataBase.getQueryManager().getQuery("PRIMERPAIRINFO","GET_RESULT_ON_SEQNO_QRY");
			HashMap oTagMap = new HashMap();
			oTagMap.put("#SEQNO#", ""+seqNo);
			oTagMap.put("#MODETYPE#","5");
			oTagMap.put("#SEARCHTYPE#","0");
			oQuery = PAppDataBase.getQueryManager().getQuery(oQuery,oTagMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(oQuery);
			if(resultSet.next())
			{
				evalOligoBases[0] = resultSet.getString(5);
				evalOligoBases[1] = resultSet.getString(6);
			}
		}
		catch(Exception e)
		{
		}	
		return evalOligoBases;
	}

	/**
	 * Returns the junction string of the checked primer pair of a sequence ("" when none), as the
	 * other primer modules do for FeatureManager.getPrimerJunctionStatus.
	 */
	public String getPrimerJunctionStatus(int seqNo) {
		String junctionString = "";
		try {
			// This method binds seqNo as a JDBC parameter on a fixed statement, instead of
			// substituting text into a section query.
			PreparedStatement junctionStmt = PAppDataBase.getDatabase().getPreparedStatement(
					"SELECT JUNCTIONSTRING FROM SYBRGREENPRIMERRESULT WHERE SEQNO = ? AND CHECKED = 1");
			junctionStmt.setInt(1, seqNo);
			ResultSet junctionRS = junctionStmt.executeQuery();
			// The junction string of the last checked row is returned.
			while (junctionRS.next()) {
				junctionString = junctionRS.getString("JUNCTIONSTRING");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return junctionString;
	}

	/**
	 * Reads the SYBR Green primer parameters stored for a sequence and analysis type (mode 5, as
	 * the SYBR Green manager reads its search parameters; 26 is the junction search); new
	 * parameters when none are stored.
	 */
	public PrimerParameters read_SYBRPrimerParam(int seqNo, int analysisType)
	{
		PrimerParameters primerParams = null;
		try
		{
			String qry = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "GET_RESULT_ON_SEQNO_QRY");
			HashMap params = new HashMap();
			params.put("#SEQNO#", seqNo + "");
			params.put("#MODETYPE#", "5");
			params.put("#ANALYSISTYPE#", analysisType + "");
			qry = PAppDataBase.getQueryManager().getQuery(qry, params);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(qry);
			if (rs.next())
			{
				// The cast expects column 2 to come back as a PrimerParameters instance. Any other
				// type raises ClassCastException, which is printed and leaves primerParams null.
				primerParams = (PrimerParameters) rs.getObject(2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The fallback also covers a stored SQL NULL in column 2, so callers never receive null.
		if (primerParams == null)
			primerParams = new SYBRGreenPrimerParams();
		return primerParams;
	}

	/**
	 * Sets the junction status text of the SYBR Green primer results of a sequence (an empty
	 * text clears it).
	 */
	public void updateJunctionStrStatus(int seqNo, String junctionStatus)
	{
		try
		{
			// Every result row of the sequence gets the same text, checked or not, so
			// getPrimerJunctionStatus sees it on whichever row is checked.
			PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(
					"UPDATE SYBRGREENPRIMERRESULT SET JUNCTIONSTRING = ? WHERE SEQNO = ?");
			statement.setString(1, junctionStatus);
			statement.setInt(2, seqNo);
			statement.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
}
