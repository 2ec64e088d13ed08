/*
 * Creates, opens, saves, copies and closes projects, and shuts down the project database on exit.
 * A project is a serialized ProjectInfo file that points at a database folder. Each open path
 * reads that file with readProjectInfo, points the shared database at the folder with
 * setDBPathAndName and checks it with isValidProject. It then compares the stored OS and version
 * with the running application and loads the project through openProject, offers an upgrade
 * through updateDB, or shows a refusal message. Every step reads and replaces itsProjectInfo, and
 * Database.IS_OPEN_PROJECT decides whether the current project must be closed first. Long steps
 * run on a worker thread while a ProgressDlg is shown, and the worker calls setDone on the shared
 * model when it finishes.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.database.Database;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.general.data.ProjectSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.fileChooser.ProjectFileChooser;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ProjectManager {

	/**
	 * Start directory for every chooser. It begins as the default path, is created on demand when
	 * missing, and moves to the parent folder of each file opened from the chooser or replaced by
	 * saveAsProject.
	 */
	private String itsLastVisitedDir="";
	/**
	 * The current project's description, shared by every method here. It is null until a project
	 * is created or opened, and each open path replaces it before the database is touched.
	 */
	ProjectInfo itsProjectInfo;
	TopFrame itsTopFrame;
	private String itsDefaultPath;
	/**
	 * When true, opening and exiting run behind a progress dialog on a worker thread; when false,
	 * they run on the calling thread.
	 */
	private  boolean isOpenPrjWithPrgBar=true;

	public ProjectManager(TopFrame theTopFrame,String theDefaultPath,boolean isOpenPrjWithPrgBar) {
		itsTopFrame=theTopFrame;
		itsDefaultPath=theDefaultPath;
		itsLastVisitedDir=itsDefaultPath;
		this.isOpenPrjWithPrgBar=isOpenPrjWithPrgBar;
	}
	
	/**
	 * Asks for a new project file, refuses a name that already exists, builds a ProjectInfo and
	 * database folder for it, creates the database stamped with the application version, then
	 * resets the frame for the new project and writes the project file.
	 */
	public void newProject() {
		File pFile = new File(itsLastVisitedDir);
		// The chooser is opened in this directory, so it is created first if it does not exist.
		if (!pFile.exists())
			pFile.mkdir();
		ProjectFileChooser pFileChooser = new ProjectFileChooser(
				itsLastVisitedDir);
		pFileChooser.setHomeButtonText(PApplication.APP_NAME);
		pFileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		pFileChooser.setProjectExtension(PApplication.APP_EXTN);
		String projectFileExtn = PApplication.APP_EXTN;
		// showDialog uses the given text as the approve button label; any other return value
		// (cancel or error) leaves everything unchanged.
		int returnValue = pFileChooser.showDialog(itsTopFrame, "Create");
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			File pCreatedPrjFile = pFileChooser.getSelectedFile();
			if (pCreatedPrjFile.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(
						itsTopFrame,
						MSGBundle.getValue("DUPLICATE_PROJECT"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The database path and name used below are taken from this ProjectInfo, so it must be
			// built before the folder is created.
			itsProjectInfo = new ProjectInfo(pCreatedPrjFile, projectFileExtn);

			String PrjDetails = pFileChooser.getProjectPanel()
					.getProjectText().getText();
			itsProjectInfo.setPrjDetail(PrjDetails);
			File nFile = new File(itsProjectInfo.getDatabasePath());
			nFile.mkdir();

			if (PApplication.APP_INDEX == 0)
				createProjectIdentifer(pCreatedPrjFile.getName());

			// Closes any open project before the new database is created, so that only one
			// connection stays in use.
			if (Database.IS_OPEN_PROJECT)
				closeProject();
			try {
				// Float.parseFloat throws when VERSION is not numeric; this and any database
				// failure end in the invalid-name message below.
				itsTopFrame.getApp().getDataBase().createDatabase(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName(),
						Float.parseFloat(PApplication.VERSION));
				String pCreatedPrjFilePath = itsProjectInfo.getProjectFile();

				itsTopFrame.setTitle(PApplication.APP_TITLE + " - "
						+ pCreatedPrjFilePath);
				itsTopFrame.getApp().getHistory().add(pCreatedPrjFilePath);
				itsTopFrame.updateFileMenu();
				itsTopFrame.clearResults();
				itsTopFrame.initSeqDocument();
				itsTopFrame.switchToMode(itsTopFrame.getApp().getAppMode());
				itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
				itsTopFrame.getSplitPane().setVisible(true);
				itsTopFrame.showResultsPerSeq();
				// Writes the project file with the sequence list read from the new database, so
				// the file exists for later opens and for history.
				saveProjectInfo();
				itsTopFrame.setAction();
			} catch (Exception ex) {
				ex.printStackTrace();
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(itsTopFrame, PApplication.APP_NAME
						+ " " + MSGBundle.getValue("INVALID_PRJ_NAME") + " "
						+ pCreatedPrjFile.getName() + ".", PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
			}
			// Reached after both success and failure, so the wait cursor set above never stays on.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}

	
	/**
	 * Saves the project file before closing the connection, because saveProjectInfo queries the
	 * open database for the sequence list. Any exception is only printed, and the steps after the
	 * failing one are skipped.
	 */
	public void closeProject() {
		try {
			saveProjectInfo();
			itsTopFrame.clearResults();
			itsTopFrame.getApp().getDataBase().closeConnection();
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
	 * Final stage of every open path: it expects itsProjectInfo to be set and the database
	 * connection to be open. It loads sequences, restores the stored mode, refreshes menus and
	 * panes, and resets the cursor that the callers set to wait.
	 */
	public void openProject() {
		String projectFileExtn = PApplication.APP_EXTN;
		try {
			// The stored project identifier is needed only when APP_INDEX is 0. A missing
			// identifier makes setProjectIdentifer throw, and the open stops after the not-found
			// message.
			if (PApplication.APP_INDEX == 0)
				setProjectIdentifer();
		} catch (Exception e) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String pErrorMsg = itsProjectInfo.getProjectPath()
					+ System.getProperty("file.separator")
					+ itsProjectInfo.getProjectName() + "." + projectFileExtn
					+ "\n" + PApplication.APP_NAME
					+ " "
					+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
					+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
			JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String pSelectedFileName = itsProjectInfo.getProjectFile();
		itsTopFrame.getApp().getHistory().add(pSelectedFileName);
		try {
			if (pSelectedFileName != null)
				itsTopFrame.setTitle(PApplication.APP_TITLE + " - "
						+ pSelectedFileName);
			itsTopFrame.getSeqManager().load();
			// A new int array holds zeros, so this selects the first row of the sequence table.
			int pSelRows[] = new int[1];
			itsTopFrame.setSelectedRows(pSelRows);
		} catch (Exception e) {
			e.printStackTrace();
		}
		itsTopFrame.switchToMode(itsProjectInfo.getMode());
		// For the stored mode value 99, the first tab of the sequence info pane is also selected.
		if (itsProjectInfo.getMode() == 99)
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		itsTopFrame.updateFileMenu();
		itsTopFrame.setSplitPaneVisible(true);
		itsTopFrame.setAction();
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getSequencePanel().getTable().requestFocus();
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	}


	/**
	 * Open path for the file chooser. It reads the chosen project file, closes a different open
	 * project, points the database at the new one, validates it, checks OS and version, and then
	 * opens, offers an upgrade, or refuses.
	 */
	public void openFileChooser() {
		File pFile = new File(itsLastVisitedDir);
		if (!pFile.exists())
			pFile.mkdir();
		ProjectFileChooser pFileChooser = new ProjectFileChooser(
				itsLastVisitedDir);
		pFileChooser.setHomeButtonText(PApplication.APP_NAME);
		pFileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		pFileChooser.setProjectExtension(PApplication.APP_EXTN);
		String projectFileExtn = PApplication.APP_EXTN;
		int returnValue2 = pFileChooser.showOpenDialog(itsTopFrame);
		if (returnValue2 == JFileChooser.APPROVE_OPTION) {
			// The details text is read from the chooser panel now and copied into whichever
			// ProjectInfo is built below.
			String pPrjDetails = pFileChooser.getProjectPanel()
					.getProjectText().getText();
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			File pSelectedFile = pFileChooser.getSelectedFile();
			if (!pSelectedFile.exists()) {
				String pErrorMsg = "";
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				pErrorMsg = pSelectedFile + "." + projectFileExtn
						+ MSGBundle.getValue("FILE_NOT_FOUND");
				JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			itsLastVisitedDir = pSelectedFile.getParent();
			if (!Database.IS_OPEN_PROJECT) {
				itsProjectInfo = readProjectInfo(pSelectedFile.getAbsolutePath());
				itsProjectInfo.setSelectedProject(pSelectedFile);
				itsProjectInfo.setPrjDetail(pPrjDetails);
			} else {
				String pProjectPath = itsProjectInfo.getProjectFile();
				// Choosing the project that is already open does nothing except reset the cursor.
				if (pProjectPath.equals(pSelectedFile.getAbsolutePath())) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				} else {
					// The current project is closed while itsProjectInfo still describes it, so
					// its own file is saved before the field is replaced.
					closeProject();
					itsProjectInfo = readProjectInfo(pSelectedFile
							.getAbsolutePath());
					itsProjectInfo.setSelectedProject(pSelectedFile);
					itsProjectInfo.setPrjDetail(pPrjDetails);
				}
			}
			try {
				itsTopFrame.getApp().getDataBase().setDBPathAndName(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName());

				if (isValidProject()) {
					itsTopFrame.getApp().getDataBase().openConnection();

					// A database whose stored OS value differs from PApplication.itsOS is refused,
					// and its connection is closed again.
					if (itsTopFrame.getApp().getDataBase().getOSName() != PApplication.itsOS) {

						JOptionPane.showMessageDialog(itsTopFrame,
								getMacVerErrMsg(), PApplication.APP_TITLE,
								JOptionPane.ERROR_MESSAGE);
						itsTopFrame.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));
						itsTopFrame.getApp().getDataBase().closeConnection();
						return;
					}
					float pdbVersion = itsTopFrame.getApp().getDataBase()
							.getVersion();
					float pAppVersion = Float.parseFloat(PApplication.VERSION);
					if (pAppVersion != pdbVersion) {
						// Only versions inside the PREV_VERSION_FROM to PREV_VERSION_TO range can
						// be upgraded. For example, with a range of 1.5 to 2.0, a 1.2 database is
						// refused and a 1.8 database is offered the upgrade.
						if ((pdbVersion < PApplication.PREV_VERSION_FROM)
								|| (pdbVersion > PApplication.PREV_VERSION_TO)) {
							JOptionPane.showMessageDialog(
									itsTopFrame,
									getUpdateErrMsg(pAppVersion, pdbVersion,
											PApplication.PREV_VERSION_FROM),
									PApplication.APP_TITLE,
									JOptionPane.ERROR_MESSAGE);
							itsTopFrame.setCursor(new Cursor(
									Cursor.DEFAULT_CURSOR));
							itsTopFrame.getApp().getDataBase().closeConnection();
							return;
						}
						int dialogResult = JOptionPane.showConfirmDialog(
								itsTopFrame, createupdateDBMsg(pdbVersion),
								PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
						if (dialogResult == JOptionPane.YES_OPTION) {
							// updateDB copies, upgrades and reopens the project itself, so nothing
							// else runs here.
							updateDB(pdbVersion);// Update the database solution
							return;
						}

						// The upgrade was declined, so the project stays closed.
						itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						itsTopFrame.getApp().getDataBase().closeConnection();
						return;
					} else {
						// Versions match, so the project is opened and its file rewritten with the
						// sequences just loaded.
						if (isOpenPrjWithPrgBar) {
							openProjectWithPrgBar();
							saveProjectInfo();
							return;
						} else {
							openProject();
							saveProjectInfo();
							return;
						}
					}
				}

				// Reached only when validation of the database folder fails.
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String pErrorMsg = "";
				pErrorMsg = pSelectedFile + "\n" + PApplication.APP_NAME + " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception e) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				e.printStackTrace();
				String pErrorMsg = "";
				pErrorMsg = pSelectedFile + "\n" + PApplication.APP_NAME + " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
		}
	
	}

	/**
	 * Opens the project file at the given path without a version check; saveAsProject uses it
	 * after copying the data file. A missing file is created empty, so readProjectInfo fails on it
	 * and returns a fresh ProjectInfo built from the path.
	 */
	public void openReplacedPrj(String pPath) {

		File pSelectedFile = new File(pPath);

		try {
			if (!pSelectedFile.exists())
				pSelectedFile.createNewFile();
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		// Still missing after the create attempt, for example when the parent folder does not
		// exist.
		if (!pSelectedFile.exists()) {
			String pErrorMsg = "";
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			pErrorMsg = pSelectedFile + "." + PApplication.APP_EXTN
					+ MSGBundle.getValue("FILE_NOT_FOUND");
			JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsLastVisitedDir = pSelectedFile.getParent();
		if (!Database.IS_OPEN_PROJECT) {
			itsProjectInfo = readProjectInfo(pSelectedFile.getAbsolutePath());
			itsProjectInfo.setSelectedProject(pSelectedFile);
		} else {
			String pProjectPath = itsProjectInfo.getProjectFile();
			if (pProjectPath.equals(pSelectedFile.getAbsolutePath())) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			} else {
				// With a different project marked open, the current ProjectInfo is kept
				// (saveAsProject has already renamed it) and only pointed at the new file.
				itsProjectInfo.setSelectedProject(pSelectedFile);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);// Shifted to sequence tab.
			}
		}
		try {
			itsTopFrame.getApp().getDataBase().setDBPathAndName(
					itsProjectInfo.getDatabasePath(),
					itsProjectInfo.getDatabaseName());
			if (isValidProject()) {
				// A connection failure is only printed; opening continues.
				try {
					itsTopFrame.getApp().getDataBase().openConnection();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (isOpenPrjWithPrgBar) {
					openProjectWithPrgBar();
					return;
				} else {
					openProject();
					return;
				}
			}

			// Reached only when validation of the database folder fails.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			String pErrorMsg = "";
			pErrorMsg = pSelectedFile + "\n" + PApplication.APP_NAME + " "
					+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
					+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
			JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String pErrorMsg = "";
			pErrorMsg = pSelectedFile + "\n" + PApplication.APP_NAME + " "
					+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
					+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
			JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Builds the upgrade confirmation text in this order: MSG1, " name.ext ", MSG2, a space, the
	 * application version and a newline, then MSG3 and MSG4, then " name" with the backup suffix,
	 * the database version times 100, "." ext "." and a newline, then MSG5. For example, database
	 * version 1.5 rounds to 150 in the backup file name.
	 */
	private String createupdateDBMsg(float pDBVer) {
		String pFileName = itsProjectInfo.getProjectName();
		StringBuffer buffer = new StringBuffer(MSGBundle
				.getValue("UPDATE_PRJ_MSG1"));
		StringBuffer nbuffer = new StringBuffer(" ");
		nbuffer.append(pFileName);
		nbuffer.append(".");
		nbuffer.append(PApplication.APP_EXTN);
		nbuffer.append(" ");
		StringBuffer mbuffer = new StringBuffer(MSGBundle
				.getValue("UPDATE_PRJ_MSG2"));
		StringBuffer mbuffer1 = new StringBuffer(" ");
		StringBuffer kbuffer1 = new StringBuffer(PApplication.VERSION);

		nbuffer.append(mbuffer.toString());
		nbuffer.append(mbuffer1.toString());
		nbuffer.append(kbuffer1.toString());
		nbuffer.append("\n");

		nbuffer.append(MSGBundle.getValue("UPDATE_PRJ_MSG3"));
		nbuffer.append(MSGBundle.getValue("UPDATE_PRJ_MSG4"));

		mbuffer = new StringBuffer(" ");
		kbuffer1 = new StringBuffer(MSGBundle.getValue("BKUP_PRJ_SUFFIX"));
		mbuffer1 = new StringBuffer(pFileName);
		StringBuffer kbuffer = new StringBuffer(Integer.toString(Math
				.round(pDBVer * 100)));
		kbuffer1.append(kbuffer.toString());
		kbuffer1.append(".");
		kbuffer1.append(PApplication.APP_EXTN);
		kbuffer1.append(".");
		kbuffer1.append("\n");
		mbuffer1.append(kbuffer1.toString());
		mbuffer.append(mbuffer1.toString());
		nbuffer.append(mbuffer.toString());
		nbuffer.append(MSGBundle.getValue("UPDATE_PRJ_MSG5"));
		buffer.append(nbuffer.toString());
		return buffer.toString();
	}

	
	/**
	 * A database newer than the application gets the higher-version text; any other out-of-range
	 * version gets the lower-version text, which names the lowest version that can be upgraded.
	 */
	private String getUpdateErrMsg(float pAppVer, float pDBVer,float PREV_VERSION_FROM) {
		String errMsg = "";
		if (pDBVer > pAppVer)
			errMsg = getHigherVerErrMsg(pDBVer);
		else
			errMsg = getLowerVerErrMsg(PREV_VERSION_FROM);
		return errMsg;
	}

	/**
	 * Result reads: MSG1, " name.ext ", MSG2, a space, then app name, space, database version, "."
	 * and a newline, then MSG3, the app name and running version, then MSG4, the app name and
	 * database version followed by ".". Float.toString gives, for example, "2.1" for 2.1f.
	 */
	private String getHigherVerErrMsg(float pDBVer) {
		String pFileName = itsProjectInfo.getProjectName();
		StringBuffer buffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_HIGHER_PRJ_MSG1"));

		StringBuffer nbuffer = new StringBuffer(" ");
		nbuffer.append(pFileName);
		nbuffer.append(".");
		nbuffer.append(PApplication.APP_EXTN);
		nbuffer.append(" ");
		buffer.append(nbuffer.toString());

		StringBuffer mbuffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_HIGHER_PRJ_MSG2"));
		StringBuffer nbuffer1 = new StringBuffer(" ");
		mbuffer.append(nbuffer1.toString());
		buffer.append(mbuffer.toString());

		StringBuffer kbuffer = new StringBuffer(PApplication.APP_NAME);
		StringBuffer kbuffer1 = new StringBuffer(" ");
		kbuffer.append(kbuffer1.toString());
		kbuffer1 = new StringBuffer(Float.toString(pDBVer));
		kbuffer1.append(".");
		kbuffer1.append("\n");
		kbuffer.append(kbuffer1.toString());
		buffer.append(kbuffer.toString());

		StringBuffer lbuffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_HIGHER_PRJ_MSG3"));
		lbuffer.append(" ");
		buffer.append(lbuffer.toString());

		StringBuffer owbuffer = new StringBuffer(PApplication.APP_NAME);
		StringBuffer owbuffer1 = new StringBuffer(" ");
		owbuffer.append(owbuffer1.toString());

		owbuffer1 = new StringBuffer(PApplication.VERSION);
		owbuffer1.append(" ");
		owbuffer.append(owbuffer1.toString());
		buffer.append(owbuffer.toString());

		lbuffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_HIGHER_PRJ_MSG4"));
		lbuffer.append(" ");
		buffer.append(lbuffer.toString());

		owbuffer = new StringBuffer(PApplication.APP_NAME);
		owbuffer1 = new StringBuffer(" ");
		owbuffer.append(owbuffer1.toString());

		owbuffer1 = new StringBuffer(Float.toString(pDBVer));
		owbuffer1.append(".");
		owbuffer.append(owbuffer1.toString());
		buffer.append(owbuffer.toString());
		return buffer.toString();
	}

	/**
	 * When itsOS is 2, the getMacVerErrMsg text is returned instead. Otherwise the result reads:
	 * MSG1, " name.ext ", MSG2 and a newline, the app name and the given lowest version, MSG3 and
	 * a newline, then MSG4 and MSG5 with a trailing space.
	 */
	private String getLowerVerErrMsg(float PREV_VERSION_FROM) {
		if (PApplication.itsOS == 2) {
			return getMacVerErrMsg();
		}
		String pFileName = itsProjectInfo.getProjectName();
		StringBuffer buffer = new StringBuffer(MSGBundle
				.getValue("CANNOT_UPDATE_PRJ_MSG1"));
		StringBuffer nbuffer = new StringBuffer(" ");
		nbuffer.append(pFileName);
		nbuffer.append(".");
		nbuffer.append(PApplication.APP_EXTN);
		nbuffer.append(" ");
		buffer.append(nbuffer.toString());

		StringBuffer kbuffer = new StringBuffer(MSGBundle
				.getValue("CANNOT_UPDATE_PRJ_MSG2"));
		kbuffer.append("\n");
		buffer.append(kbuffer.toString());

		StringBuffer ebuffer = new StringBuffer(PApplication.APP_NAME);
		ebuffer.append(" ");
		ebuffer.append(PREV_VERSION_FROM);
		buffer.append(ebuffer.toString());
		
		ebuffer = new StringBuffer(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG3"));
		buffer.append(ebuffer.toString());
		buffer.append("\n");
		
		StringBuffer obuffer = new StringBuffer(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG4"));
		buffer.append(obuffer.toString());

		StringBuffer lbuffer = new StringBuffer(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG5"));
		lbuffer.append(" ");
		buffer.append(lbuffer.toString());

		return buffer.toString();
	}

	
	/**
	 * Result reads: MSG1, " name.ext ", MSG2 and a newline, MSG3, then the app name and running
	 * version, then MSG4. It is also the text shown when the stored OS value does not match.
	 */
	private String getMacVerErrMsg() {
		String pFileName = itsProjectInfo.getProjectName();
		StringBuffer buffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_MAC_PRJ_MSG1"));
		StringBuffer nbuffer = new StringBuffer(" ");
		nbuffer.append(pFileName);
		nbuffer.append(".");
		nbuffer.append(PApplication.APP_EXTN);
		nbuffer.append(" ");
		buffer.append(nbuffer.toString());

		StringBuffer kbuffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_MAC_PRJ_MSG2"));
		kbuffer.append("\n");
		buffer.append(kbuffer.toString());

		StringBuffer ebuffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_MAC_PRJ_MSG3"));
		ebuffer.append(" ");
		buffer.append(ebuffer.toString());

		StringBuffer tbuffer = new StringBuffer(PApplication.APP_NAME);
		tbuffer.append(" ");
		tbuffer.append(PApplication.VERSION);
		tbuffer.append(" ");
		buffer.append(tbuffer.toString());

		StringBuffer rbuffer = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_MAC_PRJ_MSG4"));
		buffer.append(rbuffer.toString());

		return buffer.toString();
	}


	/**
	 * Upgrades an older project database behind a progress dialog, then reopens the project from
	 * wherever the database layer left it. Callers return right after it, because it ends by
	 * calling openProject.
	 */
	private void updateDB(final float pDBVer) throws Exception {
		final ProgressBarModel model = new ProgressBarModel();
		String title = MSGBundle.getValue("UPDATE_PRJ");
		model.setMessage(title);
		final ProgressDlg dlg = new ProgressDlg(itsTopFrame, model,
				MenuBundle.getValue("UPDATE_PRJ_TITLE"), false);
		dlg.disableCancelBtn();
		// Captured before the worker starts so the details can be put back onto itsProjectInfo
		// after the upgrade rewrites its name and path.
		final String prjdetails = itsProjectInfo.getPrjDetails();
		new Thread() {
			public void run() {
				try {
					// Inside the worker, the connection is closed before copyOldDB and reopened
					// only for updateDatabase, then closed again; the main thread reopens it after
					// the dialog ends.
					if (PApplication.APP_INDEX == 0) {
						createProjectIdentifer(itsProjectInfo.getProjectName());
					}
					itsTopFrame.getApp().getDataBase().closeConnection();
					itsTopFrame.getApp().getDataBase().copyOldDB(
							itsProjectInfo.getDatabasePath(),
							itsProjectInfo.getDatabaseName(), pDBVer);
					itsTopFrame.getApp().getDataBase().openConnection();
					itsTopFrame.getApp().getDataBase().updateDatabase();
					itsTopFrame.getApp().getDataBase().closeConnection();
				} catch (Exception e) {
					// Errors are only printed, and setDone is still called, so the dialog always
					// ends.
					e.printStackTrace();
				}
				model.setDone();
			}
		}.start();
		dlg.showDlg();
		itsTopFrame.getApp().getDataBase().openConnection();

		// The project name and folder come from the database path after the upgrade. For example,
		// "/data/Proj" with separator "/" gives name "Proj" and path "/data".
		String newDBPath = itsTopFrame.getApp().getDataBase().getDBPath();
		String projectFileName = newDBPath.substring(newDBPath
				.lastIndexOf(File.separator) + 1);
		String projectPath = newDBPath.substring(0, newDBPath
				.lastIndexOf(File.separator));

		itsProjectInfo.setPrjDetail(prjdetails);
		itsProjectInfo.setProjectName(projectFileName);
		itsProjectInfo.setProjectPath(projectPath);
		itsProjectInfo.setSelectedProject(new File(projectPath + File.separator
				+ projectFileName + ".alp"));
		openProject();

	}


	/**
	 * Opens the file that the history menu maps to the event's action command. It follows the same
	 * close-if-different and validation steps as the chooser, and leaves the OS and version
	 * decision to checkAndUpdateProject.
	 */
	public void openFromHistory(ActionEvent pEvent) {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		String filePath = itsTopFrame.getApp().getHistory().getFilePath(
				pEvent.getActionCommand());
		if (!Database.IS_OPEN_PROJECT) {
			File pSelectedFile = new File(filePath);
			itsProjectInfo = readProjectInfo(pSelectedFile.getAbsolutePath());
			itsProjectInfo.setSelectedProject(pSelectedFile);
		} else {
			String pname1 = itsProjectInfo.getProjectFile();

			if (pname1.equals(filePath)) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			} else {
				closeProject();
				File pSelectedFile = new File(filePath);
				itsProjectInfo = readProjectInfo(pSelectedFile
						.getAbsolutePath());
				itsProjectInfo.setSelectedProject(pSelectedFile);
			}
		}
		try {
			itsTopFrame.getApp().getDataBase().setDBPathAndName(
					itsProjectInfo.getDatabasePath(), itsProjectInfo.getDatabaseName());
			if (!isValidProject()) {

				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				String pErrorMsg = "";
				pErrorMsg = filePath + "\n" + PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			itsTopFrame.getApp().getDataBase().openConnection();
			// False means the project was refused, declined or already reopened by updateDB, so
			// nothing further is done here.
			if (!checkAndUpdateProject())
				return;
			if (isOpenPrjWithPrgBar)
				openProjectWithPrgBar();
			else
				openProject();
		} catch (Exception e) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String pErrorMsg = "";
			pErrorMsg = filePath + "\n" + PApplication.APP_NAME
					+ " "
					+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
					+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
			JOptionPane.showMessageDialog(itsTopFrame, pErrorMsg,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

		}
	}

	/**
	 * Returns true only when the stored OS value matches and the database version equals the
	 * application version. Every other outcome returns false after a refusal message, after the
	 * user declines (both close the connection), or after updateDB has already reopened the
	 * project.
	 */
	public boolean checkAndUpdateProject() throws Exception {
		if (itsTopFrame.getApp().getDataBase().getOSName() != PApplication.itsOS) {
			JOptionPane.showMessageDialog(itsTopFrame, getMacVerErrMsg(),
					PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getApp().getDataBase().closeConnection();
			return false;
		}
		float pdbVersion = itsTopFrame.getApp().getDataBase().getVersion();
		float pAppVersion = Float.parseFloat(PApplication.VERSION);
		if (pAppVersion == pdbVersion) {
			return true;
		}
		if ((pdbVersion < PApplication.PREV_VERSION_FROM)
				|| (pdbVersion > PApplication.PREV_VERSION_TO)) {
			JOptionPane.showMessageDialog(itsTopFrame, getUpdateErrMsg(pAppVersion,
					pdbVersion, PApplication.PREV_VERSION_FROM),
					PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getApp().getDataBase().closeConnection();
			return false;
		}
		int dialogResult = JOptionPane.showConfirmDialog(itsTopFrame,
				createupdateDBMsg(pdbVersion), PApplication.APP_TITLE,
				JOptionPane.YES_NO_OPTION);
		if (dialogResult == JOptionPane.YES_OPTION) {
			updateDB(pdbVersion);// Update the database solution
			return false;
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		itsTopFrame.getApp().getDataBase().closeConnection();
		return false;
	}


	public void setProjectInfo(ProjectInfo pinfo) {
		itsProjectInfo = pinfo;
	}


	/**
	 * Delegates to the database's validate for the path and name last set with setDBPathAndName.
	 */
	public boolean isValidProject() {
		return itsTopFrame.getApp().getDataBase().validate();
	}


	public ProjectInfo getProjectInfo() {
		return itsProjectInfo;
	}


	/**
	 * Refreshes the sequence list from the open database, then serializes the whole ProjectInfo
	 * over the project file. Failures, including a null itsProjectInfo, are only printed.
	 */
	public void saveProjectInfo() {
		try {
			Vector prjSequnce = getPrjSequence();
			itsProjectInfo.setSeqDetails(prjSequnce);
			String filePath = itsProjectInfo.getProjectFile();
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(filePath));
			out.writeObject(itsProjectInfo);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same as saveProjectInfo(), but uses the caller's sequence list instead of querying the
	 * database.
	 */
	public void saveProjectInfo(Vector prjSequnce) {
		try {
			itsProjectInfo.setSeqDetails(prjSequnce);
			String filePath = itsProjectInfo.getProjectFile();
			File file = new File(filePath);
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(file));
			out.writeObject(itsProjectInfo);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Copies the current project's data file into a new folder named after the chosen file, then
	 * opens the copy as the current project under that name with a fresh identifier.
	 */
	public void saveAsProject() {
		try {

			// Source path of the data file: project path, then a folder named after the project,
			// then project name plus ".jds".
			String saveAsFileName = itsProjectInfo.getProjectPath()
					+ System.getProperty("file.separator")
					+ itsProjectInfo.getProjectName()
					+ System.getProperty("file.separator");
			saveAsFileName += itsProjectInfo.getProjectName() + ".";
			saveAsFileName += "jds";

			File pLocFile = new File(itsLastVisitedDir);
			if (!pLocFile.exists())
				pLocFile.mkdir();
			File sourceFile = null;

			String filteExtn[] = { PApplication.APP_EXTN };
			int fileChoserType = itsTopFrame.getApp().getAppPreferences()
					.getFileChoserType();
			// A file chooser type of 0 uses the Swing chooser with a project-extension filter; any
			// other value uses the AWT FileDialog, where a null file name means cancel.
			if (fileChoserType == 0) {
				PCustomFileFilter pFileFilter = new PCustomFileFilter(
						filteExtn, MenuBundle.getValue("ALP_FILES"));
				PFileChooser pFileChooser = itsTopFrame
						.createFileChooser(JFileChooser.OPEN_DIALOG, itsLastVisitedDir);
				pFileChooser.setDialogTitle(MSGBundle
						.getValue("TITLE_SAVE_AS_DIALOG"));
				pFileChooser.removeChoosableFileFilter(pFileChooser
						.getFileFilter());
				pFileChooser.addChoosableFileFilter(pFileFilter);
				int returnValue = pFileChooser.showSaveDialog(itsTopFrame);
				if (returnValue != JFileChooser.APPROVE_OPTION) {
					return;
				}
				sourceFile = pFileChooser.getSelectedFile();
			} else {

				FileDialog fileDiag = new FileDialog(itsTopFrame, MSGBundle
						.getValue("TITLE_SAVE_AS_DIALOG"), FileDialog.SAVE);
				double dScrwidth = Toolkit.getDefaultToolkit().getScreenSize()
						.getWidth();
				double dScrheight = Toolkit.getDefaultToolkit()
						.getScreenSize().getHeight();
				fileDiag.setDirectory(itsLastVisitedDir);
				fileDiag.show();
				String Dirname = fileDiag.getDirectory();
				String Filename = fileDiag.getFile();
				if (Filename == null)
					return;
				sourceFile = new File(Dirname + Filename);
			}

			String sourceFileName = sourceFile.getName();

			// Removes the project extension, ignoring case. For example, with extension "ext",
			// "Copy.EXT" becomes "Copy".
			if (sourceFileName.toLowerCase().endsWith(
					"." + PApplication.APP_EXTN.toLowerCase())) {
				String fileName = sourceFileName.substring(0, sourceFileName
						.length()
						- ((PApplication.APP_EXTN.length()) + 1));
				sourceFileName = fileName;
			}

			String targetFolder = sourceFile.getParent()
					+ System.getProperty("file.separator") + sourceFileName;
			boolean fileFound = false;
			File saveAsFolder = new File(targetFolder);
			File parent = saveAsFolder.getParentFile();
			// Refuses the name if the target folder already holds an entry with exactly that name
			// or that name plus the extension, comparing without case.
			String list[] = parent.list();
			for (int i = 0; i < list.length; i++)
				if (sourceFileName.equalsIgnoreCase(list[i])) {
					JOptionPane.showMessageDialog(itsTopFrame, saveAsFolder
							.getAbsolutePath()
							+ "."
							+ PApplication.APP_EXTN
							+ MSGBundle.getValue("PRJ_FILE_EXSIST"),
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}

			for (int i = 0; i < list.length; i++)
				if ((sourceFileName + "." + PApplication.APP_EXTN)
						.equalsIgnoreCase(list[i])) {
					JOptionPane.showMessageDialog(itsTopFrame, saveAsFolder
							.getAbsolutePath()
							+ "."
							+ PApplication.APP_EXTN
							+ MSGBundle.getValue("PRJ_FILE_NOT_EXSIST"),
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}

			Vector seqInfo = getPrjSequence();
			// The project is closed before copying, which saves its file and releases the database
			// connection.
			closeProject();
			// mkdirs returns true only when it actually created the folder, so nothing is copied
			// if the folder could not be made.
			fileFound = saveAsFolder.mkdirs();
			if (fileFound == true) {
				File logFile = new File(targetFolder
						+ System.getProperty("file.separator") + "log");
				logFile.mkdirs();
				String destFile = targetFolder
						+ System.getProperty("file.separator")
						+ sourceFileName + "." + "jds";
				File destinationFile = new File(targetFolder
						+ System.getProperty("file.separator")
						+ sourceFileName + "." + "jds");

				// Copies the data file one byte at a time into the new folder under the new name.
				BufferedInputStream bis = new BufferedInputStream(
						new FileInputStream(saveAsFileName));
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(destFile));
				int currentByte = -1;
				while ((currentByte = bis.read()) != -1)
					bos.write(currentByte);
				bis.close();
				bos.close();

				// The renamed ProjectInfo is what openReplacedPrj keeps when a project is still
				// marked open; it then opens the project file beside the new folder.
				itsProjectInfo.setProjectName(sourceFileName);
				createProjectIdentifer(sourceFileName);
				openReplacedPrj(targetFolder + "." + PApplication.APP_EXTN);
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	/**
	 * Deserializes a ProjectInfo from the file. The custom resolveClass rejects any class that
	 * isProjectInfoClass does not accept. Any failure (missing, empty, corrupt or rejected) clears
	 * the status bar mode image and returns a new ProjectInfo built from the file and extension.
	 */
	public ProjectInfo readProjectInfo(String filename) {
		ObjectInputStream oin;
		try {
			oin = new ObjectInputStream(new FileInputStream(filename)) {
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!isProjectInfoClass(desc.getName()))
						throw new InvalidClassException(desc.getName());
					return super.resolveClass(desc);
				}
			};
			return (ProjectInfo) oin.readObject();
		} catch (Exception ex) {
			itsTopFrame.getStatusBar().setModeImage("", null);
			return new ProjectInfo(new File(filename), PApplication.APP_EXTN);
		}
	}

	/**
	 * Strips array prefixes and then the "L...;" wrapper before testing the name. For example,
	 * "[I" becomes "I", a one-character primitive code, and is accepted, and "[Ljava.lang.String;"
	 * becomes "java.lang.String" and is accepted. Other names must start with "java." or the
	 * application's own package root.
	 */
	private static boolean isProjectInfoClass(String className) {
		String name = className;
		while (name.startsWith("["))
			name = name.substring(1);
		if (name.length() == 1)
			return true;
		if (name.startsWith("L") && name.endsWith(";"))
			name = name.substring(1, name.length() - 1);
		return name.startsWith("java.") || name.startsWith("com.braderen.");
	}

	/**
	 * Runs openProject on a worker thread while the progress dialog is shown; setDone is called
	 * even after an exception so the dialog can close.
	 */
	private void openProjectWithPrgBar() {
		final ProgressBarModel model = new ProgressBarModel();
		ProgressDlg dlg = new ProgressDlg(itsTopFrame, model, MSGBundle
				.getValue("OPEN_PRJ_TITLE"), false);
		model.setMessage(MSGBundle.getValue("OPEN_PRJ_MSG"));
		dlg.disableCancelBtn();
		new Thread() {
			public void run() {
				try {
					openProject();
				} catch (Exception e) {
					e.printStackTrace();
				}
				model.setDone();
			}
		}.start();
		dlg.showDlg();
	}

	/**
	 * Writes the project file first, while the database is still open, then closes the database
	 * for exit, behind a progress dialog when isOpenPrjWithPrgBar is true.
	 */
	public void exitApplication() throws Exception {
		saveProjectInfo();
		if (isOpenPrjWithPrgBar) {
			final ProgressBarModel model = new ProgressBarModel(1, 10);
			final ProgressDlg dlg = new ProgressDlg(itsTopFrame, model, MSGBundle
					.getValue("CLOSE_PRJ_TITLE"), false);
			dlg.disableCancelBtn();
			model.setMessage(MSGBundle.getValue("CLOSE_PRJ_MSG"));
			new Thread() {
				public void run() {
					try {
						PAppDataBase.getDatabase().closeOnExit();
					} catch (Exception e) {
						e.printStackTrace();
					}
					model.setDone();
				}
			}.start();

			dlg.showDlg();

		} else {
			try {
				PAppDataBase.getDatabase().closeOnExit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the identifier stored in the project database into the "project.identifier" system
	 * property; a null identifier throws so that openProject shows the not-found message.
	 */
	protected void setProjectIdentifer() throws Exception {
		String identifier = DBModuleFactory.getProjectModule()
				.getProjectIdentifier();
		if (identifier == null)
			throw new Exception();
		else
			System.setProperty("project.identifier", identifier);
	}

	/**
	 * Builds a folder identifier from the project name, with spaces turned into underscores,
	 * followed by "_" and a random number from 0 to 999. For example, "My Proj" can become
	 * "My_Proj_417". If that folder already exists under the proxy folder, a second random number
	 * is appended once (for example "My_Proj_41752"). The folder is then created and the
	 * identifier stored in the "project.identifier" system property.
	 */
	public void createProjectIdentifer(String projectName) {
		String projectIdentifier = projectName;
		String fileSeparator = System.getProperty("file.separator");
		int index = projectIdentifier.indexOf(' ');
		if (index != -1) {
			projectIdentifier.trim();
			projectIdentifier = projectIdentifier.replace(' ', '_');
		}
		projectIdentifier = projectIdentifier + "_";
		int randomNumber = (int) (Math.random() * 1000);
		projectIdentifier = projectIdentifier + randomNumber;
		// Check this project identifier exists or not
		File proxyPath = new File(System.getProperty("user.dir")
				+ fileSeparator + FileBundle.getValue("PROXY_FILES_FOLDER")
				+ fileSeparator + projectIdentifier);
		if (proxyPath.exists()) {
			randomNumber = (int) (Math.random() * 1000);
			projectIdentifier = projectIdentifier + randomNumber;
			proxyPath = new File(System.getProperty("user.dir") + fileSeparator
					+ FileBundle.getValue("PROXY_FILES_FOLDER")
					+ fileSeparator + projectIdentifier);
		}
		proxyPath.mkdirs();
		System.setProperty("project.identifier", projectIdentifier);
	}

	/**
	 * Reads the accession, definition and length columns of each sequence row into ProjectSeqInfo
	 * objects. An empty result gives an empty Vector, and an SQLException stops reading and
	 * returns the rows gathered so far.
	 */
	public Vector getPrjSequence() {
		ResultSet nSetRS = PApplication.itsSeqModule.getNSeqRSForFileChooser();
		Vector sequnce = new Vector();
		String accession = "";
		String definition = "";
		int seqLength = -1;

		try {
			while (nSetRS.next()) {
				accession = nSetRS.getString("ACCNNO");
				definition = nSetRS.getString("DEFINITION");
				seqLength = nSetRS.getInt("SEQLENGTH");
				sequnce.add(new ProjectSeqInfo(accession, definition, seqLength));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		return sequnce;

	}

	public void setLastVisitedDir(String pLastVisitedDir) {
		itsLastVisitedDir = pLastVisitedDir;
	}

}
