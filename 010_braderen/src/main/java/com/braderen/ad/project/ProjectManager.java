/*
 * Manages projects whose queries come from XMLFiles/ArrayQueries.xml: it tracks the project's
 * level, records version and identifier data, and copies a project into a versioned backup.
 * loadVersion reads the version from project info, falling back to the database, and stores it as
 * the level. initialize relies on that level, so loadVersion must run first, otherwise the level
 * is still 0. Levels below 3 get a newly inserted version and OS, while 3 and above get their
 * version updated. Below 4 the identifier from the project.identifier system property is applied
 * to the manager; at 4 and above it is written to project info.
 */
package com.braderen.ad.project;

import com.braderen.common.database.DatabaseConnector;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.BaseProjectManager;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.manager.XmlQueryReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

public class ProjectManager extends BaseProjectManager {
	/**
	 * Level from loadVersion or setLevel; 0 until one of them runs.
	 */
	private float level = 0;
	
	private static final float MIN_LEVEL = 3; 
	private static final float MAX_LEVEL = 4;
	
	/**
	 * Builds a backup next to the project folder, named after the project plus the backup suffix
	 * plus the version times 100 truncated (3.5 gives 350). The backup is a folder, an .adp file
	 * holding a serialized HashMap of title and paths, and a .jds file inside the folder filled by
	 * copying the project's .jds one byte at a time. Errors are only printed and can leave a
	 * partial backup.
	 */
	public void createBackupFiles(String strProjectPath, String strProjectName, float fCurrentVersion) {
		try {
			File projectFile = new File(strProjectPath);
			String strCurrentVersionFolder = "";
			File newFolder = null;
			
			strCurrentVersionFolder = strProjectName + MSGBundle.getValue("BKUP_PRJ_SUFFIX") + (int) (fCurrentVersion*100);
			String parent = new File(strProjectPath).getParent();
			newFolder = new File(parent + File.separator + strCurrentVersionFolder);
			newFolder.mkdir();

			// The .adp sits beside the new folder, not inside it, so its parent, stored as dbpath,
			// is the project's parent directory.
			File newProjectFile = new File(newFolder.getParent() + File.separator + strCurrentVersionFolder + ".adp");
			newProjectFile.createNewFile();

			File newProjectDBFile = new File(newFolder + File.separator + strCurrentVersionFolder + ".jds");
			newProjectDBFile.createNewFile();
			
			HashMap serialAPDProjectQuery = new HashMap();
			serialAPDProjectQuery.put("dbpath", newProjectFile.getParent());
			serialAPDProjectQuery.put("Title", strCurrentVersionFolder);
			serialAPDProjectQuery.put("AdpPath", newProjectFile.getPath());
			serialAPDProjectQuery.put("DatabasePath", newProjectDBFile.getPath());

			ObjectOutputStream serialAPDProjectFile = new ObjectOutputStream(new FileOutputStream(newProjectFile));

			serialAPDProjectFile.writeObject(serialAPDProjectQuery);
			serialAPDProjectFile.close();
			
			// The source database is read from inside strProjectPath and is named after the
			// project.
			String dbFilePath = strProjectPath + System.getProperty("file.separator") + strProjectName + ".jds";
			BufferedInputStream source = new BufferedInputStream(new FileInputStream(dbFilePath));
			BufferedOutputStream target = new BufferedOutputStream(new FileOutputStream(newProjectDBFile));
			int i = -1;
			while ((i = source.read()) != -1)
				target.write(i);

			source.close();
			target.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ProjectManager() {
		//Load the array queries.
		try {
			ClassLoader cl = getClass().getClassLoader();
			// Any failure loading the queries is printed and construction continues, so the
			// connector is still set.
			setQueryReader(new XmlQueryReader(cl.getResourceAsStream("XMLFiles/ArrayQueries.xml")));
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		setDatabaseConnector(new DatabaseConnector());
	}
	
	public int getStatus() {
		int status = -1;
		
		try {
			status = ManagerRegistry.getProjectInfo().getStatus();
		}
		catch(Exception ex) {
			// When project info cannot be read, status 1 is returned rather than the initial -1.
			status = 1;
		}
		
		return status;
	}
	
	public float loadVersion() {
		float fLoadedVer = 0F;
		try {
			fLoadedVer = ManagerRegistry.getProjectInfo().getVersion();			
			
		}
		catch(Exception e) {
			// The fallback parses the database's version string; a parse failure is not caught
			// here, and then the level is left unchanged.
			fLoadedVer = Float.parseFloat(getDatabase().getVersion());			
		}
		
		setLevel(fLoadedVer);
		return fLoadedVer;
	}
	
	public boolean initialize() {
		boolean initialized = true;
		
		try {
			
			//dummy object to call the constructor.
			new PrimerDatabaseUpgrader(level);
			
			// For example, level 3.5 updates the stored version and, being below 4, applies the
			// identifier from the system property.
			if (level >= MIN_LEVEL)
				storeVersion();
			else {
				ManagerRegistry.getProjectInfo().insertVersion(Float.parseFloat(PApplication.VERSION));
				ManagerRegistry.getProjectInfo().setOs(PApplication.itsOS);
			}
				
			if (level < MAX_LEVEL) {
				applyProjectIdentifier();			
			}
			else {
				storeProjectIdentifier();
			}
		}
		catch(Exception ex) {
			// Any exception, including one from the upgrader, makes initialize return false.
			initialized = false;
			ex.printStackTrace();
		}
		
		return initialized;
	}
	
	@Override
	public void backupProject(String strFolderPath, String oldversion, float currentver) {
		super.backupProject(strFolderPath, oldversion, currentver);
		
		// After a backup, the identifier is re-applied from the system property, whatever the
		// level.
		applyProjectIdentifier();
	}
	
	private void applyProjectIdentifier() {
		String strProjectIdentifier = System.getProperty("project.identifier");
		setProjectIdentifier(strProjectIdentifier);
	}
	
	private void storeProjectIdentifier() {
		String strProjectIdentifier = System.getProperty("project.identifier");
		ManagerRegistry.getProjectInfo().setProjectIdentifier(strProjectIdentifier);
	}

	public void dropTables() {
		try {
			List vTableList = getQueryReader().getQueryList("TABLE_DEFINITIONS");
			for(int i = 0;i < vTableList.size();i++) {
				String strTableName = (String) vTableList.get(i);
				// Drops each table named under TABLE_DEFINITIONS in order; the first failure stops
				// the remaining drops and is only printed.
				getDatabase().dropTable(strTableName);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void storeVersion() {		
		ManagerRegistry.getProjectInfo().updateVersion(Float.parseFloat(PApplication.VERSION));
	}

	public void setLevel(float level) {
		this.level = level;
	}

	public float getLevel() {
		return level;
	}
}
