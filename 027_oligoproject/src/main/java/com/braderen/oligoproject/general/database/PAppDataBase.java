package com.braderen.oligoproject.general.database;

import com.braderen.common.database.Database;
import com.braderen.oligoproject.app.PApplication;

import java.io.File;
import java.sql.SQLException;

/**
 * Base class of the application databases (BDDatabase, ADDatabase): holds the query manager and
 * the project database that all modules share, and creates, opens and closes the project.
 */

public abstract class PAppDataBase
{
	private static QueryManager itsQueryManager;
	
	/**
	 * The project database.
	 */
	
	private static Database itsDatabase;
		
	// Service
	
	/**
	 * Creates the project database: creates and opens it, creates its tables and stores the
	 * given version and the OS name in the project module.
	 * @param aPath Folder of the database
	 * @param aName Name of the database
	 * @param aVersion The version stored in the project module
	 */
	
	public void createDatabase(String aPath, String aName, float aVersion) throws Exception
	{
		// The database is created and opened before createTables so the subclass creates its
		// tables in the new database.
		itsDatabase.createDatabase(aPath, aName);
		itsDatabase.openConnection();
		
		createTables();
		
		// Written after createTables, which creates the PROJECTINFO table.
		DBModuleFactory.getProjectModule().insertVersion(aVersion);
		DBModuleFactory.getProjectModule().insertOSName(PApplication.itsOS);
	}
	
	/**
	 * Creates the tables of a new project database.
	 */
	
	protected abstract void createTables();
	
	/**
	 * Brings an opened older project up to the current version.
	 * @return True if the update succeeded.
	 */
	
	public abstract boolean updateDatabase();
	
	/**
	 * Returns true if the database files exist.
	 * @return True if the database is valid.
	 */
	
	public boolean validate()
	{
		return itsDatabase.isValidDatabase();
	}
	
	/**
	 * Closes the database connection.
	 */
	
	public void closeConnection()
	{
		itsDatabase.closeConnection();
	}
	
	/**
	 * Sets the database folder and name.
	 * @param aPath Folder of the database
	 * @param aName Name of the database
	 */
	
	public void setDBPathAndName(String aPath, String aName)
	{
		itsDatabase.setDBPathAndName(aPath, aName);
	}

	/**
	 * Sets the database to the project folder given; the database in it bears the folder's name,
	 * as Update.updatePrj creates it (015 BDDatabase, 012 ADDatabase copyOldDB).
	 * @param aPath Folder of the database
	 */

	public void setDBPath(String aPath)
	{
		itsDatabase.setDBPathAndName(aPath, new File(aPath).getName());
	}
	
	/**
	 * Opens the database connection.
	 */
	
	public void openConnection() throws Exception
	{
		itsDatabase.openConnection();
	}
	
	/**
	 * Creates the database files.
	 * @param aPath Folder of the database
	 * @param aName Name of the database
	 */
	
	public void createDatabase(String aPath, String aName) throws Exception
	{
		itsDatabase.createDatabase(aPath, aName);
	}
	
	/**
	 * Gets the OS code the project was created with.
	 * @return The stored OS code
	 */
	
	public int getOSName() throws SQLException
	{		
		return DBModuleFactory.getProjectModule().getOSName();
	}
	
	/**
	 * Gets the version stored in the project module.
	 * @return The stored version.
	 */
	
	public float getVersion() throws SQLException
	{		
		// Returns the version stored by createDatabase through insertVersion.
		return DBModuleFactory.getProjectModule().getVersion();
	}
	
	/**
	 * Copies an older project into a backup and updates it.
	 * @param aPath Folder of the database
	 * @param aName Name of the database
	 * @param aVersion The project's version
	 */
	
	public abstract void copyOldDB(String aPath, String aName, float aVersion);
	
	/**
	 * Gets the full path of the database.
	 * @return The database path.
	 */
	
	public String getDBPath()
	{
		return itsDatabase.getDBPath();
	}
	
	// Setters/Getters
	
	/**
	 * Sets the query manager.
	 * @param aQueryManager The new query manager to use.
	 */
	
	public static void setQuerymanager(QueryManager aQueryManager)
	{
		itsQueryManager = aQueryManager;
	}
	
	/**
	 * Sets the project database
	 * @param aDatabase The new database to use.
	 */
	
	public static void setDatabase(Database aDatabase)
	{
		itsDatabase = aDatabase;
	}
	
	/**
	 * Gets the query manager.
	 * @return The query manager.
	 */
	
	public static QueryManager getQueryManager()
	{
		return itsQueryManager;
	}
	
	/**
	 * Gets the project database.
	 * @return The project database.
	 */
	
	public static Database getDatabase()
	{
		return itsDatabase;
	}
	
	/**
	 * Stores the project identifier in the project module.
	 * @param aProjectIdentifier The identifier to store.
	 */
	
	public static void setProjectIdentifier(String aProjectIdentifier) throws SQLException
	{
		DBModuleFactory.getProjectModule().insertProjectIdentifier(aProjectIdentifier);
	}
	
	/**
	 * Gets the project identifier stored in the project module.
	 * @return The stored identifier.
	 */
	
	public static String getProjectIdentifier() throws SQLException
	{
		return DBModuleFactory.getProjectModule().getProjectIdentifier();
	}
}
