package com.braderen.oligoproject.general.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Key/value property store over the PROJECTINFO table; each key constant names one row, and the
 * SQL text comes from the XML query file under this table's tag.
 */
public class ProjectInfo2 extends AbstractDao
{
	public static final String VERSION_KEY ="VERSION";
	public static final String OSNAME_KEY ="OSNAME";
	public static final String PROJ_ID_KEY ="PROJ_ID";
	public static final String BUILD_VERSION_KEY ="BUILD_VERSION";
	public ProjectInfo2()
	{
		this.tableName	= "PROJECTINFO";
	}
	
	public void createPropsTable()
	{
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"PROPS_TBL_QRY");
		ProjectContext.connection().execute(qry);
	}

	/**
	 * Inserts a new VERSION row; calling it when the row already exists relies on the query or
	 * table to reject or duplicate it, so use updateVersion for later changes.
	 */
	public void insertVersion(float version) throws SQLException
	{
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"ADD_PROPS_QRY");
		PreparedStatement pst = ProjectContext.connection().prepareStatement(qry);
		pst.setString(1, VERSION_KEY);
		// Stored as text, so 1.5f is written as "1.5" and read back by Float.parseFloat in
		// getVersion.
		pst.setString(2, new Float(version).toString());
		ProjectContext.connection().executeUpdate(pst);
	}
	public float getVersion() throws SQLException
	{
		// Returned unchanged when no VERSION row exists, so a missing row reads as 0.0.
		float version	= 0.0f;
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"GET_PROPS_QRY");
		HashMap hashMap	= new HashMap();
		// The key is wrapped in single quotes here because the placeholder is substituted as raw
		// text into the query, not bound.
		hashMap.put("#APPKEY#","'"+ VERSION_KEY +"'");
		qry 			= ProjectContext.xmlReader().applyParameters(qry,hashMap);
		ResultSet result= ProjectContext.connection().executeQuery(qry);
		if(result.next())
		{
			// Throws NumberFormatException if the stored value is not a parseable float.
			version = Float.parseFloat(result.getString(this.getColumnName(0,"APPVALUE")));
		}
		return version;
	}
	public void updateVersion(float version) throws SQLException
	{
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"UPDATE_PROPS_QRY");
		PreparedStatement pst = ProjectContext.connection().prepareStatement(qry);
		// Parameter order is value first, then key, matching the UPDATE query's placeholders; the
		// insert uses key first.
		pst.setString(1, new Float(version).toString());
		pst.setString(2, VERSION_KEY);
		ProjectContext.connection().executeUpdate(pst);
	}
	public void insertProjectId(String projectId) throws SQLException
	{
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"ADD_PROPS_QRY");
		PreparedStatement pst = ProjectContext.connection().prepareStatement(qry);
		pst.setString(1, PROJ_ID_KEY);
		pst.setString(2, projectId);
		ProjectContext.connection().executeUpdate(pst);
	}
	public String getProjectId() throws SQLException
	{
		// Stays null when no PROJ_ID row exists.
		String projectId	= null;
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"GET_PROPS_QRY");
		HashMap hashMap	= new HashMap();
		hashMap.put("#APPKEY#","'"+ PROJ_ID_KEY +"'");
		qry 			= ProjectContext.xmlReader().applyParameters(qry,hashMap);
		ResultSet result= ProjectContext.connection().executeQuery(qry);
		if(result.next())
		{
			projectId = result.getString(this.getColumnName(0,"APPVALUE"));
		}
		return projectId;
	}
	public void insertOsName(int osName) throws SQLException
	{
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"ADD_PROPS_QRY");
		PreparedStatement pst = ProjectContext.connection().prepareStatement(qry);
		pst.setString(1, OSNAME_KEY);
		pst.setString(2, new Integer(osName).toString());
		ProjectContext.connection().executeUpdate(pst);
	}
	public int getOsName() throws SQLException
	{
		// With no OSNAME row this stays empty and Integer.parseInt below throws
		// NumberFormatException.
		String osName	= "";
		String qry		= ProjectContext.xmlReader().getTagValue(this.tableName,"GET_PROPS_QRY");
		HashMap hashMap	= new HashMap();
		hashMap.put("#APPKEY#","'"+ OSNAME_KEY +"'");
		qry 			= ProjectContext.xmlReader().applyParameters(qry,hashMap);
		ResultSet result= ProjectContext.connection().executeQuery(qry);
		if(result.next())
		{
			osName = result.getString(this.getColumnName(0,"APPVALUE"));
		}
		return Integer.parseInt(osName);
	}
	@Override
	public void deleteRow(int seqNo) { }

	/**
	 * Only checks that a BUILD_VERSION row exists; its value is not read.
	 */
	public boolean hasBuildVersion() throws SQLException
	{
		boolean boolstatus = false;
		String qry				 = ProjectContext.xmlReader().getTagValue(this.tableName,"GET_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#APPKEY#","'"+BUILD_VERSION_KEY+"'");
		qry	 				= ProjectContext.xmlReader().applyParameters(qry,hashMap);
		ResultSet result 	= ProjectContext.connection().executeQuery(qry);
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
		String qry				 = ProjectContext.xmlReader().getTagValue(this.tableName,"GET_PROPS_QRY");
		HashMap hashMap 	= new HashMap();
		hashMap.put("#APPKEY#","'"+BUILD_VERSION_KEY+"'");
		qry	 				= ProjectContext.xmlReader().applyParameters(qry,hashMap);
		ResultSet result 	= ProjectContext.connection().executeQuery(qry);
		if(result.next())
		{
			version 	= result.getString(this.getColumnName(0,"APPVALUE"));
		}
		return version;
	}
}
