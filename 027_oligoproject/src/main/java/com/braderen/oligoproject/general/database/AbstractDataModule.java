package com.braderen.oligoproject.general.database;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the database modules: each module keeps the queries of its section in the query file
 * and the column names of its tables, read from the tables file by QueryManager.getTabColNamesMap
 * (table index -> column key -> column name).
 */
public abstract class AbstractDataModule
{
	/** section of the query file that holds this module's queries */
	protected String itsSectionName;
	
	/** table index -> (column key -> column name) */
	protected HashMap itsColNamesMap;
	
	public void setColNamesMap(HashMap theColNamesMap)
	{
		itsColNamesMap = theColNamesMap;
	}
	
	/**
	 * Column names of the module's table with the given index.
	 */
	public HashMap getColNamesMap(int theTableIndex)
	{
		return (HashMap) itsColNamesMap.get(new Integer(theTableIndex));
	}
	
	/**
	 * Column name of the given key in the module's table with the given index.
	 */
	public String getColumnName(int theTableIndex, String theKey)
	{
		return getColumnName(getColNamesMap(theTableIndex), theKey);
	}
	
	/**
	 * Column name of the given key in the given column names map.
	 */
	public String getColumnName(Map theColNamesMap, String theKey)
	{
		return (String) theColNamesMap.get(theKey);
	}
	
	/**
	 * Deletes the module's rows of the given sequence.
	 */
	public abstract void delete(int theSeqNo);
}
