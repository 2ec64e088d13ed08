package com.braderen.common.database;

import com.borland.datastore.DataStore;
import com.borland.datastore.DataStoreConnection;
import com.borland.datastore.TxManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

/* 
 * Class Name.   : DataStoreDatabase
 * Description   : creation,deletion and validity check of datastore database
 * 	
 */

public class DataStoreDatabase extends Database 
{
	/**
	 * Constructor
	 */
	public DataStoreDatabase()
	{
		itsDriver      = "com.borland.datastore.jdbc.DataStoreDriver";
		itsDBUrlPrefix = "jdbc:borland:dslocal:";
	}
	
	/**
	 *Function      : DataStoreDatabase
	 *Description   : Constructor
	 *Parameter     : Database Name and Path
	 *Return	    : Nil
	 */
	public DataStoreDatabase (String theDatablsePath,String theDatabaseName)
	{
		super(theDatablsePath,theDatabaseName);
		itsDriver      = "com.borland.datastore.jdbc.DataStoreDriver";
		itsDBUrlPrefix = "jdbc:borland:dslocal:";
	}
	
	/**
	 * Function      : openConnection
	 *	Description   : opending the connection to datastore database
	 *	Parameter     : Nil
	 *	Return	    : nothing
	 */
	public void openConnection()throws Exception
	{
		openConnection(itsUserName,itsPassword);
	}
	
	/**
	 *	Function      : openConnection
	 *	Description   :opending the connection to datastore database	
	 *	Parameter     :user name and password
	 *	Return	    :nothing
	 */
	public void openConnection(String userName, String password) throws Exception
	{
		this.itsUserName = userName;
		this.itsPassword = password;
		//reading datastore file for it's old version info.
		readVersionInfo();
		// The URL is the prefix plus the full ".jds" path, so setDBPathAndName must have run
		// first.
		String aURL = itsDBUrlPrefix + itsDBPath;
		Class.forName(itsDriver);
		itsConnection = DriverManager.getConnection(aURL, this.itsUserName, this.itsPassword);
		//changing the Flag for project is open
		IS_OPEN_PROJECT = true;
	}
	
	/**
	 * 	Function	  : closeConnection
	 *	Description   : closing the connection to datastore database
	 *	Parameter	  : nil
	 *	Return	    : nothing
	 */
	public void closeConnection()
	{
		try
		{
			itsConnection.close();
			// The connection is closed before the store is reopened and shut down; if either step
			// throws, IS_OPEN_PROJECT stays true.
			closeDataStore(itsDBPath);
			IS_OPEN_PROJECT = false;	
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 *	Function      : createDatabase
	 *	Description   :Creating the database for provided path and name 
	 *	Parameter     :Database Name and Path
	 *	Return	    :nothing
	 */
	public void createDatabase(String theDatablsePath, String theDatabaseName)throws Exception
	{
		setDBPathAndName(theDatablsePath,theDatabaseName);
		createDataStore();
	}
	
	/** 
	 * Function      : setDBPathAndName
	 *	Description   : setting the database path and name
	 *	Parameter     : Database Name and Path
	 *	Return	    : nothing
	 */
	public void setDBPathAndName(String theDatablsePath,String theDatabaseName)
	{
		itsDBPath = theDatablsePath;
		itsDBName = theDatabaseName;
		// The stored path is the full file name: folder, separator, name and ".jds", so "/data"
		// and "proj" give "/data/proj.jds". Later calls to this method replace it rather than
		// append.
		itsDBPath = itsDBPath + FILE_SEPARATOR + itsDBName + ".jds";
	}
	
	/**
	 *	Function      : isValidDatabase
	 *	Description   : checking for the database is valid or not
	 *	Parameter     : nothing
	 *	Return	    : true or false
	 */
	public boolean isValidDatabase()
	{
		File aDBFile 		= new File(itsDBPath);
		if(!aDBFile.exists())	
			return false;
		return true;
	}
	
	/**
	 * Function      : copyOldDB
	 *	Description   : copying all old database as per current one
	 *	Parameter     : nothing
	 *	Return	    : nothing
	 */
	public void copyOldDB()
	{
		try
		{
			//create a file object for the selected datastore database
			File oldDBFile = new File(itsDBPath); 
			
			//obtain the datastore file name. Strip the extension.
			String oldDBFileName = oldDBFile.getName();    
			// This assumes the file name has a dot; a name without one makes lastIndexOf return -1
			// and substring throw, which the catch below only prints.
			oldDBFileName = oldDBFileName.substring(0,oldDBFileName.lastIndexOf(".")); 
			
			//create a directory in currentappdirectory with the  database file name.  
			File currAppDir = new File(oldDBFile.getParent());     
			// The new folder goes one level above the database folder, so "/a/b/proj.jds" gives
			// the folder "/a/proj" and the file "/a/proj.bdp".
			File rootDir = new File(currAppDir.getParent());         
			File newFolder = new File(rootDir + File.separator + oldDBFileName);
			newFolder.mkdir();
			
			//create a new .bdp file beside the folder created above.
			File encodedAdpFileObj  = new File(newFolder.getParent() + File.separator + oldDBFileName+ ".bdp"); 
			encodedAdpFileObj.createNewFile();
		
			//creating a new database file inside the folder created above.
			File decodedDBFileObj = null; 
			decodedDBFileObj = new File(newFolder + File.separator + oldDBFileName+".jds"); 
			decodedDBFileObj.createNewFile();
			
			HashMap itsXmlMap = new HashMap();
			itsXmlMap.put("dbpath", encodedAdpFileObj.getParent());
			itsXmlMap.put("Title",oldDBFileName);	
			itsXmlMap.put("AdpPath", encodedAdpFileObj.getPath());
			itsXmlMap.put("DatabasePath",decodedDBFileObj.getPath());
			
			//update the .bdp with the map
			ObjectOutputStream itsOOS = new ObjectOutputStream(new FileOutputStream(encodedAdpFileObj)); 
			// The .bdp file holds a serialized HashMap of paths and title, not text.
			itsOOS.writeObject(itsXmlMap);
			itsOOS.close();
			
			//fill the new .jds file with contents of old datastore
			BufferedInputStream sourceBufferedInputStreamObj  = null;
			BufferedOutputStream sourceBufferOutputStreamObj = null;
			int perByteData = -1;
			//read data from Old Database file
			sourceBufferedInputStreamObj  = new BufferedInputStream(new FileInputStream(itsDBPath));
			//Write the data to New Database file
			sourceBufferOutputStreamObj = new BufferedOutputStream(new FileOutputStream(decodedDBFileObj));
			// The copy is byte for byte through buffered streams; an exception part way through
			// leaves both streams open and the new file partial.
			while((perByteData=sourceBufferedInputStreamObj.read())!=-1)
				sourceBufferOutputStreamObj.write(perByteData);
			sourceBufferedInputStreamObj.close(); 
			sourceBufferOutputStreamObj.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 *	Function      : createDataStore
	 *	Description   : creating datastore database
	 *	Parameter     : nothing
	 *	Return	    : nothing
	 */
	private void createDataStore()throws Exception
	{
		DataStore aDS = newDataStore(itsDBPath);
		aDS.create();
		// Shutting down right after create leaves the file closed until openConnection runs.
		aDS.shutdown();
	}
	
	/**
	 *	Function      : readVersionInfo
	 *	Description   : Read the version information of old datastore
	 *	Parameter     : nothing
	 *	Return	    : nothing
	 */
	private void readVersionInfo() 
	{
		 DataStore aDs = newDataStore(itsDBPath);
		 ((DataStoreConnection)aDs).open();
		 try
		 {
		 	// A missing VERSION or OS entry, or a VERSION that is not a Float, is swallowed here
		 	// and leaves the previous values untouched, so opening still goes ahead.
		 	this.itsPrevVer = (((Float)((DataStoreConnection)aDs).readObject("VERSION")).toString());
		 	this.itsPrevOS = (String)((DataStoreConnection)aDs).readObject("OS");
		 }
		 catch(Exception e)
		 {}
		 // The store is shut down again so the JDBC connection opened next can take the file.
		 aDs.shutdown();
	}
	
 	/** 
 	 *Function      : newDataStore
	 *	Description   : getting the instance of DataStore reference 
	 *	Parameter     : DataBaseName with Path
	 *	Return	    : the configured DataStore
	*/
	private DataStore newDataStore(String str)   
	{                   
		TxManager txm = new TxManager();   
		// Transaction logs are kept in a "log" folder beside the database file; mkdir creates only
		// that last level.
		String logDirStr = new File(str).getParent() + FILE_SEPARATOR + "log"; 
		File aLogDir = new File(logDirStr);
		if(!aLogDir.exists() || !aLogDir.isDirectory())
				aLogDir.mkdir();
		//Setting the Log File Directories 
		txm.setALogDir(logDirStr);
		txm.setBLogDir(logDirStr);
		//Setting the Log Factors
		txm.setLogBlockSize(1);
		// Both log directories point to the same folder, with at most two logs open at once.
		txm.setMaxOpenLogs(2);
		txm.setSoftCommit(true);
		txm.setRecordStatus(false);  
		txm.setEnabled(true);    
			
		DataStore aDS = new DataStore();
		//Setting the DataStore Properties  
		((DataStoreConnection)aDS).setFileName(str);    
		aDS.setTxManager(txm); 
		((DataStoreConnection)aDS).setUserName(itsUserName);
		((DataStoreConnection)aDS).setPassword(itsPassword); 
		//Returning the set properties instance of the DS     
		return aDS; 
	} 
 	
	/** 
 	 * Function      : closeDataStore
	 * Description   : closing  the  DataBase Refrence
	 * Parameter     : DataBaseName with Path 
	 * Return	    : nothing
	*/
	private void closeDataStore(String str)  
	{
		// Transactions are disabled here so the store can be opened only to be shut down, without
		// creating logs.
		TxManager txm = new TxManager();
		txm.setEnabled(false);     
		DataStore aDS = new DataStore();   
		((DataStoreConnection)aDS).setFileName(str);    
		aDS.setTxManager(txm); 
		((DataStoreConnection)aDS).setUserName(itsUserName);
		((DataStoreConnection)aDS).open();  
		if(((DataStoreConnection)aDS).isOpen())
		{
			aDS.shutdown();  
		}
	}

	public void closeOnExit()throws Exception
	{
		closeConnection();
	}
}
