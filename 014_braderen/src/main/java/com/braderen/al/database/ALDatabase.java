/*
 * Sets up the al project's database access by loading its SQL from an XML resource and attaching a
 * database object. It can then create the tables of a new project and record the current
 * application version in an existing one. Before a project is updated, copyOldDB can save a copy
 * of both its info file and its .jds file under a versioned backup name, placed beside the
 * original.
 */
package com.braderen.al.database;

import com.braderen.al.ALFileBundle;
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

/**
 * Project database of the al program: loads its SQL from ALQueries.xml, creates the tables of a
 * new project and brings an older project up to the current version.
 */
public class ALDatabase extends PAppDataBase {

	public ALDatabase() {
		try {
			// The class's own loader resolves the path against the classpath, so the XML must be
			// packaged as a resource, not read from disk.
			ClassLoader cl = this.getClass().getClassLoader();
			setQuerymanager(new QueryManager(cl.getResourceAsStream("XMLFiles/ALQueries.xml")));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs even when loading the queries failed, so the object always has a database, though
		// perhaps no query manager.
		setDatabase(new a());
	}

	public void createTables() {
		try {
			// Every entry in the list is a complete DDL statement, and they run in list order. An
			// exception stops any remaining ones from running, and it is only printed.
			List tabledefns = getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
			for (int i = 0; i < tabledefns.size(); i++) {
				getDatabase().executeUpdate((String) tabledefns.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean updateDatabase() {
		boolean updated = true;
		try {
			// Only an SQLException makes the result false. The version string is parsed as a
			// float, as in "2.1" giving 2.1f.
			DBModuleFactory.getProjectModule().updateVersion(Float.parseFloat(PApplication.VERSION));
		} catch (SQLException ex) {
			updated = false;
			ex.printStackTrace();
		}
		return updated;
	}

	/**
	 * Keeps a copy of the project as it was before the update, beside it, named by the project
	 * name, the backup suffix and the old version times 100.
	 */
	public void copyOldDB(String folderPath, String prjName, float prevVer) {
		try {
			String ext = "." + ALFileBundle.getValue("PROJ_EXT");
			// Math.round, unlike a cast, gets past float error: 1.15f * 100 is 114.99999, which
			// rounds to 115, while a cast would give 114. So version 1.5 gives the name prjName +
			// suffix + "150".
			String bkupPrjName = prjName + MSGBundle.getValue("BKUP_PRJ_SUFFIX") + Math.round(prevVer * 100);
			// Puts the backup folder in the parent of the project folder, which makes it a sibling
			// of the original.
			File bkupPrjFolder = new File(new File(folderPath).getParent() + File.separator + bkupPrjName);
			bkupPrjFolder.mkdir();

			// The project's info file sits next to its folder, with the same path plus the project
			// extension.
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(folderPath + ext));
			ProjectInfo projectInfo = (ProjectInfo) ois.readObject();
			ois.close();
			// The name and path are changed so the backup info file points at the backup folder,
			// not the original.
			projectInfo.setProjectName(bkupPrjName);
			projectInfo.setProjectPath(bkupPrjFolder.getPath());
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(bkupPrjFolder + ext));
			oos.writeObject(projectInfo);
			oos.close();

			// Copies the .jds file one byte at a time. Buffering on both sides keeps each read and
			// write from becoming a system call.
			BufferedInputStream bin = new BufferedInputStream(new FileInputStream(folderPath + File.separator + prjName + ".jds"));
			BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(bkupPrjFolder + File.separator + bkupPrjName + ".jds"));
			int c;
			while ((c = bin.read()) != -1) {
				bout.write(c);
			}
			bin.close();
			bout.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
