/*
 * Merges rows from one DataStore database into another and writes an HTML report,
 * DataDictionary.html, in the working directory. The user is prompted twice for a store path. The
 * first store is the target and the second is the source. For every table name the two stores
 * share, except PROJECTINFO, findColumnsMatch reports the target's columns that the source lacks,
 * then inserts each source row into the target table. Columns missing from the source get type
 * defaults. The report ends with the target tables that have no namesake in the source.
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class MergeDatabase
{
	protected final String FILE_SEPARATOR = System.getProperty("file.separator");
	private String itsDriver = "com.borland.datastore.jdbc.DataStoreDriver";
	private String itsDBUrlPrefix = "jdbc:borland:dslocal:";
	/**
	 * Set by getCon from the user's input and read again by installTxManager and closeConnection,
	 * so one instance serves exactly one store.
	 */
	private String itsDBPath;
	private String itsDBUrl;
	private String itsUserName = "PBI";
	private String itsPassword = "PBI";
	/**
	 * Filled from the store's VERSION and OS entries by installTxManager; stays null if either
	 * read fails.
	 */
	private String itsPrevVer = null;
	private String itsPrevOS = null;
	
	/**
	 * Autoflushing report writer; main assigns it only on the first instance, so report-writing
	 * methods must be called through that instance.
	 */
	private PrintWriter out;	

	/**
	 * Prompts for a store path, opens and shuts the store once through installTxManager, then
	 * loads the driver and opens a JDBC connection to "jdbc:borland:dslocal:" followed by the
	 * path, with the fixed user and password.
	 */
	private Connection getCon() throws Exception
	{
		itsDBPath = JOptionPane.showInputDialog( null, "Please enter the database path with name");
		
		itsDBUrl = new StringBuilder(itsDBUrlPrefix).append(itsDBPath).toString();

		// Runs before the JDBC connection is opened, so the store is first opened with transaction
		// logging enabled.
		installTxManager();

		Class dbDriver = Class.forName(itsDriver);
		dbDriver.newInstance();

		return DriverManager.getConnection(itsDBUrl, itsUserName, itsPassword);		
	}

	/**
	 * Adds the name of every plain table (column 3 of the JDBC getTables result) to the caller's
	 * set and returns that same set; with a TreeSet the names come out sorted and duplicates
	 * collapse.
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
	 * Builds the parameter list for an INSERT, for example 3 gives "?, ?, ?" and 0 gives an empty
	 * string.
	 */
	private String aQuestionMarkString(int columnCount)
	{
		String str = "";
		for(int i=0;i<columnCount;i++)
		{
			str = new StringBuilder(str).append("?").toString();
			if(i != columnCount-1)
				str = new StringBuilder(str).append(", ").toString();
		}
		return str;
	}

	/**
	 * Writes one report row for each column of the first array whose name, compared
	 * case-sensitively, matches no name in the second. For example, target columns A, B, C against
	 * source columns A, C give one row "1, B, type of B".
	 */
	private void checkTableDifference(String[][] columnObject1, int columnCount1, String[][] columnObject2, int columnCount2, String tableName)
	{

		int flag = 0;
		for(int i=1;i<=columnCount1;i++)
		{
			int flag1 = 0;
			for(int j=1;j<=columnCount2;j++)
			{
				if(columnObject1[i-1][0].equals(columnObject2[j-1][0]))
				{
					flag1 = 1;
					continue;
				}
			}
			if(flag1 == 0)
			{
				// The table heading and header row are printed only before the first unmatched
				// column, since flag counts the rows written.
				if(flag == 0)
				{
					out.println("<h2>Table Name : " + tableName + "</h2></center>");
					out.println("<h3>Attributes Not found in Table of old versions database</h3>");
					out.println("<table border=1 width=100%><th width=20%>Sr No</th><th width=40%>Column Name</th><th width=40%>Column Type</th>");
				}
				out.println("<tr><td>" + (flag+1) + "</td><td>" + columnObject1[i-1][0] + "</td><td>" +  columnObject1[i-1][1] + "</td><tr>");
				flag++;
			}
		}

		out.println("</table>");
	}
	
	/**
	 * Reads both tables' column names and types from select-star metadata, reports the
	 * differences, then copies every source row into the target table, which is tableN1 on con1,
	 * as one INSERT per row.
	 */
	private void findColumnsMatch(Connection con1, String tableN1, Connection con2, String tableN2) throws SQLException
	{
		Statement stmt_old1 = con1.createStatement();
		Statement stmt_old2 = con2.createStatement();

		ResultSet rs_old1 = stmt_old1.executeQuery("select * from " + tableN1);
		ResultSet rs_old2 = stmt_old2.executeQuery("select * from " + tableN2);

		ResultSetMetaData rsmd1 = rs_old1.getMetaData();
		ResultSetMetaData rsmd2 = rs_old2.getMetaData();

		int columnCount1 = rsmd1.getColumnCount();
		int columnCount2 = rsmd2.getColumnCount();

		String[][] columnObject1 = new String[columnCount1][2];
		String[][] columnObject2 = new String[columnCount2][2];

		// Placeholders follow the target's column order, so parameter i is bound for target column
		// i regardless of where that column sits in the source.
		PreparedStatement pst = con1.prepareStatement("insert into " + tableN1 + " values (" + aQuestionMarkString(columnCount1) +")");

		//Get the name and type of all columns
		for(int i=0;i<columnCount1;i++)
		{
			columnObject1[i][0] = rsmd1.getColumnName(i+1);
			columnObject1[i][1] = rsmd1.getColumnTypeName(i+1);
		}

		//Get the name and type of all columns
		for(int i=0;i<columnCount2;i++)
		{
			columnObject2[i][0] = rsmd2.getColumnName(i+1);
			columnObject2[i][1] = rsmd2.getColumnTypeName(i+1);
		}


		checkTableDifference(columnObject1, columnCount1, columnObject2, columnCount2, tableN1);
		// Re-running a query on the same Statement gives a fresh result set positioned before the
		// first source row; under JDBC this closes the earlier one.
		rs_old2 = stmt_old2.executeQuery("select * from " + tableN2 );

		//traverse rs_old2 and entered it into rs_old1.
		//If column of rs_old1 doesnot match with to rs_old2 then match
		//field by field. If data found, if that field's type matches to rs_old2 stored into it
		//if not store a default value

		while(rs_old2.next())
		{

			// For each target column, flag records whether the source has a column of the same
			// name.
			for(int i=1;i<=columnCount1;i++)
			{
				int flag = 0;
				for(int j=1;j<=columnCount2;j++)
				{
					if(columnObject1[i-1][0].equals(columnObject2[j-1][0]))
					{
						flag = 1;
						continue;
					}
				}

				// Defaults used when the source lacks the column: false, 0, 0.0, an empty string
				// or null, depending on type.
				boolean booleanObj = false;
				short shortObj = 0;
				int intObj = 0;
				float floatObj = 0; 
				double doubleObj = 0;
				String stringObj = "";
				Object objectObj = null;

				// The target column's type name picks the getter, and the value is read from the
				// source row by that column's name. Only the seven listed type names lead to a
				// parameter being bound.
				if(flag == 1)
				{
					if(columnObject1[i-1][1].equals("BOOLEAN"))
					{
						booleanObj = rs_old2.getBoolean(columnObject1[i-1][0]);
						pst.setBoolean(i, booleanObj);
					}
					if(columnObject1[i-1][1].equals("SHORT"))
					{
						shortObj = rs_old2.getShort(columnObject1[i-1][0]);
						pst.setShort(i, shortObj);
					}
					if(columnObject1[i-1][1].equals("INT"))
					{
						intObj = rs_old2.getInt(columnObject1[i-1][0]);
						pst.setInt(i, intObj);
					}
					if(columnObject1[i-1][1].equals("FLOAT"))
					{
						floatObj = rs_old2.getFloat(columnObject1[i-1][0]);
						pst.setFloat(i, floatObj);
					}
					if(columnObject1[i-1][1].equals("DOUBLE"))
					{
						doubleObj = rs_old2.getDouble(columnObject1[i-1][0]);
						pst.setDouble(i, doubleObj);
					}
					if(columnObject1[i-1][1].equals("STRING"))
					{
						stringObj = rs_old2.getString(columnObject1[i-1][0]);
						pst.setString(i, stringObj);
					}
					if(columnObject1[i-1][1].equals("OBJECT"))
					{
						objectObj = rs_old2.getObject(columnObject1[i-1][0]);
						pst.setObject(i, objectObj);
					}
				}
				else
				{
					// The column is absent from the source, so the untouched defaults declared
					// above are bound.
					if(columnObject1[i-1][1].equals("BOOLEAN"))
					{
						pst.setBoolean(i, booleanObj);
					}
					if(columnObject1[i-1][1].equals("SHORT"))
					{
						pst.setShort(i, shortObj);
					}
					if(columnObject1[i-1][1].equals("INT"))
					{
						pst.setInt(i, intObj);
					}
					if(columnObject1[i-1][1].equals("FLOAT"))
					{
						pst.setFloat(i, floatObj);
					}
					if(columnObject1[i-1][1].equals("DOUBLE"))
					{
						pst.setDouble(i, doubleObj);
					}
					if(columnObject1[i-1][1].equals("STRING"))
					{
						pst.setString(i, stringObj);
					}
					if(columnObject1[i-1][1].equals("OBJECT"))
					{
						pst.setObject(i, objectObj);
					}
				}
			}

			//execute the update
			pst.executeUpdate();
		}

	}

	/**
	 * Both instances are created up front. Each keeps the path of the store it opened, and this is
	 * later needed to close that store.
	 */
	public static void main(String[] args)
	{
		try 
		{
			//declaration
			String fileName = System.getProperty("user.dir") + System.getProperty("file.separator")+ "DataDictionary.html";

			String tableN1 = null, tableN2 = null;

			TreeSet treeSet1 = new TreeSet();
			TreeSet treeSet2 = new TreeSet();

			MergeDatabase connection1 = new MergeDatabase();
			MergeDatabase connection2 = new MergeDatabase();

			connection1.out = new PrintWriter(new FileWriter(fileName), true);

			connection1.out.println("<html><body>");
			connection1.out.println("<center><h1>Merging of Old version Database in new One</h1></center><br><br>");

			// The first prompt goes to con2, the target, and the second prompt goes to con1, the
			// source.
			Connection con2 = connection1.getCon();
			Connection con1 = connection2.getCon();

			Set treeSet_tables_db2 = connection1.getSetData(con2,treeSet1);
			Set treeSet_tables_db1 = connection2.getSetData(con1,treeSet2);

			int count = 0;
			//Retrieve one by one name of table and search it into another database(table set)
			//If match found then find where columns are matching and where not
			Iterator it1_db2 = treeSet_tables_db2.iterator();
			while(it1_db2.hasNext())
			{
				tableN1 = (String) it1_db2.next();
				Iterator it1_db1 = treeSet_tables_db1.iterator();
				count = 0;
				while(it1_db1.hasNext())
				{
					count++;
					tableN2 = (String) it1_db1.next();

					if(tableN1.equals(tableN2))
					{
						// Matching names end the inner scan. PROJECTINFO is matched but never
						// merged or reported.
						if(!tableN1.equals("PROJECTINFO"))
							connection1.findColumnsMatch(con2,tableN1,con1,tableN2);
						break;  
					}
					else if(count == treeSet_tables_db1.size())
						break;
				}
			}		
			
			// Each connection is closed through the instance that opened it, because
			// closeConnection reopens that instance's own itsDBPath.
			connection1.closeConnection(con2);
			connection2.closeConnection(con1);

			//Now removing all matched tables from the treeset of the tableN1 type
			treeSet_tables_db2.removeAll(treeSet_tables_db1);

			// After removeAll, only the target tables with no name in the source remain. For
			// example, {A, B, PROJECTINFO} minus {A, PROJECTINFO} leaves {B}.
			Object[] matched_tables_db2 = treeSet_tables_db2.toArray();

			connection1.out.println("<center><h1>Name of Tables which are not in previous version Database</h1></center><br>");
			connection1.out.println("<table border=1 width=50%><th width=40%>Sr No</th><th width=60%>Name of Table</th>");
			
			//Display all tables which not have come from the this database
			for(int i=0; i<matched_tables_db2.length;i++)
				connection1.out.println("<tr><td>" + (i+1) + "</td><td>" + (String) matched_tables_db2[i]  + "</td><tr>");

			connection1.out.println("</table></body></html>");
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
		// Any failure while reading, such as a missing entry or a value that is not a Float, is
		// swallowed, and the store is still shut down.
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
	 * Returns an unopened DataStore for the given file, with a transaction manager whose two log
	 * directories are a "log" folder beside that file.
	 */
	private DataStore intiTxManager(String strFile)
	{
		String strLogDir;
		File objFile;
		TxManager objTxManager = new TxManager();

		// For "/data/app.jds" the log directory becomes "/data/log"; a bare file name with no
		// parent yields "null" followed by the separator and "log".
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
	 * Exceptions from closing or from reopening the store are printed and not rethrown.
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
	 * Opens the store once with a disabled transaction manager and shuts it down if the open
	 * succeeded.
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
