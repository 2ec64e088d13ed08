/*
 * Lists every column of every plain table in one DataStore database as an HTML report,
 * AttributesList.html, in the working directory. getCon prompts for the store path and opens it.
 * getSetData collects the sorted table names. main then runs select star on each table, only to
 * read its metadata, and writes one numbered table per database table. closeConnection closes the
 * JDBC link and reopens and shuts the store without logging.
 */
package com.braderen.al.database;

import com.borland.datastore.DataStore;
import com.borland.datastore.TxManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class ShowAttributes
{
	protected final String FILE_SEPARATOR = System.getProperty("file.separator");
	private String itsDriver = "com.borland.datastore.jdbc.DataStoreDriver";
	private String itsDBUrlPrefix = "jdbc:borland:dslocal:";
	private String itsDBPath;
	private String itsDBUrl;
	private String itsUserName = "PBI";
	private String itsPassword = "PBI";
	private String itsPrevVer = null;
	private String itsPrevOS = null;
	
	/**
	 * Autoflushing report writer; main sets it before any output is written.
	 */
	private PrintWriter out;	

	/**
	 * Prompts for a store path, opens and shuts the store once via installTxManager, then returns
	 * a JDBC connection using the fixed user and password.
	 */
	private Connection getCon() throws Exception
	{
		itsDBPath = JOptionPane.showInputDialog( null, "Please enter the database path with name");
		
		itsDBUrl = new StringBuilder(itsDBUrlPrefix).append(itsDBPath).toString();

		installTxManager();

		Class dbDriver = Class.forName(itsDriver);
		dbDriver.newInstance();

		return DriverManager.getConnection(itsDBUrl, itsUserName, itsPassword);		
	}

	/**
	 * Adds each plain table's name (column 3 of the getTables result) to the given set and returns
	 * it; a TreeSet keeps the names sorted and unique.
	 */
	private Set getSetData(Connection con, Set set) throws SQLException
	{
		DatabaseMetaData metaData = con.getMetaData();
		//set types of tables (only TABLE in this case)
		String[] types ={"TABLE"};
		//get names of table which are present in the database
		ResultSet rs = metaData.getTables(null, null, "%", types);

		while (rs.next())
		{
			set.add(rs.getString(3));
		}	

		return set;
	}

	/**
	 * The HTML header is written before the prompt, so the file exists even if connecting fails.
	 */
	public static void main(String[] args)
	{
		try 
		{
			//declaration
			String fileName = System.getProperty("user.dir") + System.getProperty("file.separator")+ "AttributesList.html";

			TreeSet treeSet1 = new TreeSet();

			ShowAttributes connection1 = new ShowAttributes();

			connection1.out = new PrintWriter(new FileWriter(fileName), true);

			connection1.out.println("<html><body>");
			connection1.out.println("<center><h1>Attributes in Tables of selected Database</h1></center><br><br>");

			Connection con2 = connection1.getCon();

			Set treeSet_tables_db2 = connection1.getSetData(con2,treeSet1);			
			
			int i1=1;
			//List the name and type of every column of each table
			Iterator it1_db2 = treeSet_tables_db2.iterator();
			while(it1_db2.hasNext())
			{
				String tabelN = (String) it1_db2.next();
				// Only the result set's metadata is used; no rows are read.
				Statement stmt_old3 = con2.createStatement();
				ResultSet rs_old3 = stmt_old3.executeQuery("select * from " + tabelN);
				ResultSetMetaData rsmd3 = rs_old3.getMetaData();
				int columnCount3 = rsmd3.getColumnCount();
				
				// Tables are numbered from 1 in name order.
				connection1.out.println("<h2>" + (i1++) +" - Table Name : " + tabelN + "</h2>");
				connection1.out.println("<table border=1 width=100%><th width=10%>Sr No</th><th width=30%>Column Name</th><th width=15%>Column Type</th><th width=45%>Remark</th>");
				
				for(int j1=1;j1<=columnCount3;j1++)
				{
					// Columns are numbered from 1 as in JDBC metadata. The Remark cell always
					// holds a dot.
					connection1.out.println("<tr><td>" + (j1) + "</td><td>" + rsmd3.getColumnName(j1) + "</td><td>" +  rsmd3.getColumnTypeName(j1) + "</td><td>" + "." + "</td></tr>");
				}
				connection1.out.println("</table>");
			}		
			
			// Closing uses this instance's stored path, so it must follow the getCon call on the
			// same instance.
			connection1.closeConnection(con2);

			connection1.out.println("</body></html>");
			connection1.out.close();

			System.out.println("Completed");
		}
		catch(SQLException sqlex)
		{
			sqlex.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Opens the store once to read the previous version and OS
	private void installTxManager()
	{
		// Opens the store with logging enabled before the JDBC connection. Any failure reading
		// VERSION or OS is ignored, leaving those fields null.
		DataStore prev = intiTxManager(itsDBPath);
		prev.open();
		try
		{
		itsPrevVer = ((Float)prev.readObject("VERSION")).toString();
		itsPrevOS = (String)prev.readObject("OS");
		}
		catch( Exception e )
		{
		}
		prev.shutdown();
	}

	/**
	 * Builds an unopened DataStore whose transaction logs go to a "log" directory beside the store
	 * file, which is created if absent.
	 */
	private DataStore intiTxManager(String strFile)
	{
		String strLogDir;
		File objFile;
		TxManager objTxManager = new TxManager();

		// For "/data/app.jds" the log directory is "/data/log".
		strLogDir = new StringBuilder(String.valueOf(new File(strFile).getParent())).append(FILE_SEPARATOR).append("log").toString();
		objFile = new File(strLogDir);

		if( !objFile.exists() || !objFile.isDirectory() )
		{
			objFile.mkdir();
		}

		objTxManager.setALogDir( strLogDir );
		objTxManager.setBLogDir( strLogDir );
		objTxManager.setLogBlockSize( 1 );
		objTxManager.setMaxOpenLogs( 2 );
		objTxManager.setSoftCommit( true );
		objTxManager.setRecordStatus( false );
		objTxManager.setEnabled( true );
		DataStore objDataStore = new DataStore();
		objDataStore.setFileName( strFile );
		objDataStore.setTxManager( objTxManager );
		objDataStore.setUserName( itsUserName );
		objDataStore.setPassword( itsPassword );
        	
		return objDataStore;
	}

	/**
	 * Errors are printed, not thrown, so main still finishes the HTML file.
	 */
	public void closeConnection( Connection dbConnection )
	{

		try
		{
			//close the connection by calling Connection object interface  
			dbConnection.close();
			dropTxManager( itsDBPath );
		}
		catch( SQLException sqle )
		{
			sqle.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

	}

	/**
	 * Reopens the store with a disabled transaction manager, then shuts it down if it opened.
	 */
	private void dropTxManager(String strFile)
	{
		TxManager objTxManager = new TxManager();
		objTxManager.setEnabled(false);
		DataStore objDataStore = new DataStore();
		objDataStore.setFileName( strFile );
		objDataStore.setTxManager( objTxManager);
		objDataStore.setUserName( itsUserName );
		objDataStore.open();
		if( objDataStore.isOpen() )
		{
			objDataStore.shutdown();
		}
	}
}
