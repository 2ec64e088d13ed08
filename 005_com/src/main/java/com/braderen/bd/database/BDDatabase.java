/*
 * Provides the project database: a query manager read from an XML resource on the class path, the
 * database object, and helpers to create tables, report the stored OS code and version, back up an
 * old project and record the current version. getOSName and getVersion ask the project module
 * first and, when that throws, fall back to previous values held by the database.
 */
package com.braderen.bd.database;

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
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BDDatabase extends PAppDataBase {

	private int itsUpdateCase = 0;

	public final static int UPDATE_1 = 1;

	public final static int UPDATE_2 = 2;

	public final static int UPDATE_3 = 3;

	public final static int UPDATE_4 = 4;

	public final static int UPDATE_5 = 5;

	public final static int UPDATE_6 = 6;

	public final static int UPDATE_7 = 7;

	public final static int UPDATE_8 = 8;

	public final static int UPDATE_9 = 9;

	public final static int UPDATE_10 = 10;

	public final static int UPDATE_11 = 11;

	public final static int UPDATE_12 = 12;

	/**
	 * A failure while loading the query file is only printed, and the database object is still
	 * set.
	 */
	public BDDatabase() {
		try {
			ClassLoader lLoader = this.getClass().getClassLoader();
			setQuerymanager(new QueryManager(lLoader
					.getResourceAsStream("XMLFiles/beaconQueries.xml")));
		} catch (Exception e) {
			e.printStackTrace();
		}

		setDatabase(new a());

	}

	/**
	 * When the project module throws, the fallback works as follows. No previous version gives the
	 * running application's OS. A previous version without a stored OS gives 2 for version 2.01
	 * and 1 otherwise. A stored OS of MAC gives 2, and any other OS gives 1. A previous version
	 * that is not a number makes parseFloat throw NumberFormatException out of the catch.
	 */
	public int getOSName() throws SQLException {

		int lVersion = -1;

		try {
			lVersion = DBModuleFactory.getProjectModule().getOSName();
		} catch (Exception e) {
			String lDBVersion = getDatabase().getPrevVer();
			if (lDBVersion == null) {
				lVersion = PApplication.itsOS;

			} else {
				String lDBOS = getDatabase().getPrevOS();
				if (lDBOS == null) {

					if (Float.parseFloat(lDBVersion) == 2.01f) {
						lVersion = 2;
					} else {
						lVersion = 1;
					}
				} else {
					lVersion = 1;

					if (lDBOS.equals("MAC")) {

						lVersion = 2;
					}
				}
			}

		}
		return lVersion;

	}

	public float getVersion() throws SQLException {

		float lVersion = 0;

		try {
			lVersion = DBModuleFactory.getProjectModule().getVersion();
		} catch (Exception e) {
			String lDBVersion = getDatabase().getPrevVer();

			// A database with no previous version is treated as 1.00.
			if (lDBVersion == null) {
				lVersion = 1.00f;

			} else {
				lVersion = Float.parseFloat(lDBVersion);
			}

		}
		return lVersion;

	}

	public void createTables() {

		try {
			String lTableQuery = "";

			List lRequiredQueries = getQueryManager().getTableDefinitions(
					"TABLE_DEFINITIONS");

			// Definitions run in list order, and the first failing one stops the rest; its error
			// is only printed.
			for (int i = 0; i < lRequiredQueries.size(); i++) {
				lTableQuery = (String) lRequiredQueries.get(i);

				getDatabase().executeUpdate(lTableQuery);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void copyOldDB(String aOldProjectParth, String aNewProjectPath,
			float alatestVersion) {

		try {
			File lOldParentFile = new File(aOldProjectParth);

			// The backup name appends the bundle suffix and the version times 100, rounded, so
			// 2.01 gives 201.
			String lBdpName = aNewProjectPath
					+ MSGBundle.getValue("BKUP_PRJ_SUFFIX")
					+ Math.round(alatestVersion * 100);
			// The backup folder goes in the old path's parent, with the .bdp file created next to
			// it and the .jds file inside it.
			File BdpHeader = new File(new File(aOldProjectParth).getParent()
					+ File.separator + lBdpName);
			BdpHeader.mkdirs();

			File lDBFile = new File(BdpHeader.getParent() + File.separator
					+ lBdpName + ".bdp");
			lDBFile.createNewFile();

			File lNewParentFile = new File(BdpHeader + File.separator
					+ lBdpName + ".jds");

			lNewParentFile.createNewFile();

			HashMap parameters = new HashMap();
			parameters.put("dbpath", lDBFile.getParent());
			parameters.put("Title", lBdpName);
			parameters.put("AdpPath", lDBFile.getPath());
			parameters.put("DatabasePath", lNewParentFile.getPath());

			ProjectInfo lProjectInfo = new ProjectInfo(lDBFile, "bdp");


			ObjectOutputStream lProjectHeaderFile = new ObjectOutputStream(
					new FileOutputStream(lProjectInfo.getProjectFile()));
			lProjectHeaderFile.writeObject(lProjectInfo);
			lProjectHeaderFile.close();

			// The source is the .jds file named after aNewProjectPath inside the old project
			// folder, copied byte by byte into the new .jds.
			String lCurFolderPath = aOldProjectParth
					+ System.getProperty("file.separator") + aNewProjectPath
					+ ".jds";
			BufferedInputStream i = null;

			i = new BufferedInputStream(new FileInputStream(lCurFolderPath));
			BufferedOutputStream out = null;

			out = new BufferedOutputStream(new FileOutputStream(lNewParentFile));

			int data = -1;

			while ((data = i.read()) != -1) {
				out.write(data);
			}
			i.close();
			out.close();

			// Runs only after both streams are closed, passing the backup folder path, its name
			// and alatestVersion to Update; any exception on the way is printed and the method
			// returns normally.
			new Update(1).updateDBNew(lDBFile.getParent()
					+ File.separator + lBdpName,lBdpName,alatestVersion);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Returns false if reading the version or writing the new one throws.
	 */
	public boolean updateDatabase() {

		boolean dbUpdation = true;
		try {

			getVersion();

			updateOldProjectVersion();

		} catch (Exception ex) {
			dbUpdation = false;
			ex.printStackTrace();
		}

		return dbUpdation;
	}

	/**
	 * Parses the running application's version string as a float and stores it through the project
	 * module.
	 */
	private void updateOldProjectVersion() throws SQLException {
		DBModuleFactory.getProjectModule().updateVersion(
				Float.parseFloat(PApplication.VERSION));
	}

}
