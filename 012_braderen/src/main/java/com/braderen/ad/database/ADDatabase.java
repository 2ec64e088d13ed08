/*
 * Adapts the shared project database layer for this application. The constructor loads SQL
 * definitions from an XML resource into a QueryManager and then passes a new `a` to setDatabase.
 * createDatabase builds the datastore and then stores the project identifier, and getVersion and
 * getOSName read project metadata, each with its own fallback. copyOldDB copies an opened
 * project's descriptor and datastore file into a sibling backup folder and hands that copy to
 * Update, which rebuilds the project and yields the new database path.
 */
package com.braderen.ad.database;

import com.braderen.common.database.a;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.QueryManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.List;

public class ADDatabase extends PAppDataBase {
  /**
   * Holds the version last returned by getVersion; it stays 0 until getVersion has run.
   */
  private float itsOpenedProjectVersion = 0;
  private static final float UPDATE_1 = 3;
  private static final float UPDATE_2 = 4;

  public ADDatabase() {
    try {
      java.lang.ClassLoader lCL = this.getClass().getClassLoader();
      // The XML is loaded through the class loader, so it must be on the classpath. If loading
      // fails the query manager is simply not set, but setDatabase below still runs.
      setQuerymanager(new QueryManager(lCL.getResourceAsStream("XMLFiles/PPlexQueries.xml")));
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    setDatabase(new a());
  }

  //returns the os name with which project was created
  public int getOSName() throws SQLException {
    int appOSName = -1;

    try {
      appOSName = DBModuleFactory.getProjectModule().getOSName();
    }
    catch (Exception ex) {
      //the OS name could not be read from the project, fall back to 1
      appOSName = 1;
    }
    return appOSName;
  }

  /**
   * Returns the current project's application version in float format. If it cannot be read from the project, the
   * version stored in the datastore is used.
   *
   * @return current project's version number.
   */
  public float getVersion() throws SQLException {
    float appVersion = 0f;

    try {
      appVersion = DBModuleFactory.getProjectModule().getVersion();
    }
    catch (Exception ex) { //if exception occurs(appVersion in table is not found) use the datastore's version
      // This fallback sits outside any try, so a stored previous version that is null or not
      // numeric makes parseFloat throw out of this method.
      appVersion = Float.parseFloat(getDatabase().getPrevVer());
    }
      // Runs whichever source supplied the value, so getOpenedProjectVersion always reflects the
      // most recent getVersion call.
      setOpenedProjectVersion(appVersion);
    return appVersion;
  }

  public boolean updateDatabase() {
    return true;
  }

  public void createDatabase(String dataStorePath, String DatastoreName,
                             float appVersion) throws Exception {
    //first call super.createDatabase() and then addProjectIdentifier() to
    //create table before insert statement executes
    super.createDatabase(dataStorePath, DatastoreName, appVersion);
    addProjectIdentifier();
  }

  private void addProjectIdentifier() throws SQLException {
    // The identifier comes from the JVM system property project.identifier; if that property is
    // unset, null is passed on.
    setProjectIdentifier(System.getProperty("project.identifier"));
  }

  private void updateProjectIdentifier() throws SQLException {
    String projectIdentifier = System.getProperty("project.identifier");
    // Writes the same property into an already existing project, whereas addProjectIdentifier sets
    // it only at creation.
    DBModuleFactory.getProjectModule().updateProjectIdentifier(projectIdentifier);
  }

  //Create Tables
  public void createTables() {
    try {
      String sql = "";
      // Each list entry is one SQL statement, run in list order. The first failure ends the loop,
      // so the later tables are not created, and the error is only printed.
      List list = getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
      for (int i = 0; i < list.size(); i++) {
        sql = (String) list.get(i);
        getDatabase().executeUpdate(sql);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  //updates the project version as per current version of the application
  private void updateOldProjectVersion() throws SQLException {
    // PApplication.VERSION must parse as a plain decimal, or a NumberFormatException escapes this
    // method.
    DBModuleFactory.getProjectModule().
        updateVersion(Float.parseFloat(
            PApplication.VERSION));
  }

  public void setOpenedProjectVersion(float openedProjectVersion) {
    itsOpenedProjectVersion = openedProjectVersion;
  }

  public float getOpenedProjectVersion() {
    return itsOpenedProjectVersion;
  }

  public void copyOldDB(String folderPath, String dsprjName, float prevVer) {

    try {
      // Worked example: dsprjName "Proj" with prevVer 3.5 rounds 350.0 to 350, giving "Proj" +
      // suffix + "350".
      String newPrjName = dsprjName +MSGBundle.getValue("BKUP_PRJ_SUFFIX")+ java.lang.Math.round(prevVer * 100) ;
      // The backup folder is a sibling of folderPath under the same parent. The mkdir result is
      // ignored, so an existing folder is reused.
      File bkupPrjFolder = new File(new File(folderPath).getParent()+File.separator+newPrjName);
      bkupPrjFolder.mkdir();

      File bkupPPPFile = new File(bkupPrjFolder.getParent()+File.separator+newPrjName+".ppp");
      // Only the first serialized object of the project's .ppp file is read as a ProjectInfo,
      // renamed and repointed to the backup folder. bkupPrjFolder + ".ppp" names the same file as
      // bkupPPPFile.
      ObjectInputStream ois = new ObjectInputStream(new FileInputStream(folderPath+".ppp"));
      ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(
          bkupPrjFolder+".ppp"));
      ProjectInfo projectinfo = null;
      int c = -1;

      projectinfo = (ProjectInfo) ois.readObject();
      projectinfo.setProjectName(newPrjName);
      projectinfo.setProjectPath(bkupPrjFolder.getParent()+File.separator +newPrjName);
      oos.writeObject(projectinfo);

      ois.close();
      oos.close();

      File bkupdatabase = new File(bkupPrjFolder + File.separator + newPrjName + ".jds");
      bkupdatabase.createNewFile();

      String databaseFile = folderPath + System.getProperty("file.separator") + dsprjName + ".jds";

      BufferedInputStream bin = new BufferedInputStream(new FileInputStream(databaseFile));
      BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(bkupdatabase));
      c = -1;

      // Copies the datastore one byte at a time; the buffered streams keep this from being one
      // system call per byte.
      while ( (c = bin.read()) != -1) {
        bout.write(c);
      }

      bin.close();
      bout.close();

      Update update = new Update(12);
      // Update reopens the backup, rebuilds the project under the name cut at its last underscore,
      // and returns that path, or null on failure. Any exception is only printed, which can leave
      // a partial backup behind.
      setDBPath(update.updatePrj(bkupPPPFile.getParent()+File.separator+newPrjName,newPrjName));
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
