package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Key/value property store over the PROJECTINFO table; each key constant names one row, and the
 * SQL text comes from the XML query file under this table's tag.
 */
public class ProjectModule extends AbstractDataModule
{
	public static final String VERSION_KEY ="VERSION";
	public static final String OSNAME_KEY ="OSNAME";
	public static final String PROJ_ID_KEY ="PROJ_ID";
	public static final String BUILD_VERSION_KEY ="BUILD_VERSION";
	public ProjectModule()
	{
		this.itsSectionName	= "PROJECTINFO";
	}
	
	public void createPropsTable()
	{
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"PROPS_TBL_QRY");
		PAppDataBase.getDatabase().execute(qry);
	}

	/**
	 * Inserts a new VERSION row; calling it when the row already exists relies on the query or
	 * table to reject or duplicate it, so use updateVersion for later changes.
	 */
	public void insertVersion(float version) throws SQLException
	{
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"ADD_PROPS_QRY");
		PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		pst.setString(1, VERSION_KEY);
		// Stored as text, so 1.5f is written as "1.5" and read back by Float.parseFloat in
		// getVersion.
		pst.setString(2, new Float(version).toString());
		PAppDataBase.getDatabase().executeUpdate(pst);
	}
	public float getVersion() throws SQLException
	{
		// Returned unchanged when no VERSION row exists, so a missing row reads as 0.0.
		float version	= 0.0f;
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_PROPS_QRY");
		HashMap hashMap	= new HashMap();
		// The key is wrapped in single quotes here because the placeholder is substituted as raw
		// text into the query, not bound.
		hashMap.put("#APPKEY#","'"+ VERSION_KEY +"'");
		qry 			= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		ResultSet result= PAppDataBase.getDatabase().executeQuery(qry);
		if(result.next())
		{
			// Throws NumberFormatException if the stored value is not a parseable float.
			version = Float.parseFloat(result.getString(this.getColumnName(0,"APPVALUE")));
		}
		return version;
	}
	public void updateVersion(float version) throws SQLException
	{
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"UPDATE_PROPS_QRY");
		PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		// Parameter order is value first, then key, matching the UPDATE query's placeholders; the
		// insert uses key first.
		pst.setString(1, new Float(version).toString());
		pst.setString(2, VERSION_KEY);
		PAppDataBase.getDatabase().executeUpdate(pst);
	}
	public void insertProjectIdentifier(String projectId) throws SQLException
	{
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"ADD_PROPS_QRY");
		PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		pst.setString(1, PROJ_ID_KEY);
		pst.setString(2, projectId);
		PAppDataBase.getDatabase().executeUpdate(pst);
	}
	public String getProjectIdentifier() throws SQLException
	{
		// Stays null when no PROJ_ID row exists.
		String projectId	= null;
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_PROPS_QRY");
		HashMap hashMap	= new HashMap();
		hashMap.put("#APPKEY#","'"+ PROJ_ID_KEY +"'");
		qry 			= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		ResultSet result= PAppDataBase.getDatabase().executeQuery(qry);
		if(result.next())
		{
			projectId = result.getString(this.getColumnName(0,"APPVALUE"));
		}
		return projectId;
	}
	public void insertOSName(int osName) throws SQLException
	{
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"ADD_PROPS_QRY");
		PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		pst.setString(1, OSNAME_KEY);
		pst.setString(2, new Integer(osName).toString());
		PAppDataBase.getDatabase().executeUpdate(pst);
	}
	public int getOSName() throws SQLException
	{
		// With no OSNAME row this stays empty and Integer.parseInt below throws
		// NumberFormatException.
		String osName	= "";
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_PROPS_QRY");
		HashMap hashMap	= new HashMap();
		hashMap.put("#APPKEY#","'"+ OSNAME_KEY +"'");
		qry 			= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		ResultSet result= PAppDataBase.getDatabase().executeQuery(qry);
		if(result.next())
		{
			osName = result.getString(this.getColumnName(0,"APPVALUE"));
		}
		return Integer.parseInt(osName);
	}
	/**
	 * Replaces the stored project identifier.
	 */
	public void updateProjectIdentifier(String projectId) throws SQLException
	{
		String qry		= PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"UPDATE_PROPS_QRY");
		PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(qry);
		pst.setString(1, projectId);
		pst.setString(2, PROJ_ID_KEY);
		PAppDataBase.getDatabase().executeUpdate(pst);
	}
	@Override
	public void delete(int seqNo) { }

	/**
	 * Only checks that a BUILD_VERSION row exists; its value is not read.
	 */
	public boolean hasBuildVersion() throws SQLException
	{
		boolean boolstatus = false;
		String qry				 = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#APPKEY#","'"+BUILD_VERSION_KEY+"'");
		qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		ResultSet result 	= PAppDataBase.getDatabase().executeQuery(qry);
		if(result.next())
		{
			boolstatus 	= true;
		}
		return boolstatus;
	}
	public String getBuildVersion( ) throws SQLException
	{
		// Default returned when no BUILD_VERSION row exists.
		String version				= "00";
		String qry				 = PAppDataBase.getQueryManager().getQuery(this.itsSectionName,"GET_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#APPKEY#","'"+BUILD_VERSION_KEY+"'");
		qry	 				= PAppDataBase.getQueryManager().getQuery(qry,hashMap);
		ResultSet result 	= PAppDataBase.getDatabase().executeQuery(qry);
		if(result.next())
		{
			version 	= result.getString(this.getColumnName(0,"APPVALUE"));
		}
		return version;
	}
}
