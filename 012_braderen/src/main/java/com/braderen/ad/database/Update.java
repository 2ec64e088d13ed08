/*
 * Migrates a project datastore into a freshly built one. updatePrj opens the given store as the
 * source, writes a new .ppp descriptor, and creates a new store whose tables come from the shared
 * TABLE_DEFINITIONS. It then copies every source table row by row and stamps the application
 * version. Each target column is filled by name from the source row, so a table that gained
 * columns still copies, with per-type defaults for the new ones. createDatabase registers the new
 * store through PAppDataBase.setDatabase, so shared code that runs afterwards uses it.
 */
package com.braderen.ad.database;

import com.braderen.common.database.Database;
import com.braderen.common.database.a;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Update {
  private int itsUpdateCase = 0;
  private HashMap itsTableQueryMap = new HashMap();
  /**
   * Set by copyData from the VERSION row of PROJECTINFO in the source store; it stays 0 if there
   * is no such row.
   */
  private float itsOldVer = 0;

  public Update(int lUpdateCase) throws SQLException, Exception {
    itsUpdateCase = lUpdateCase;
  }

  private void createNewTables() {
    Iterator it = itsTableQueryMap.keySet().iterator();
    String sql = "";
    Collection coll = itsTableQueryMap.values();
    it = coll.iterator();
    while (it.hasNext()) {
      sql = (String) it.next();
      PAppDataBase.getDatabase().executeUpdate(sql);
    }
  }

  /**
   * Opens the existing database with the given path and name.
   *
   * @param database_path path of the database
   * @param db_name name of the database
   * @return the opened database, or null if it could not be opened
   */
  private Database getOlderDatabase(String database_path, String db_name) {
    // On any failure the error is printed and null is returned, so callers must expect null.
    Database database = null;
    try {

      database = new a();
      database.setDBPathAndName(database_path, db_name);
      database.openConnection();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      database = null;
    }
    return database;
  }

  private Database createDatabase(String database_path, String db_name) {
    Database database = null;
    try {
      database = new a();
      // The instance is registered globally before creation. If createDatabase then fails, this
      // method returns null but the global reference stays set.
      PAppDataBase.setDatabase(database);
      database.createDatabase(database_path, db_name);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      database = null;
    }
    return database;
  }

  public String updatePrj(String newDatabasePath, String newDs_Name) {
    String returnPath ="";
    try {
      String tablename = "";

      Database oldDb = getOlderDatabase(newDatabasePath, newDs_Name);

      Connection oldCon = oldDb.getConnection();
      // Example: newDs_Name "Proj_x" and path "/d/Proj_x" give oldSeqName "Proj" and newSeqName
      // "/d/Proj". Without an underscore, lastIndexOf returns -1 and substring throws, so null is
      // returned.
      String oldSeqName =newDs_Name.substring(0,newDs_Name.lastIndexOf("_"));
      String newSeqName = newDatabasePath.substring(0,newDatabasePath.lastIndexOf("_"));

      File dirpath = new File(newSeqName);
      dirpath.mkdir();
      returnPath= newSeqName;

      File pppFile = new File(newSeqName+".ppp");
      HashMap ads = new HashMap();
      // These four entries are written after the ProjectInfo, so a reader must read the two
      // objects in that order.
      ads.put("dbpath",pppFile.getParent());
      ads.put("Title",oldSeqName);
      ads.put("AdpPath",pppFile.getPath());
      ads.put("DatabasePath" ,newSeqName);

      ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(pppFile));
      ProjectInfo newPrjInfo = new ProjectInfo(pppFile,".ppp");
      newPrjInfo.setProjectName(oldSeqName);
      newPrjInfo.setProjectPath(newSeqName);
      newPrjInfo.setSelectedProject(pppFile);
      oos.writeObject(newPrjInfo);
      oos.writeObject(ads);
      oos.close();

      try {
        (new File(newSeqName + File.separator + oldSeqName + ".jds")).delete();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      Database database = createDatabase(newSeqName, oldSeqName);
      database.openConnection();
      createNewTables(database);

      Connection con1 = database.getConnection();

      DatabaseMetaData md = oldCon.getMetaData();
      ResultSet rs = null;
      rs = md.getTables(null, null, "%", new String[] {
                                                "TABLE"});

      // Tables are listed from the source store. Each one must also exist in the new store, or
      // copyData throws and the whole update returns null.
      while (rs.next()) {
        tablename = rs.getString(3);
        copyData(tablename, oldCon, con1);
      }

      updateVersion(con1, database);
      oldDb.closeConnection();
      // The version is updated before this commit, so the copied rows and the new version are
      // committed together.
      con1.commit();
      database.closeConnection();
      return returnPath;
    }
    catch (SQLException sqlex) {
      sqlex.printStackTrace();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  private void copyData(String tableName, Connection oldCon, Connection newCon) throws
      Exception {
    String query = "SELECT * FROM " + tableName;

    PreparedStatement newStatement;
    // Column names and types come from the new, freshly created table, so the insert always
    // matches the new schema.
    ResultSetMetaData rsMetaData = newCon.createStatement().executeQuery(query).getMetaData();
    int newsize = rsMetaData.getColumnCount();

    ResultSet oldresultset = oldCon.createStatement().executeQuery(query);
    oldresultset.getMetaData().getColumnCount();

    String insparm = "";
    for (int i = 1; i <= newsize; i++) {
      insparm += "?, ";
    }
    // Trims the trailing ", ". Three columns give "?, ?, ?, " and then "?, ?, ?". With zero
    // columns, lastIndexOf is -1 and substring throws.
    insparm = insparm.substring(0, insparm.lastIndexOf(","));
    newStatement = newCon.prepareStatement("INSERT INTO " + tableName + " VALUES (" + insparm + ")");

    while (oldresultset.next()) {
      if(tableName.equalsIgnoreCase("PROJECTINFO")){
        // Captures the source project's version before updateVersion overwrites that row in the
        // new store.
        if ("VERSION".equalsIgnoreCase(oldresultset.getString("APPKEY"))) {
          itsOldVer = oldresultset.getFloat("APPVALUE");
        }
      }
      for (int i = 1; i <= newsize; i++) {
        String columnName = rsMetaData.getColumnName(i);
        int columnType = rsMetaData.getColumnType(i);
        String columntypename = rsMetaData.getColumnTypeName(i);
        int intvalue = 0;
        float floatvalue = 0f;
        double doublevalue = 0d;
        boolean booleanvalue = false;
        Object objectvalue = null;
        String stringvalue = "";

        try {
          // Looks up each value by column name in the source row. If the source table lacks the
          // column, the SQLException falls through to the defaults below.
          newStatement.setObject(i, oldresultset.getObject(columnName), columnType);

        }
        catch (SQLException sqle) {
          // column missing in the old table: insert a default value
          if ( (columnName.equals("MUXGROUPNO"))
              && (columntypename.equals("INT"))) {
            newStatement.setInt(i, -1);
          }
          else if (columntypename.equals("INT")) {
            newStatement.setInt(i, intvalue);
          }
          if (columntypename.equals("FLOAT")) {
            newStatement.setFloat(i, floatvalue);
          }
          if (columntypename.equals("DOUBLE")) {
            newStatement.setDouble(i, doublevalue);
          }
          if (columntypename.equals("BOOLEAN")) {
            newStatement.setBoolean(i, booleanvalue);
          }
          if (columntypename.equals("STRING")) {
            newStatement.setString(i, stringvalue);
          }
          if (columntypename.equals("OBJECT")) {
            newStatement.setObject(i, objectvalue);
          }
        }
      }
      // Runs one insert per source row. Every parameter is bound again for each row before it
      // executes.
      newStatement.executeUpdate();
    }
  }

  private void createNewTables(Database db) {
    String sql = "";
    try {
      List list = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
      for (int i = 0; i < list.size(); i++) {
        sql = (String) list.get(i);
        db.executeUpdate(sql);
      }
      // Commits only after every definition has run. An exception skips the commit and is only
      // printed.
      db.getConnection().commit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void updateVersion(Connection con, Database db1) {
    try {
      String key = "VERSION";
      String value = PApplication.VERSION;
      // Only an existing VERSION row is updated; if PROJECTINFO has none, nothing is inserted.
      String version = "UPDATE PROJECTINFO SET APPVALUE = ? WHERE APPKEY = ?";
      PreparedStatement statement = con.prepareStatement(version);
      statement.setString(1, value);
      statement.setString(2, key);
      db1.executeUpdate(statement);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
