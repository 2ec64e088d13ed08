package com.braderen.common.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/* 
 * Class Name.   : Database
 * Description   : the project database: path, name and connection of one database file and the
 *                 statements run on it. HsqldbDatabase and DataStoreDatabase open, create and close
 *                 it for their engine.
 */

public abstract class Database 
{
	/** true while a project database is open */
	public static boolean IS_OPEN_PROJECT = false;
	
	protected static final String FILE_SEPARATOR = System.getProperty("file.separator");
	
	protected String itsDriver;
	protected String itsDBUrlPrefix;
	protected String itsDBPath;
	protected String itsDBName;
	protected String itsUserName = "sa";
	protected String itsPassword = "";
	protected Connection itsConnection;
	
	/** version and OS read from an old database, null when it has none */
	protected String itsPrevVer;
	protected String itsPrevOS;
	
	/** connections handed to the background closer */
	protected ConnectionRegistry itsConnetionCloseManager = new ConnectionRegistry();
	
	/** connections opened since the last close */
	protected ConnectionQueue itsQueue = new ConnectionQueue();
	
	public Database()
	{
	}
	
	public Database(String theDatabasePath, String theDatabaseName)
	{
		setDBPathAndName(theDatabasePath, theDatabaseName);
	}
	
	public abstract void openConnection() throws Exception;
	
	public abstract void openConnection(String userName, String password) throws Exception;
	
	public abstract void closeConnection();
	
	public abstract void closeOnExit() throws Exception;
	
	public abstract void createDatabase(String theDatabasePath, String theDatabaseName) throws Exception;
	
	public abstract void setDBPathAndName(String theDatabasePath, String theDatabaseName);
	
	public abstract boolean isValidDatabase();
	
	public abstract void copyOldDB();
	
	public Connection getConnection()
	{
		return itsConnection;
	}
	
	public String getDBPath()
	{
		return itsDBPath;
	}
	
	public String getPrevVer()
	{
		return itsPrevVer;
	}
	
	public String getPrevOS()
	{
		return itsPrevOS;
	}
	
	/**
	 * Runs a select; on failure the error is printed and null returned.
	 */
	public ResultSet executeQuery(String theQuery)
	{
		try
		{
			Statement aStatement = itsConnection.createStatement();
			return aStatement.executeQuery(theQuery);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Runs an insert, update, delete or table statement; returns the row count, or -1 when it
	 * fails (the error is printed). A select run through it (BlastModule.getNextBlastId does)
	 * returns 0.
	 */
	public int executeUpdate(String theQuery)
	{
		Statement aStatement = null;
		try
		{
			aStatement = itsConnection.createStatement();
			return aStatement.execute(theQuery) ? 0 : aStatement.getUpdateCount();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return -1;
		}
		finally
		{
			close(aStatement);
		}
	}
	
	/**
	 * Runs a prepared statement whose parameters are set; returns the row count, or -1 when it
	 * fails (the error is printed).
	 */
	public int executeUpdate(PreparedStatement theStatement)
	{
		try
		{
			return theStatement.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Runs any statement; returns true when it gave a result set, false otherwise or when it
	 * fails (the error is printed).
	 */
	public boolean execute(String theQuery)
	{
		Statement aStatement = null;
		try
		{
			aStatement = itsConnection.createStatement();
			return aStatement.execute(theQuery);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			close(aStatement);
		}
	}
	
	/**
	 * Runs a prepared statement whose parameters are set; returns true when it gave a result
	 * set, false otherwise or when it fails (the error is printed).
	 */
	public boolean execute(PreparedStatement theStatement)
	{
		try
		{
			return theStatement.execute();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Prepares a statement on the open connection; on failure the error is printed and null
	 * returned.
	 */
	public PreparedStatement getPreparedStatement(String theQuery)
	{
		try
		{
			return itsConnection.prepareStatement(theQuery);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	private void close(Statement theStatement)
	{
		if (theStatement == null)
			return;
		try
		{
			theStatement.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Connections opened on this database and not yet closed; closeConnection takes them all and
	 * hands them to the background closer.
	 */
	protected static class ConnectionQueue
	{
		private Vector itsConnections = new Vector();
		
		public synchronized void addConnection(Connection theConnection)
		{
			itsConnections.add(theConnection);
		}
		
		public synchronized Vector takeConnections()
		{
			Vector aConnections = itsConnections;
			itsConnections = new Vector();
			return aConnections;
		}
	}
}
