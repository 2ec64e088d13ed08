/*
 * Declares the row-persistence calls a data module must supply: save a list of rows, fetch them as
 * a ResultSet or a Vector, and query by paired lists of keys and values.
 */
package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

public abstract class AbstractDao2 extends AbstractDataModule
{
	public abstract void saveRows(List vet, int DUMMY);
	
	public abstract ResultSet fetchResultSet(int DUMMY);
	
	public abstract Vector fetchRows(int DUMMY);
	
	public abstract ResultSet queryResultSet(List queryKeys,List queryVals);
	
	public void refreshRows(List vet, int DUMMY_1, int DUMMY_2)
	{
	}
	
	/**
	 * Paging returns null unless a subclass overrides it.
	 */
	public ResultSet fetchPageResultSet(int DUMMY_1, int DUMMY_2)
	{
		return null;
	}
	
	public Vector fetchPageRows(int DUMMY_1, int DUMMY_2)
	{
		return null;
	}
}
