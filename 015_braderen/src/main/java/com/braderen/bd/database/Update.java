/*
 * Migrates a project database into a newly created one and writes a matching project file beside
 * it. updatePrj drives the run: it opens the old database, writes a ".prp" file, creates and
 * registers a new database, and builds its tables from the query manager's definitions. It then
 * copies every old table's rows into the same-named new table and writes the current application
 * version into PROJECTINFO. The tables must exist before copyData runs, because copyData reads
 * each new table's column layout with a SELECT. copyData also stores the old project's version in
 * itsOldVer as it copies.
 */
package com.braderen.bd.database;

import com.braderen.common.database.Database;
import com.braderen.common.database.a;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class Update {
	private int itsUpdateCase;
	private HashMap itsTableQueryMap;
	/**
	 * Filled by copyData from the old PROJECTINFO row whose APPKEY is VERSION; stays 0 if no such
	 * row is copied.
	 */
	private float itsOldVer;
	
	public Update() throws SQLException, Exception {
		itsUpdateCase = 0;
		itsTableQueryMap = new HashMap();
		itsOldVer = 0;
	}

	public Update(int updateCase) throws SQLException, Exception {
		itsUpdateCase = updateCase;
		itsTableQueryMap = new HashMap();
		itsOldVer = 0;
	}
	
	private void createNewTables() {
		String strQuery = "";
		
		// Runs every value in itsTableQueryMap against the database registered in PAppDataBase, in
		// the map's iteration order.
		itsTableQueryMap.keySet().iterator();
		Collection<String> allQuearies = itsTableQueryMap.values();
		for (String strQry : allQuearies) {
			PAppDataBase.getDatabase().executeUpdate(strQry);
		}
	}
	
	/**
	 * Returns null if opening fails; updatePrj then fails on getConnection and returns null.
	 */
	private Database getOlderDatabase(String strPath, String strDBName) {
		Database oldDb =null;
		try {			
			oldDb = new a();
			oldDb.setDBPathAndName(strPath, strDBName);
			oldDb.openConnection();				
		}
		catch (Exception e) {
			e.printStackTrace();
			oldDb = null;
		}
		return oldDb;
	}
	
	private Database createDatabase(String strPath, String strDBName) {
		Database db=null;
		try {
			db = new a();
			// The new database is registered globally before it is created, so later PAppDataBase
			// calls in this run target it.
			PAppDataBase.setDatabase(db);
			db.createDatabase(strPath, strDBName);
		}
		catch (Exception e) {
			e.printStackTrace();
			db = null;
		}
		return db;
	}
	
	public String updatePrj(String dbPath, String prjName) {
		Database newDb = null, oldDb = null;
		Connection oldCnnt=null, newCnnt=null;
		ResultSet rs = null;
		String backupPath = null, prpFilePath, strTmp=null, strRet = "";
		File file = null;
		
		try {
			oldDb = getOlderDatabase(dbPath, prjName);
			oldCnnt = oldDb.getConnection();
			
			// Project title is prjName up to its last underscore, e.g. "Demo_2" gives "Demo"; with
			// no underscore, substring(0, -1) throws and updatePrj returns null.
			strTmp = prjName.substring(0, prjName.lastIndexOf("_"));
			
			// The new database directory is dbPath cut at its last underscore, e.g. "/x/proj_1"
			// gives "/x/proj" and the project file "/x/proj.prp"; mkdir's false result for an
			// existing directory is ignored.
			backupPath = dbPath.substring(0, dbPath.lastIndexOf("_"));
			new File(backupPath).mkdir();
			strRet = backupPath;
			
			prpFilePath = dbPath.substring(0, dbPath.lastIndexOf("_"));
			file = new File (prpFilePath.concat(".prp"));
			
			//prp dosyasını save ediyor
			HashMap h = new HashMap();
			h.put ("dbpath", file.getParent());
			h.put ("Title", strTmp);
			h.put ("AdpPath", file.getPath());
			h.put ("DatabasePath", backupPath);
				
			// The stream holds the ProjectInfo first and then the map, so a reader must read them
			// back in that order.
			ObjectOutputStream os = new ObjectOutputStream (new FileOutputStream(file));
			
			ProjectInfo pif = new ProjectInfo (file, ".prp");
			pif.setPrjDetail("TESSSTNG");
			pif.setProjectName(strTmp);
			pif.setProjectPath(prpFilePath);
			pif.setSelectedProject (file);
			os.writeObject(pif);
			os.writeObject(h);
			
			os.close();
			
			try{
				// Deletes any file named after the title with ".jds" inside the new directory; a
				// false result from delete is not checked.
				File f = new File (backupPath + File.separator + strTmp + ".jds");
				f.delete();
			}
			catch(Exception se){
				se.printStackTrace();
			}
			
			//yeni DB oluşturuluyor, yeni kolonlar ekleniyor.
			newDb = createDatabase(backupPath, strTmp);
			newDb.openConnection();
			
			createNewTables(newDb);
			newCnnt = newDb.getConnection();
			// Lists all user tables of the old database; column 3 of the JDBC getTables result is
			// TABLE_NAME.
			rs = oldCnnt.getMetaData().getTables(null, null, "%", new String[] {"TABLE"});
			String table_name = "";
			while ( rs.next() ) {
				table_name = rs.getString(3);
				copyData(table_name, oldCnnt, newCnnt);
			}

			// The version is written before the commit so it is saved together with the copied
			// rows.
			updateVersion(newCnnt, newDb);
			
			oldDb.closeConnection();
			newCnnt.commit();
			newDb.closeConnection();
		}
		catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return strRet;
	}
	
	/**
	 * Builds one INSERT per table whose placeholders match the new table's columns, and fills them
	 * by column name from each old row. Columns added to the new schema, or ordered differently,
	 * are therefore handled.
	 */
	private void copyData(String strTable, Connection oldCon, Connection newCon) throws Exception {
		ResultSet oldRs=null, newRs=null;
		ResultSetMetaData newRsMtDt;
		PreparedStatement stmt;
		String strParms;
		int iCnt;
		String newColName, newTypeName;		
		
		newRs = newCon.createStatement().executeQuery("SELECT * FROM " + strTable);
		
		newRsMtDt = newRs.getMetaData();
		
		strParms="";
		for (int i = 1; i <= newRsMtDt.getColumnCount(); i++) { 
			strParms += "?, ";
		}
		// Three columns give "?, ?, ?, ", which is trimmed at the last comma to "?, ?, ?". A table
		// with no columns makes lastIndexOf return -1 and throws.
		strParms = strParms.substring(0, strParms.lastIndexOf(","));
		
		oldRs = oldCon.createStatement().executeQuery("SELECT * FROM " + strTable);
		oldRs.getMetaData().getColumnCount();
		stmt = newCon.prepareStatement("INSERT INTO " + strTable + " VALUES (" + strParms + ")");
		while (oldRs.next()) {
			if (strTable.equalsIgnoreCase("PROJECTINFO")) {//eski projenin versiyonu alınıyor.
				if ("VERSION".equalsIgnoreCase(oldRs.getString("APPKEY"))) {
					itsOldVer = oldRs.getFloat("APPVALUE");
				}
			}
			for (int i = 1; i <= newRsMtDt.getColumnCount(); i++) {
				newColName = newRsMtDt.getColumnName(i);					
				newTypeName = newRsMtDt.getColumnTypeName(i);
				iCnt = newRsMtDt.getColumnType(i);
				
				try {
					// getObject throws when the old table lacks this column name. The catch then
					// sets a zero, false, empty or null default chosen by the new column's type
					// name; other type names set nothing.
					stmt.setObject(i, oldRs.getObject(newColName), iCnt);
				}
				catch (SQLException e) {
					if (newTypeName.equals("INT")) stmt.setInt(i,0);
					if (newTypeName.equals("FLOAT")) stmt.setFloat(i,0);
					if (newTypeName.equals("DOUBLE")) stmt.setDouble(i,0);
					if (newTypeName.equals("BOOLEAN")) stmt.setBoolean(i,false);
					if (newTypeName.equals("STRING")) stmt.setString(i,"");
					if (newTypeName.equals("OBJECT")) stmt.setObject(i,null);
				}	
			}
			stmt.executeUpdate();
		}
	}	
	
	/**
	 * Stops at the first failing definition, prints the error and skips the commit; errors are not
	 * passed to updatePrj.
	 */
	private void createNewTables(Database db) {
		String strQuery = "";
	    
	    try {
			List tbleDefLst = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
			for (int i=0; i<tbleDefLst.size(); i++) {
				strQuery = (String) tbleDefLst.get(i);
				db.executeUpdate(strQuery);
			}
			
			db.getConnection().commit();
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	private void updateVersion(Connection cnnt, Database db) {
		PreparedStatement prepStmt=null;
		String strKey;
		String strVal;
		
		try {
			strKey = "VERSION";
			strVal = PApplication.VERSION;
			// Only updates an existing row, so it relies on copyData having copied a PROJECTINFO
			// row with APPKEY VERSION; without one, no row changes.
			prepStmt = cnnt.prepareStatement("UPDATE PROJECTINFO SET APPVALUE = ? WHERE APPKEY = ?");
			prepStmt.setString(1, strVal);
			prepStmt.setString(2, strKey);
			db.executeUpdate(prepStmt);			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
