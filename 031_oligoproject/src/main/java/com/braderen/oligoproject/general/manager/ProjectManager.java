/*
 * Runs the life cycle of one project at a time: creating it, opening it from a file chooser or the
 * history menu, checking and upgrading its database version, saving its serialized ProjectInfo,
 * closing it and shutting down on exit. itsProjectInfo holds the current project and is replaced
 * on every create or open. The message builders and saveProjectInfo all read it. Opening follows a
 * fixed order: read ProjectInfo, point the database at its path with setDBPathAndName, validate,
 * open the connection, compare OS and version, and only then call openProject. The static
 * Database.IS_OPEN_PROJECT flag decides whether an earlier project must be closed first; this
 * class reads it but never sets it.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.database.Database;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ProjectManager {

	/**
	 * Current project; null until newProject, setProjectInfo or an open path assigns it, and
	 * openProject and the message builders dereference it without a check.
	 */
	ProjectInfo        itsProjectInfo;
	TopFrame           itsTopFrame;
	/**
	 * Folder the choosers start in; it begins as the default path and moves to the parent of each
	 * project picked in openFileChooser.
	 */
	private String     itsLastVisitedDir = "";
	private String     itsDefaultPath;
	/**
	 * When true, opening and exit run their work on a worker thread behind a progress dialog; when
	 * false they run on the calling thread.
	 */
	private boolean    isOpenPrjWithPrgBar = true;

	public ProjectManager(TopFrame topFrame, String defaultPath,
			              boolean bool) {
		this.itsTopFrame = topFrame;
		this.itsDefaultPath = defaultPath;
		this.itsLastVisitedDir = itsDefaultPath;
		this.isOpenPrjWithPrgBar = bool;
	}

	public void newProject() {

		File dir = new File(itsLastVisitedDir);
		// The chooser comes from TopFrame with the code 1001 here and 1002 in openFileChooser, and
		// the last visited folder as its start.
		JFileChooser fileChooser = itsTopFrame.createFileChooser(
				1001, itsLastVisitedDir);

		int returnVal = fileChooser.showSaveDialog(itsTopFrame);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File fileToCreate = fileChooser.getSelectedFile();

			// Refuses to overwrite an existing file. The cursor is reset here because callers may
			// have set it to wait.
			if (fileToCreate.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(itsTopFrame,
						MSGBundle.getValue("DUPLICATE_PROJECT"), PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			} 


			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// ProjectInfo derives the project file, database path and database name from the
			// chosen file and the extension. mkdir's result is ignored, so an existing folder is
			// reused.
			itsProjectInfo = new ProjectInfo(fileToCreate, PApplication.APP_EXTN);

			File databaseDir = new File(itsProjectInfo.getDatabasePath());
			databaseDir.mkdir();

			// The open project's connection must be closed before a new database is created
			// through the same database object.
			if (Database.IS_OPEN_PROJECT) {
				closeProject();
			}   
			try {

				// Stores the program version in the new database as a float, which later opens
				// compare against. A parse failure or a database error falls to the catch below
				// and is reported as an invalid project name.
				itsTopFrame.getApp().getDataBase().createDatabase(itsProjectInfo.getDatabasePath(),
						                             itsProjectInfo.getDatabaseName(),
						                             Float.parseFloat(PApplication.VERSION));
				String projectFile = itsProjectInfo.getProjectFile();

				itsTopFrame.setTitle(PApplication.APP_TITLE + " - "
						+ projectFile);

				// Records the project in the history menu, then resets the views to a fresh first
				// mode and tab.
				itsTopFrame.getApp().getHistory().add(projectFile);

				itsTopFrame.updateFileMenu();
				itsTopFrame.clearResults();
				itsTopFrame.switchToMode(0);
				itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);  
                itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
				itsTopFrame.getSplitPane().setVisible(true);
				itsTopFrame.showResultsPerSeq();
				// Writes the serialized ProjectInfo to the project file, so the file exists for
				// later opens. setAction then runs after this state is in place.
				saveProjectInfo();
				itsTopFrame.setAction();

			} catch (Exception e) {

				e.printStackTrace();
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(itsTopFrame, PApplication.APP_NAME + " "
						+ MSGBundle.getValue("INVALID_PRJ_NAME")
						+ " "
						+ fileToCreate.getName() + ".", PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
			}

			// Reached on success and on failure, so the wait cursor never stays on.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		}

	}

	/**
	 * Saves ProjectInfo before closing the connection. Any exception stops the remaining UI resets
	 * and is only printed.
	 */
	public void closeProject() {

		try {
			saveProjectInfo();
			itsTopFrame.getApp().getDataBase().closeConnection();
			itsTopFrame.clearResults();
			itsTopFrame.setTitle(PApplication.APP_TITLE);
		    itsTopFrame.getStatusBar().setModeImage("", null);
		    itsTopFrame.getStatusBar().setSearchStatusBarLbl("");
		    itsTopFrame.setSplitPaneVisible(false);
			itsTopFrame.setAction();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Loads the current project into the UI. Preconditions: itsProjectInfo is set and the database
	 * connection is open. Callers are the open paths after their version checks, updateDB after an
	 * upgrade, and the worker thread in openProjectWithPrgBar. The history entry and the mode
	 * switch run outside the try, so their failures propagate.
	 */
	public void openProject() {

		String extension = PApplication.APP_EXTN;
		String projectFile = itsProjectInfo.getProjectFile();

		itsTopFrame.getApp().getHistory().add(projectFile);
		itsTopFrame.switchToMode(itsProjectInfo.getMode());

		try {

			if (projectFile != null) {
				itsTopFrame.setTitle(PApplication.APP_TITLE + " - "
						+ projectFile);
			} 

			// Loads sequences from the open database and selects the first row. A failure is
			// printed, but the UI below is still shown.
			itsTopFrame.getSeqManager().load();
			int[] selectedrows = { 0 };
			itsTopFrame.setSelectedRows(selectedrows);

		} catch (Exception e) {
			e.printStackTrace();
		}

		itsTopFrame.updateFileMenu();
		itsTopFrame.setSplitPaneVisible(true);
		itsTopFrame.setAction();
		itsTopFrame.showResultsPerSeq();

		itsTopFrame.getSequencePanel().getTable().requestFocus();

		// Clears the wait cursor that the calling open path set.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void openFileChooser() {
		File dir = new File(itsLastVisitedDir);
		// mkdir creates only the last missing folder, so the chooser has a place to start when one
		// level is absent.
		if (!dir.exists()) {
			dir.mkdir();
		}

		JFileChooser fileChooser = itsTopFrame.createFileChooser(
				1002, itsLastVisitedDir);

		int returnVal = fileChooser.showOpenDialog(itsTopFrame);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			File projectTopick = fileChooser.getSelectedFile();

			// The chooser can return a typed name that does not exist on disk.
			if (!projectTopick.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String errMsg = MSGBundle.getValue("FILE_NOT_FOUND");
				JOptionPane.showMessageDialog(itsTopFrame, errMsg,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			itsLastVisitedDir = projectTopick.getParent();


			// With no project open, the file is read directly. With one open, picking the same
			// path does nothing; a different path closes the current project first.
			if (!Database.IS_OPEN_PROJECT) {
				itsProjectInfo = readProjectInfo(projectTopick.getAbsolutePath());
				itsProjectInfo.setSelectedProject(projectTopick);
			} else {
				if (itsProjectInfo.getProjectFile().equals(
						projectTopick.getAbsolutePath())) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				closeProject();
				itsProjectInfo = readProjectInfo(projectTopick.getAbsolutePath());
				itsProjectInfo.setSelectedProject(projectTopick);
                itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
			}
			try {

				// Must run before isValidProject, which validates whatever database was set here.
				itsTopFrame.getApp().getDataBase().setDBPathAndName(itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName());

				if (!isValidProject()) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					String message = projectTopick + "\n"+PApplication.APP_NAME
							+ " "
							+ MSGBundle.getValue("PROJECT_NOT_VALID1") + "\n"
							+ MSGBundle.getValue("PROJECT_NOT_VALID3");

					JOptionPane.showMessageDialog(itsTopFrame, message,
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
					return;

				} else {
					itsTopFrame.getApp().getDataBase().openConnection();

					// The stored OS value is compared with PApplication.itsOS using !=. On a
					// mismatch, the getMacVerErrMsg text is shown and the connection is closed
					// again.
					if (itsTopFrame.getApp().getDataBase().getOSName() != PApplication.itsOS) {
						JOptionPane.showMessageDialog(itsTopFrame,
								getMacVerErrMsg(), PApplication.APP_TITLE,
								JOptionPane.ERROR_MESSAGE);
						itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						itsTopFrame.getApp().getDataBase().closeConnection();
						return;
					}

					float dbVersion = itsTopFrame.getApp().getDataBase().getVersion();
					float prgVersion = Float.parseFloat(PApplication.VERSION);

					// Equal versions open at once. A database version outside
					// PREV_VERSION_FROM..PREV_VERSION_TO is refused; one inside the range may be
					// upgraded. For example, with a range of 1.0..1.5, a 1.2 database asks to
					// upgrade and a 0.9 database is refused.
					if (prgVersion != dbVersion) {
						if (dbVersion < PApplication.PREV_VERSION_FROM || dbVersion > PApplication.PREV_VERSION_TO) { 
							JOptionPane.showMessageDialog(itsTopFrame,
									getUpdateErrMsg(prgVersion, dbVersion, PApplication.PREV_VERSION_FROM),
									PApplication.APP_TITLE,
									JOptionPane.ERROR_MESSAGE);
							itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							itsTopFrame.getApp().getDataBase().closeConnection();
							return;
						} else {
							int confirmResult = JOptionPane
							   .showConfirmDialog(itsTopFrame, createupdateDBMsg(dbVersion),
									   PApplication.APP_TITLE,
									   JOptionPane.YES_NO_OPTION);

							if (confirmResult != JOptionPane.YES_OPTION) {
								itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								itsTopFrame.getApp().getDataBase().closeConnection();
								return;
							}

							// No openProject call follows, because updateDB opens the project
							// itself after upgrading.
							updateDB(dbVersion);            
						}
					} else {
						if (isOpenPrjWithPrgBar) {
							openProjectWithPrgBar();
						} else {
							openProject();
						}

					}

				}
			} catch (Exception e) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				e.printStackTrace();
				String message = projectTopick + "\n"+PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_VALID1") + "\n"
						+ MSGBundle.getValue("PROJECT_NOT_VALID3");

				JOptionPane.showMessageDialog(itsTopFrame, message,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
	}

	/**
	 * Builds the upgrade confirmation text. It names a backup file made of the project name,
	 * BKUP_PRJ_SUFFIX, the database version times 100 rounded, and the extension. For example,
	 * 1.2f*100 is about 120.00001, which rounds to 120.
	 */
	private String createupdateDBMsg(float dbVersion) {

		String project    = itsProjectInfo.getProjectName();
		StringBuffer msg1 = new StringBuffer(MSGBundle.getValue("UPDATE_PRJ_MSG1"));
		msg1.append(" " + project + "." + PApplication.APP_EXTN + " ");
		msg1.append(MSGBundle.getValue("UPDATE_PRJ_MSG2") + "\n");
		msg1.append(PApplication.APP_NAME + " ");
		msg1.append(MSGBundle.getValue("UPDATE_PRJ_MSG3"));
		msg1.append(" "+ PApplication.APP_NAME + " " + PApplication.VERSION + "\n");
		msg1.append(MSGBundle.getValue("UPDATE_PRJ_MSG4"));
		msg1.append(" "+ project + MSGBundle.getValue("BKUP_PRJ_SUFFIX") + 
				         Math.round((dbVersion * 100)) + "." +
				         PApplication.APP_EXTN + "." + "\n");
		msg1.append(MSGBundle.getValue("UPDATE_PRJ_MSG5"));

		return msg1.toString();
	}

	/**
	 * Only reached for versions outside the upgradeable range. A database newer than the program
	 * gets the higher-version text; any other gets the lower-version text.
	 */
	private String getUpdateErrMsg(float prgVersion, float dbVersion, float prevVer) {

		if (dbVersion > prgVersion) { 
			return getHigherVerErrMsg(dbVersion);
		} else {
			return getLowerVerErrMsg(prevVer);
		} 

	}

	/**
	 * The message quotes both the program's version and the database's version, joined with
	 * localized text.
	 */
	private String getHigherVerErrMsg(float dbVersion) {

		String project    = itsProjectInfo.getProjectName();
		StringBuffer msg1 = new StringBuffer(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG1"));
		msg1.append(" " + project + "." + PApplication.APP_EXTN + " ");
		msg1.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG2") + " ");
		msg1.append(PApplication.APP_NAME + " " +
				dbVersion + "." + "\n");
		msg1.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG3") + " ");
		msg1.append(PApplication.APP_NAME + " " + PApplication.VERSION + " ");
		msg1.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG4") + " ");
		msg1.append(PApplication.APP_NAME + " " + dbVersion + ".");

		return msg1.toString();
	}

	private String getLowerVerErrMsg(float prevVer) {

		// When itsOS equals 2, the getMacVerErrMsg text replaces the lower-version message.
		if (PApplication.itsOS == 2) {
			return getMacVerErrMsg();
		} else {	
			String project    = itsProjectInfo.getProjectName();
			StringBuffer msg1 = new StringBuffer(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG1"));
			msg1.append(" " + project + "." + PApplication.APP_EXTN + " ");
			msg1.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG2") + "\n");
			// prevVer is the PREV_VERSION_FROM value passed through getUpdateErrMsg.
			msg1.append(PApplication.APP_NAME + " " + prevVer);
			msg1.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG3") + " ");
			msg1.append(PApplication.APP_NAME + " " + PApplication.VERSION + " ");
			msg1.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG4") + "\n");
			msg1.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG5") + " ");
			msg1.append(PApplication.APP_NAME + " " + prevVer + ".");

			return msg1.toString();
		}
	}

	/**
	 * Also used for an OS mismatch found after opening the connection.
	 */
	private String getMacVerErrMsg() {
		String project = itsProjectInfo.getProjectName();
		StringBuffer msg1 = new StringBuffer(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG1"));
		msg1.append(" " + project + "." + PApplication.APP_EXTN + " ");
		msg1.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG2") + "\n");
		msg1.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG3") + " ");
		msg1.append(PApplication.APP_NAME + " " + PApplication.VERSION + " "); 
		msg1.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG4"));

		return msg1.toString();		
	}

	/**
	 * Upgrades the database on a worker thread: close, copyOldDB with the old version, reopen,
	 * updateDatabase, close. After showDlg returns, it reopens the connection and opens the
	 * project. Worker exceptions are only printed, so the reopen and openProject still run.
	 */
	private void updateDB(final float dbVersion) throws Exception {
		// The casts below require ProgressBarModel to be a DefaultProgressBarModel; otherwise a
		// ClassCastException is thrown.
		ProgressBarModel prgModel = new ProgressBarModel();
		((DefaultProgressBarModel) prgModel).setMessage(
				MSGBundle.getValue("UPDATE_PRJ"));

		ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, prgModel,
				MenuBundle.getValue("UPDATE_PRJ_TITLE"), false);

		// Cancel is disabled because the worker has no way to stop partway.
		progressDlg.disableCancelBtn();
		final ProgressBarModel model = prgModel;

		Thread th = new Thread() {
			public void run() {

				try {
					itsTopFrame.getApp().getDataBase().closeConnection();
					itsTopFrame.getApp().getDataBase().copyOldDB(itsProjectInfo.getDatabasePath(),
							itsProjectInfo.getDatabaseName(), dbVersion);
					itsTopFrame.getApp().getDataBase().openConnection();
					itsTopFrame.getApp().getDataBase().updateDatabase();
					itsTopFrame.getApp().getDataBase().closeConnection();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				((DefaultProgressBarModel) model).setDone();
			}
		};

		// The thread starts before showDlg, so setDone can end the dialog once the work finishes.
		th.start();
		progressDlg.showDlg();
		itsTopFrame.getApp().getDataBase().openConnection();
		openProject();
	}

	/**
	 * The action command is the history key, which the history turns into a file path. The flow
	 * matches openFileChooser except that checkAndUpdateProject does the OS and version checks,
	 * and itsLastVisitedDir is left unchanged.
	 */
	public void openFromHistory(ActionEvent ae) {

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String project = ae.getActionCommand();
		String filePath = itsTopFrame.getApp().getHistory().getFilePath(project);


		if (!Database.IS_OPEN_PROJECT) {
			File projectFile = new File(filePath);
			itsProjectInfo = readProjectInfo(projectFile.getAbsolutePath());
			itsProjectInfo.setSelectedProject(projectFile);
		} else {
			if (itsProjectInfo.getProjectFile().equals(filePath)) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			closeProject();
			File projectFile = new File(filePath);
			itsProjectInfo = readProjectInfo(projectFile.getAbsolutePath());
			itsProjectInfo.setSelectedProject(projectFile);
		}

		try {

			itsTopFrame.getApp().getDataBase().setDBPathAndName(itsProjectInfo.getDatabasePath(),
					itsProjectInfo.getDatabaseName());

			if (!isValidProject()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String message = filePath + "\n"+PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_VALID1") + "\n"
						+ MSGBundle.getValue("PROJECT_NOT_VALID3");

				JOptionPane.showMessageDialog(itsTopFrame, message,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			} else {

				itsTopFrame.getApp().getDataBase().openConnection();

				// False means stop here: wrong OS, a version outside the range, an upgrade
				// declined, or an upgrade already done that reopened the project.
				if (!checkAndUpdateProject()) {
					return;
				}

				if (isOpenPrjWithPrgBar) {
					openProjectWithPrgBar();
				} else {
					openProject();
				}

			}
		} catch (Exception e) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String message = filePath
					+ "\n"+PApplication.APP_NAME
					+ " "
					+ MSGBundle.getValue("PROJECT_NOT_VALID1") + "\n"
					+ MSGBundle.getValue("PROJECT_NOT_VALID3");

			JOptionPane.showMessageDialog(itsTopFrame, message,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

	}

	/**
	 * Expects an open connection. It returns true only when the database version equals the
	 * program version. Each false path except the upgrade closes the connection and resets the
	 * cursor.
	 */
	public boolean checkAndUpdateProject() throws Exception {

		if (itsTopFrame.getApp().getDataBase().getOSName() != PApplication.itsOS) {
			JOptionPane.showMessageDialog(itsTopFrame,
					getMacVerErrMsg(), PApplication.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getApp().getDataBase().closeConnection();
			return false;
		}

		float dbVersion = itsTopFrame.getApp().getDataBase().getVersion();
		float prgVersion = Float.parseFloat(PApplication.VERSION);

		if (prgVersion == dbVersion) {
			return true;
		}

		if (dbVersion < PApplication.PREV_VERSION_FROM || dbVersion > PApplication.PREV_VERSION_TO) {
			JOptionPane.showMessageDialog(
					itsTopFrame,
					getUpdateErrMsg(prgVersion, dbVersion, PApplication.PREV_VERSION_FROM),
					PApplication.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getApp().getDataBase().closeConnection();
			return false;
		} else {
			int confirmResult = JOptionPane.showConfirmDialog(itsTopFrame,
					createupdateDBMsg(dbVersion), PApplication.APP_TITLE,
					JOptionPane.YES_NO_OPTION);

			if (confirmResult != JOptionPane.YES_OPTION) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				itsTopFrame.getApp().getDataBase().closeConnection();
				return false;
			}

			updateDB(dbVersion); 

				// Returns false even after a successful upgrade, because updateDB already called
				// openProject and the caller must not open a second time.
				return false;

		}

	}

	public void setProjectInfo(ProjectInfo projectInfo) { 
		itsProjectInfo = projectInfo;
	}

	/**
	 * The answer depends on the path and name last passed to setDBPathAndName.
	 */
	public boolean isValidProject() {
		return itsTopFrame.getApp().getDataBase().validate();
	}

	public ProjectInfo getProjectInfo() { 
		return itsProjectInfo;
	}

	/**
	 * Overwrites the project file with the Java-serialized ProjectInfo. Errors, including a null
	 * itsProjectInfo, are caught and only printed.
	 */
	public void saveProjectInfo() {

		try {
			String fPath = itsProjectInfo.getProjectFile();
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(fPath));
			oos.writeObject(itsProjectInfo);
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Never returns null. Any failure, whether a missing file, a rejected class or a wrong type,
	 * clears the status bar mode image and returns a fresh ProjectInfo built from the path.
	 */
	public ProjectInfo readProjectInfo(String filepath) {

		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
					filepath)) {
				// Each class descriptor in the stream must pass isProjectDataClass before it is
				// loaded.
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!isProjectDataClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"Unexpected class in project file");
					}
					return super.resolveClass(desc);
				}

				protected Class<?> resolveProxyClass(String[] interfaces)
						throws IOException, ClassNotFoundException {
					// Every interface of a serialized proxy must pass the same name check.
					for (int i = 0; i < interfaces.length; i++) {
						if (!isProjectDataClass(interfaces[i])) {
							throw new InvalidClassException(interfaces[i],
									"Unexpected class in project file");
						}
					}
					return super.resolveProxyClass(interfaces);
				}
			};
			return (ProjectInfo) ois.readObject();
		} catch (Exception e) {
			itsTopFrame.getStatusBar().setModeImage("", null);
		}

		return new ProjectInfo(new File(filepath), PApplication.APP_EXTN);
	}

	/**
	 * Strips leading '[' marks. A one-character remainder is a primitive array such as "[[I" and
	 * is accepted. "[Ljava.lang.String;" becomes "java.lang.String" and is accepted, while
	 * "[Lorg.x.Y;" is rejected. Plain names pass only with the "java." or "com.braderen." prefix.
	 */
	private static boolean isProjectDataClass(String name) {
		String n = name;
		boolean isArray = false;
		while (n.startsWith("[")) {
			n = n.substring(1);
			isArray = true;
		}
		if (isArray) {
			if (n.length() == 1) {
				return true;
			}
			if (n.startsWith("L") && n.endsWith(";")) {
				n = n.substring(1, n.length() - 1);
			}
		}
		return n.startsWith("java.") || n.startsWith("com.braderen.");
	}

	/**
	 * Runs openProject on a worker thread while the dialog shows. setDone is reached even if
	 * openProject throws, so the dialog can close.
	 */
	private void openProjectWithPrgBar() {

		ProgressBarModel prgModel = new ProgressBarModel();
		ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, prgModel,
				MSGBundle.getValue("OPEN_PRJ_TITLE"), false); 
		((DefaultProgressBarModel) prgModel).setMessage(
				MSGBundle.getValue("OPEN_PRJ_MSG"));

		progressDlg.disableCancelBtn();

		final ProgressBarModel model = prgModel;

		Thread th = new Thread() {
			public void run() {

				try {
					openProject();
				} catch (Exception e) {
					e.printStackTrace();
				}

				((DefaultProgressBarModel) model).setDone();
			}
		};

		th.start();
		progressDlg.showDlg();
		

	}

	/**
	 * Saves ProjectInfo first, then closes the database through PAppDataBase.getDatabase(), either
	 * behind a progress dialog or directly, depending on isOpenPrjWithPrgBar. Close errors are
	 * printed, not rethrown.
	 */
	public void exitApplication() throws Exception {
		saveProjectInfo();

		if (isOpenPrjWithPrgBar) {
			 ProgressBarModel prgModel = new ProgressBarModel(
					 1, 10);


			ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, prgModel,
					MSGBundle.getValue("CLOSE_PRJ_TITLE"), false);
			progressDlg.disableCancelBtn();
			((DefaultProgressBarModel) prgModel).setMessage(
					MSGBundle.getValue("CLOSE_PRJ_MSG"));
			final ProgressBarModel model = prgModel;

			Thread th = new Thread() {
				public void run() {
					try {
						itsTopFrame.getApp().getDataBase();
						PAppDataBase.getDatabase().closeOnExit();
					} catch (Exception e) {
						e.printStackTrace();
					}

					((DefaultProgressBarModel) model).setDone();
				}
			};

			th.start();
			progressDlg.showDlg();
		} else {

			try {
				itsTopFrame.getApp().getDataBase();
				PAppDataBase.getDatabase().closeOnExit();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
