package com.braderen.common.database;

/**
 * The project database the applications open (BDDatabase, ADDatabase and Update create it with
 * new a()): an HSQLDB database kept in the project folder.
 */
public class a extends HsqldbDatabase
{
	public a()
	{
		super();
	}
}
