/*
 * Stores and reads template-structure results in the database, using the named queries of the
 * TEMPLATESTRUCT section. Every method fetches its query text from the shared query manager. add
 * binds values into a prepared statement. The other methods replace the #SEQNO# tag in the query
 * text with the sequence number and run it. add calls delete for each item before inserting it, so
 * a save replaces whatever the delete query clears for that sequence. The read methods keep the
 * last row returned and print errors instead of throwing, except the structure-page lookup, which
 * passes SQLException on.
 */
package com.braderen.oligoproject.tempstruct.database;

import com.braderen.common.general.data.BigString;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class TemplateStructModule extends AbstractDataModule
{

    /**
     * The section name selects the group of named queries that every method below looks up.
     */
    public TemplateStructModule() {itsSectionName = "TEMPLATESTRUCT";}
    
    /**
     * 
     * @param aTemplateStructparams List 
     * @param aSeqNo int
     */
	public synchronized void add(List aTemplateStructparams, int aSeqNo)
	{
		// Synchronized so two saves on this module instance cannot interleave their delete and
		// insert steps; each item supplies its own sequence number for both.
		TemplateStruct aTemplateStruct = null;
		// Every item is stamped with this value, and it is not changed inside the loop, so all
		// rows go in with template number 1.
		int aTemplateNo=1;
		PreparedStatement aPreparedStatement = null;
		ListIterator aListIterator = aTemplateStructparams.listIterator();
		while(aListIterator.hasNext())
		{
			// Each list element must be a TemplateStruct, or this cast throws ClassCastException
			// out of the method.
			aTemplateStruct = (TemplateStruct)aListIterator.next();
			aTemplateStruct.setTemplateNo(aTemplateNo);
			String aSelectQuery = "";
			// Runs the delete query for the item's sequence before its insert; it sits outside the
			// try, so its failures are not caught here.
			delete(aTemplateStruct.getSeqNo());
			try
			{
				// Pickup Update query from resource bundle
				aSelectQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				aPreparedStatement = PAppDataBase.getDatabase().getPreparedStatement(aSelectQuery);
				// Positions 1 to 7 must match the placeholders of ADD_PROPS_QRY in order:
				// sequence, template number, range start, range end, DG, the base-pair list as an
				// object, and the text output as a string.
				aPreparedStatement.setInt(1,aTemplateStruct.getSeqNo());
				aPreparedStatement.setInt(2,aTemplateStruct.getTemplateNo());
				aPreparedStatement.setInt(3,aTemplateStruct.getRangeFrom());
				aPreparedStatement.setInt(4,aTemplateStruct.getRangeTo());
				aPreparedStatement.setFloat(5,aTemplateStruct.getDG());
				aPreparedStatement.setObject(6,aTemplateStruct.getBasePairsList());
				aPreparedStatement.setString(7,aTemplateStruct.getTextOutput().toString());
				PAppDataBase.getDatabase().executeUpdate(aPreparedStatement);
			}
			catch(SQLException e)
			{
				// A failed insert is only printed, and the loop goes on with the next item.
				e.printStackTrace();
			}
		}

	}
	/**
	 * Delete from the database the template structure results of the given sequence.
	 * @param aSeqNo  int
	 */
	public void delete(int aSeqNo)
	{
		// Pickup Delete query from resource bundle
        String aDeleteQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
        
		// Replace '#SEQNO#' tag with the sequence number.
		HashMap aHashMap = new HashMap();
		// The value is stored as text for tag substitution, so sequence 42 becomes "42" in the
		// query.
		aHashMap.put("#SEQNO#",aSeqNo+"");
		aDeleteQuery = PAppDataBase.getQueryManager().getQuery(
						aDeleteQuery,
						aHashMap);
		PAppDataBase.getDatabase().executeUpdate(aDeleteQuery);
	}
	
	/**
	 * To retrieve the structure page on the basis of the sequence no.
	 * @param aSeqNo of sequence 
	 * @return structure page or ""
	 * @throws SQLException
	 */
	public String getTemplateStructResultPg(int aSeqNo) throws SQLException
	{

		String aStructureQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_STRUCTUREPG_QRY");
		
		HashMap aMap = new HashMap();
		aMap.put("#SEQNO#", aSeqNo+"");
		
		aStructureQry = PAppDataBase.getQueryManager().getQuery(
		aStructureQry,aMap);
		
		ResultSet aStructureRS = PAppDataBase.getDatabase().executeQuery(aStructureQry);
			
		String aGlobalStruct = "";
		String aStructureCol =getColumnName(0,"STRUCTUREPAGE");
		// Only the first row is read; with no rows the method returns the empty string.
		if (aStructureRS.next())
		{
			aGlobalStruct = aStructureRS.getString(aStructureCol);
		}
			
		return aGlobalStruct;
	}
	
	/**
	 * 
	 * @param aSeqNo int
	 * @return TemplateStruct
	 */
	public TemplateStruct getResult(int aSeqNo)
	{
		// Each row overwrites every field, so the last row wins; with no rows the freshly built,
		// unset object is returned. The sequence number is never copied onto it.
		TemplateStruct aTemplateStruct = new TemplateStruct();

		String aGetBondListQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_QRY");

		HashMap aHashMap = new HashMap();
		aHashMap.put("#SEQNO#",aSeqNo+"");
		aGetBondListQuery= PAppDataBase.getQueryManager().getQuery(
						aGetBondListQuery,
						aHashMap);
		int colNum = 1;
		try 
		{
			ResultSet aGetBondListRS = PAppDataBase.getDatabase().executeQuery(aGetBondListQuery);
			while (aGetBondListRS.next())
			{
				aTemplateStruct.setTemplateNo(aGetBondListRS.getInt(getColumnName(0,"TEMPLATENO")));
				aTemplateStruct.setRangeFrom(aGetBondListRS.getInt(getColumnName(0,"RANGEFROM")));
				aTemplateStruct.setRangeTo(aGetBondListRS.getInt(getColumnName(0,"RANGETO")));
				aTemplateStruct.setDG(aGetBondListRS.getFloat(getColumnName(0,"DG")));
				aTemplateStruct.setBasePairsList((List)aGetBondListRS.getObject(getColumnName(0,"BONDLIST")));
				// A null STRUCTUREPAGE value makes toString throw; the catch below then returns
				// the object with the fields already set from that row.
				aTemplateStruct.setTextOutput(new BigString (
						aGetBondListRS.getObject(getColumnName(0,"STRUCTUREPAGE")).toString()));
				
			}
		}
		catch (Exception e) 
		{
			// Any failure is printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return aTemplateStruct;
	}
	
	public List getBondList(int aSeqNo)
	{
		// Returned as is when no row matches, so callers get an empty list rather than null in
		// that case.
		List aBondList = new ArrayList();

		String aGetBondListQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BONDLIST_ON_SEQNO_QRY");

		HashMap aHashMap = new HashMap();
		aHashMap.put("#SEQNO#",aSeqNo+"");
		aGetBondListQuery= PAppDataBase.getQueryManager().getQuery(
						aGetBondListQuery,
						aHashMap);
		int colNum = 1;
		try 
		{
			ResultSet aGetBondListRS = PAppDataBase.getDatabase().executeQuery(aGetBondListQuery);
			while (aGetBondListRS.next())
			{
				// Later rows replace earlier ones, and an SQL NULL in BONDLIST makes the result
				// null.
				aBondList = (List)aGetBondListRS.getObject(getColumnName(0,"BONDLIST"));
				
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return aBondList;
	}

}
