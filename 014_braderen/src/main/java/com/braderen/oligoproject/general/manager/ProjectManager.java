/*
 * Creates, opens, saves, copies, exports and closes a single project for the frame. A project is a
 * serialized ProjectInfo file next to a folder that holds its database. Opening follows a fixed
 * order: read the ProjectInfo, point the database at its path and name, validate, open the
 * connection, check the OS and version (offering an update for versions in the accepted range),
 * then load the sequences into the frame. Saving queries the sequence list from the database, so
 * the project file is always written before the connection is closed. The static
 * Database.IS_OPEN_PROJECT flag decides whether an open project must first be matched or closed.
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
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * New, Open, Save, SaveAs and Close Project
 *
 */
public class ProjectManager {
	/**
	 * The current project. It is null until a project is created, opened or set, and most methods
	 * dereference it without a check, so they need one to exist.
	 */
	private ProjectInfo itsProjectInfo;

	/**
	 * Gives access to the application, its database, history and status bar, and to the views that
	 * are reset or filled whenever the project changes.
	 */
	private TopFrame itsTopFrame;

	/**
	 * Directory where the choosers start. It is seeded from the default path and moves to the
	 * parent directory of each project that is opened.
	 */
	private String itsLastVisitedDir = "";

	/**
	 * Only used to seed itsLastVisitedDir in the constructor.
	 */
	private String itsDefaultPath;

	/**
	 * When true, opening a project and closing the database at exit run on a worker thread while a
	 * progress dialog is shown.
	 */
	private boolean isOpenPrjWithPrgBar = true;

	public ProjectManager(TopFrame theTopFrame, String theDefaultPath,
			boolean isOpenPrjWithPrgBar) {
		itsTopFrame = theTopFrame;
		itsDefaultPath = theDefaultPath;
		itsLastVisitedDir = itsDefaultPath;
		this.isOpenPrjWithPrgBar = isOpenPrjWithPrgBar;
	}

	/**
	 * Create and open New Project
	 * 
	 */
	public void newProject() {
		File aProjectPath = null;
		aProjectPath = new File(itsLastVisitedDir);
		// mkdir creates only the last path level, so the chooser has a directory to show when its
		// parent exists.
		if (!aProjectPath.exists()) {
			aProjectPath.mkdir();
		}
		ProjectFileChooser fileChooser = new ProjectFileChooser(
				itsLastVisitedDir);
		fileChooser.setHomeButtonText(PApplication.APP_NAME);
		fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		fileChooser.setProjectExtension(PApplication.APP_EXTN);

		// "Create" is the text of the approve button. Any other result leaves everything
		// unchanged.
		int aresult = fileChooser.showDialog(itsTopFrame, "Create");
		if (aresult == JFileChooser.APPROVE_OPTION) {
			File newPrjFile = fileChooser.getSelectedFile();
			// An existing file is refused rather than overwritten, before any state is touched.
			if (newPrjFile.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane
						.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("DUPLICATE_PROJECT"),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The ProjectInfo is built from the chosen file and the extension. Its database path
			// is the folder created just below.
			itsProjectInfo = new ProjectInfo(newPrjFile,
					PApplication.APP_EXTN);
			// The text typed into the chooser's project panel becomes the detail that is stored in
			// the project file.
			String aPrjDetail = fileChooser.getProjectPanel()
					.getProjectText().getText();
			itsProjectInfo.setPrjDetail(aPrjDetail);

			aProjectPath = new File(itsProjectInfo.getDatabasePath());
			aProjectPath.mkdir();
			// create the project identifier, i.e. the folder where the
			// proxy files will be kept
			if (PApplication.APP_INDEX == 0)
				createProjectIdentifer(newPrjFile.getName());

			// itsProjectInfo already refers to the new project when closeProject runs, so the save
			// step inside it writes to the new project file.
			if (Database.IS_OPEN_PROJECT) {
				closeProject();
			}
			try {
				// The database is stamped with the application version parsed as a float. Later
				// opens compare this stamp against the running version.
				itsTopFrame.getApp().getDataBase().createDatabase(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName(),
						Float.parseFloat(PApplication.VERSION));

				String aProjectFile = itsProjectInfo.getProjectFile();
				itsTopFrame.setTitle(PApplication.APP_TITLE + " - "
						+ aProjectFile);
				itsTopFrame.getApp().getHistory().add(aProjectFile);
				itsTopFrame.updateFileMenu();
				itsTopFrame.clearResults();
				itsTopFrame.initSeqDocument();
				// Uses mode 5, the same mode that openProject switches to.
				itsTopFrame.switchToMode(5);
				itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
				itsTopFrame.getSplitPane().setVisible(true);
				itsTopFrame.showResultsPerSeq();

				// Written only after the database exists, because saveProjectInfo queries the
				// sequence list from it.
				saveProjectInfo();

				itsTopFrame.setAction();

			} catch (Exception e) {
				// Any failure in creating the database or setting up the frame is reported as an
				// invalid project name.
				e.printStackTrace();
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(itsTopFrame, new StringBuilder(String.valueOf(PApplication.APP_NAME))
				.append(" ")
				.append(MSGBundle.getValue("INVALID_PRJ_NAME"))
				.append(" ")
				.append(newPrjFile.getName())
				.append(".")
				.toString(),
				PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			}
			// Reached on both the success path and the failure path, so the wait cursor is always
			// cleared.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}

	/**
	 * Saves Project information to the project file. And close Database connection.
	 */
	public void closeProject() {
		// Saving comes first because it reads the sequences through the still-open connection. An
		// exception skips every later step and is only printed.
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
	 * Opens the project at the given path.
	 */
	public void openReplacedPrj(String prjPath) {
		File selectetProject = new File (prjPath);
		try{
			// A missing path is created as an empty file. readProjectInfo then fails on it and
			// falls back to a fresh ProjectInfo. A creation error returns without any message.
			if(!selectetProject.exists()){
				selectetProject.createNewFile();
			}	
		}catch(Exception ex){
			ex.printStackTrace();
			return;
		}
		// to check if selected file is there or not.
		if (!selectetProject.exists()) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(itsTopFrame, selectetProject + "."
					+ PApplication.APP_EXTN + MSGBundle.getValue("FILE_NOT_FOUND"),
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsLastVisitedDir = selectetProject.getParent();

		// With no project open, the info is read from the file. With one open, reopening the same
		// file returns at once; any other file only changes the selected project of the current
		// info and keeps its other fields.
		if (!Database.IS_OPEN_PROJECT) {
			itsProjectInfo = readProjectInfo(selectetProject.getAbsolutePath());
			itsProjectInfo.setSelectedProject(selectetProject);
		} else {
			if (itsProjectInfo.getProjectFile().equals(
					selectetProject.getAbsolutePath())) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			} else {

				itsProjectInfo.setSelectedProject(selectetProject);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
			}

		}
		try {

			// Must come before isValidProject, because validate checks the database that is set
			// here.
			itsTopFrame.getApp().getDataBase().setDBPathAndName(
					itsProjectInfo.getDatabasePath(),
					itsProjectInfo.getDatabaseName());
			if (isValidProject()) {

				try {
					// A connection failure is only printed and opening continues. Unlike
					// openFileChooser, this path runs no OS or version check.
					itsTopFrame.getApp().getDataBase().openConnection();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (isOpenPrjWithPrgBar) {
					openProjectWithPrgBar();

				}

				else {
					openProject();
				}

			} else {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane
						.showMessageDialog(
								itsTopFrame,
								selectetProject
										+ "\n"
										+ PApplication.APP_NAME
										+ " "
										+ MSGBundle
												.getValue("PROJECT_NOT_FOUND1")
										+ MSGBundle
												.getValue("PROJECT_NOT_FOUND2"),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
			}

		} catch (Exception eg) {
			// Any exception from configuring or validating the database is reported with the same
			// text as an invalid project.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			eg.printStackTrace();
			JOptionPane
					.showMessageDialog(
							itsTopFrame,
							selectetProject
									+ "\n"
									+ PApplication.APP_NAME
									+ " "
									+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
									+ MSGBundle.getValue("PROJECT_NOT_FOUND2"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
		}// end catch

	}// end method

	/**
	 * Builds the update prompt, which names the project, the application version and the backup
	 * file. The backup name is the project name, BKUP_PRJ_SUFFIX and the project version times
	 * 100, rounded. For example, version 2.5 gives the suffix plus "250", then ".", then the
	 * extension.
	 */
	private String createupdateDBMsg(float theProjVer) {
		String aPrjName = itsProjectInfo.getProjectName();
		StringBuffer aBuf = new StringBuffer(MSGBundle
				.getValue("UPDATE_PRJ_MSG1"));
		aBuf.append(" " + aPrjName + "." + PApplication.APP_EXTN + " ");
		aBuf.append(MSGBundle.getValue("UPDATE_PRJ_MSG2") + " ");
		aBuf.append(PApplication.VERSION + "\n");
		aBuf.append(MSGBundle.getValue("UPDATE_PRJ_MSG3"));
		aBuf.append(MSGBundle.getValue("UPDATE_PRJ_MSG4"));
		aBuf.append(" " + aPrjName + MSGBundle.getValue("BKUP_PRJ_SUFFIX")
				+ Math.round(theProjVer * 100) + "." + PApplication.APP_EXTN
				+ "." + "\n");
		aBuf.append(MSGBundle.getValue("UPDATE_PRJ_MSG5"));
		return aBuf.toString();
	}

	/**
	 * Picks the refusal text for a version outside the accepted range. A project newer than the
	 * application gets the higher-version text; anything else gets the lower-version text.
	 */
	private String getUpdateErrMsg(float theAppVer, float theProjVer,
			float thePrevVerFrom) {
		if (theProjVer > theAppVer)
			return getHigherVerErrMsg(theProjVer);
		else
			return getLowerVerErrMsg(thePrevVerFrom);
	}

	/**
	 * Names both the project version and the running application version, so the user can see
	 * which version the project needs.
	 */
	private String getHigherVerErrMsg(float theProjVer) {
		String aPrjName = itsProjectInfo.getProjectName();
		StringBuffer aBuf = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_HIGHER_PRJ_MSG1"));

		aBuf.append(" " + aPrjName + "." + PApplication.APP_EXTN + " ");
		aBuf.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG2") + " ");
		aBuf.append(PApplication.APP_NAME + " " + theProjVer + "." + "\n");
		aBuf.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG3") + " ");
		aBuf
				.append(PApplication.APP_NAME + " " + PApplication.VERSION
						+ " ");
		aBuf.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG4") + " ");
		aBuf.append(PApplication.APP_NAME + " " + theProjVer + ".");

		return aBuf.toString();
	}

	private String getLowerVerErrMsg(float thePrevVerFrom) {
		// When PApplication.itsOS is 2, the text of getMacVerErrMsg replaces the lower-version
		// text. Otherwise thePrevVerFrom is shown as the oldest version that can be updated.
		if (PApplication.itsOS == 2) {
			return getMacVerErrMsg();
		} else {

			String aPrjName = itsProjectInfo.getProjectName();
			StringBuffer aBuf = new StringBuffer(MSGBundle
					.getValue("CANNOT_UPDATE_PRJ_MSG1"));

			aBuf.append(" " + aPrjName + "." + PApplication.APP_EXTN + " ");
			aBuf.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG2") + "\n");
			aBuf.append(PApplication.APP_NAME + " " + thePrevVerFrom);
			aBuf.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG3") + "\n");
			aBuf.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG4"));
			aBuf
					.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG5")
							+ " ");

			return aBuf.toString();
		}

	}

	/**
	 * Also shown when the OS recorded in the database differs from PApplication.itsOS, before any
	 * version check is made.
	 */
	private String getMacVerErrMsg() {
		String aPrjName = itsProjectInfo.getProjectName();
		StringBuffer aBuf = new StringBuffer(MSGBundle
				.getValue("NOT_UPDATE_MAC_PRJ_MSG1"));

		aBuf.append(" " + aPrjName + "." + PApplication.APP_EXTN + " ");
		aBuf.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG2") + "\n");
		aBuf.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG3") + " ");
		aBuf
				.append(PApplication.APP_NAME + " " + PApplication.VERSION
						+ " ");
		aBuf.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG4"));

		return aBuf.toString();
	}

	private void updateDB(float theProjVer) throws Exception {

		// The update runs on a worker thread while the progress dialog is shown from this thread,
		// and the cancel button is disabled.
		ProgressBarModel aPrgBarModel = new ProgressBarModel();
		aPrgBarModel.setMessage(MSGBundle.getValue("UPDATE_PRJ"));
		final ProgressDlg dlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
				MenuBundle.getValue("UPDATE_PRJ_TITLE"), false);
		dlg.disableCancelBtn();
		// Captured before the update, because the ProjectInfo is re-pointed afterwards and this
		// detail is restored into it.
		final String aPrjDetails = itsProjectInfo.getPrjDetails();
		final float theProjVer1 = theProjVer;
		Thread t = new Thread() {
			public void run() {

				try {

					if (PApplication.APP_INDEX == 0) {
						createProjectIdentifer(itsProjectInfo.getProjectName());
					}

					// The old database is copied with the connection closed. updateDatabase then
					// runs on a reopened connection, which is closed again before the worker ends.
					itsTopFrame.getApp().getDataBase().closeConnection();
					itsTopFrame.getApp().getDataBase().copyOldDB(
							itsProjectInfo.getDatabasePath(),
							itsProjectInfo.getDatabaseName(),
							theProjVer1);
					itsTopFrame.getApp().getDataBase().openConnection();
					itsTopFrame.getApp().getDataBase().updateDatabase();
					itsTopFrame.getApp().getDataBase().closeConnection();

				} catch (Exception ex) {
					// The catch only prints, so setDone is reached whether or not the update
					// throws.
					ex.printStackTrace();
				}
				aPrgBarModel.setDone();

			}
		};
		t.start();

		dlg.showDlg();

		// Reconnects after the dialog and splits the database path at the last separator. For
		// example, "dir/x" gives the name "x" and the folder "dir", and the selected project
		// becomes "dir/x.alp".
		itsTopFrame.getApp().getDataBase().openConnection();
		String dbPath = itsTopFrame.getApp().getDataBase().getDBPath();
		String dbName = dbPath.substring(dbPath.lastIndexOf(File.separator) + 1);
		String dbDir = dbPath.substring(0, dbPath.lastIndexOf(File.separator));

		itsProjectInfo.setPrjDetail(aPrjDetails);
		itsProjectInfo.setProjectName(dbName);
		itsProjectInfo.setProjectPath(dbDir);
		itsProjectInfo.setSelectedProject(new File(dbDir + File.separator + dbName + ".alp"));

		// Opens the project on this thread, so callers do not open it again after an update.
		openProject();

	}

	/**
	 * Opens the current Project: sets the project identifier, loads the sequences and updates the frame.
	 */
	public void openProject() {
		String extension = PApplication.APP_EXTN;
		try {
			// Reads the identifier from the project module into the "project.identifier" system
			// property. A null identifier throws, the project is reported as not found, and
			// nothing else happens.
			if (PApplication.APP_INDEX == 0) {
				setProjectIdentifer();
			}
		} catch (Exception e) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			JOptionPane
					.showMessageDialog(
							itsTopFrame,
							new StringBuilder(String.valueOf(itsProjectInfo.getProjectPath()))
									.append(System
											.getProperty("file.separator"))
									.append(itsProjectInfo.getProjectName())
									.append(".").append(extension).append("\n")
									.append(PApplication.APP_NAME)
									.append(System.getProperty("space"))
									.append(
											MSGBundle
													.getValue("PROJECT_NOT_FOUND1"))
									.append(
											MSGBundle
													.getValue("PROJECT_NOT_FOUND2"))
									.toString(), PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The path goes into the history before the title is set. When called from
		// openProjectWithPrgBar, this whole method runs on the worker thread.
		String aFilePath = itsProjectInfo.getProjectFile();
		itsTopFrame.getApp().getHistory().add(aFilePath);

		try {
			if (aFilePath != null) {
				itsTopFrame.setTitle(new StringBuilder(String.valueOf(PApplication.APP_TITLE)).append(" - ")
						.append(aFilePath).toString());
			}

			// Loads the sequences from the database. A failure here is only printed, and the frame
			// is still switched and shown below.
			itsTopFrame.getSeqManager().load();
			// A new one-element int array holds 0, so the first row is selected.
			int[] selectedRows = new int[1];
			itsTopFrame.setSelectedRows(selectedRows);
		} catch (Exception e) {
			e.printStackTrace();
		}
		itsTopFrame.switchToMode(5);
		// Only a stored mode of 99 resets the sequence tab to the first tab.
		if (itsProjectInfo.getMode() == 99)
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		itsTopFrame.updateFileMenu();
		itsTopFrame.setSplitPaneVisible(true);
		itsTopFrame.setAction();
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getSequencePanel().getTable().requestFocus();

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return;
	}

	/**
	 * Open FileChooser. Validates Selected File. If selected Project is valid then get the project information from
	 * Project file and reset DBPath and DatabaseName to Database Object.
	 * 
	 */
	public void openFileChooser() {
		File aProjectPath = new File(itsLastVisitedDir);
		if (!aProjectPath.exists()) {
			aProjectPath.mkdir();
		}
		ProjectFileChooser fileChooser = new ProjectFileChooser(
				itsLastVisitedDir);
		fileChooser.setHomeButtonText(PApplication.APP_NAME);
		fileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		fileChooser.setProjectExtension(PApplication.APP_EXTN);

		int aresult = fileChooser.showOpenDialog(itsTopFrame);
		if (aresult == JFileChooser.APPROVE_OPTION) {
			// Read right after approval and stored as the project detail of whichever project ends
			// up opened.
			String selectedProjectName = fileChooser.getProjectPanel()
					.getProjectText().getText();
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Load existing Project
			File selectetProject = fileChooser.getSelectedFile();
			// to check if selected file is there or not.

			if (!selectetProject.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(
						itsTopFrame,
						selectetProject + "." + PApplication.APP_EXTN
								+ MSGBundle.getValue("FILE_NOT_FOUND"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			itsLastVisitedDir = selectetProject.getParent();
			// Unlike openReplacedPrj, a different open project is closed here and its info is read
			// fresh from the chosen file.
			if (!Database.IS_OPEN_PROJECT) {
				itsProjectInfo = readProjectInfo(selectetProject
						.getAbsolutePath());
				itsProjectInfo.setSelectedProject(selectetProject);
				itsProjectInfo.setPrjDetail(selectedProjectName);
			} else {
				if (itsProjectInfo.getProjectFile().equals(
						selectetProject.getAbsolutePath())) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				} else {

					closeProject();

					itsProjectInfo = readProjectInfo(selectetProject
							.getAbsolutePath());
					itsProjectInfo.setSelectedProject(selectetProject);
					itsProjectInfo.setPrjDetail(selectedProjectName);

				}
			}
			try {

				itsTopFrame.getApp().getDataBase().setDBPathAndName(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName());
				if (isValidProject()) {
					// The connection is opened before the checks, because both the OS and the
					// version are read from the database.
					itsTopFrame.getApp().getDataBase().openConnection();

					// Repeats the checks of checkAndUpdateProject inline, so a change to the
					// version rules has to be made in both places.
					if (itsTopFrame.getApp().getDataBase().getOSName() != PApplication.itsOS) {

						JOptionPane
								.showMessageDialog(itsTopFrame,
										getMacVerErrMsg(),
										PApplication.APP_TITLE,
										JOptionPane.ERROR_MESSAGE);
						itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						itsTopFrame.getApp().getDataBase().closeConnection();
						return;
					}

					float aProjVersion = itsTopFrame.getApp().getDataBase()
							.getVersion();
					float aAppVersion = Float.parseFloat(PApplication.VERSION);
					// Exact float comparison. A version inside PREV_VERSION_FROM..PREV_VERSION_TO
					// may be updated and one outside is refused. For example, with a range of 1.0
					// to 1.5, a project at 1.2 prompts the user, while 0.9 or 1.6 are refused.
					if (aAppVersion != aProjVersion) {
						if (aProjVersion < PApplication.PREV_VERSION_FROM
								|| aProjVersion > PApplication.PREV_VERSION_TO) {

							JOptionPane
									.showMessageDialog(
											itsTopFrame,
											getUpdateErrMsg(aAppVersion,
													aProjVersion,
													PApplication.PREV_VERSION_FROM),
											PApplication.APP_TITLE,
											JOptionPane.ERROR_MESSAGE);
							itsTopFrame.setCursor(new Cursor(
									Cursor.DEFAULT_CURSOR));
							itsTopFrame.getApp().getDataBase()
									.closeConnection();
							return;
						} else {

							int aRes = JOptionPane.showConfirmDialog(
									itsTopFrame,
									createupdateDBMsg(aProjVersion),
									PApplication.APP_TITLE,
									JOptionPane.YES_NO_OPTION);
							if (aRes == JOptionPane.YES_OPTION) {
								// updateDB ends by calling openProject itself, so this path does
								// not open the project again and does not save the project info
								// here.
								updateDB(aProjVersion);

							} else {
								itsTopFrame.setCursor(new Cursor(
										Cursor.DEFAULT_CURSOR));
								itsTopFrame.getApp().getDataBase()
										.closeConnection();
								return;
							}

						}
					} else
					if (isOpenPrjWithPrgBar) {

						// Only when the versions match is the project opened and then saved back,
						// which records its current sequence list.
						openProjectWithPrgBar();
						saveProjectInfo();
					}

					else {
						openProject();
						saveProjectInfo();
					}

				}
				else {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(itsTopFrame, selectetProject
							+ "\n" + PApplication.APP_NAME + " "
							+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
							+ MSGBundle.getValue("PROJECT_NOT_FOUND2"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);

				}
			} catch (Exception eg) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				eg.printStackTrace();
				JOptionPane.showMessageDialog(itsTopFrame, selectetProject
						+ "\n" + PApplication.APP_NAME + " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);

			}
		}// END OF CONDITION PRJ FILE CHOOSER

	}

	/**
	 * Opens a Project from the history list and validates it. The DBPath and DatabaseName are set to the
	 * Database Object, then the project is checked, updated if needed, and opened.
	 */
	public void openFromHistory(ActionEvent e) {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The history maps the menu item's action command to a project path.
		String aFilePath = itsTopFrame.getApp().getHistory().getFilePath(
				e.getActionCommand());
		if (!Database.IS_OPEN_PROJECT) {

			File selectetProject = new File(aFilePath);
			itsProjectInfo = readProjectInfo(selectetProject.getAbsolutePath());
			itsProjectInfo.setSelectedProject(selectetProject);
		} else {
			// Compared against the path exactly as stored in the history, without making it
			// absolute first.
			if (itsProjectInfo.getProjectFile().equals(aFilePath)) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			closeProject();
			File selectetProject = new File(aFilePath);
			itsProjectInfo = readProjectInfo(selectetProject.getAbsolutePath());
			itsProjectInfo.setSelectedProject(selectetProject);

		}
		try {
			itsTopFrame.getApp().getDataBase().setDBPathAndName(
					itsProjectInfo.getDatabasePath(),
					itsProjectInfo.getDatabaseName());
			if (isValidProject()) {
				itsTopFrame.getApp().getDataBase().openConnection();
				// A false result stops here. That also covers a completed update, because updateDB
				// has already opened the project.
				if (!checkAndUpdateProject()) {
					return;
				}
				if (isOpenPrjWithPrgBar)
					openProjectWithPrgBar();
				else
					openProject();
				return;
			} else {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane
						.showMessageDialog(
								itsTopFrame,
								aFilePath
										+ "\n"
										+ PApplication.APP_NAME
										+ System.getProperty("space")
										+ MSGBundle
												.getValue("PROJECT_NOT_FOUND1")
										+ MSGBundle
												.getValue("PROJECT_NOT_FOUND2"),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e2) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e2.printStackTrace();
			JOptionPane
					.showMessageDialog(
							itsTopFrame,
							aFilePath
									+ "\n"
									+ PApplication.APP_NAME
									+ System.getProperty("space")
									+ MSGBundle
											.getValue("PROJECT_NOT_FOUND1")
									+ MSGBundle
											.getValue("PROJECT_NOT_FOUND2"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Returns true only when the OS matches and the versions are equal. A refusal or a declined
	 * update closes the connection, and every path that does not return true returns false,
	 * including a completed update. Exceptions from getVersion or updateDB propagate to the
	 * caller.
	 */
	public boolean checkAndUpdateProject() throws Exception {
		if (itsTopFrame.getApp().getDataBase().getOSName() != PApplication.itsOS) {
			JOptionPane.showMessageDialog(itsTopFrame, getMacVerErrMsg(),
					PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getApp().getDataBase().closeConnection();
			return false;
		}

		float aProjVersion = itsTopFrame.getApp().getDataBase().getVersion();
		float aAppVersion = Float.parseFloat(PApplication.VERSION);
		if (aAppVersion == aProjVersion)
			return true;

		if (aProjVersion < PApplication.PREV_VERSION_FROM
				|| aProjVersion > PApplication.PREV_VERSION_TO) {

			JOptionPane.showMessageDialog(itsTopFrame, getUpdateErrMsg(
					aAppVersion, aProjVersion,
					PApplication.PREV_VERSION_FROM),
					PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getApp().getDataBase().closeConnection();
			return false;
		} else {

			int aRes = JOptionPane.showConfirmDialog(itsTopFrame,
					createupdateDBMsg(aProjVersion), PApplication.APP_TITLE,
					JOptionPane.YES_NO_OPTION);
			if (aRes == JOptionPane.YES_OPTION) {
				updateDB(aProjVersion);
			} else {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				itsTopFrame.getApp().getDataBase().closeConnection();
				return false;
			}

		}
		return false;
	}

	public void setProjectInfo(ProjectInfo theInfo) {
		itsProjectInfo = theInfo;
	}

	/**
	 * Depends on setDBPathAndName having been called first, because the database validates the
	 * path and name that were set.
	 */
	public boolean isValidProject() {

		return itsTopFrame.getApp().getDataBase().validate();

	}

	public ProjectInfo getProjectInfo() {
		return itsProjectInfo;
	}

	/**
	 * Saves Project Information, including the project sequences, to the project file.
	 */
	public void saveProjectInfo() {
		// Replaces the stored sequence list with a fresh query, then overwrites the project file
		// with the whole ProjectInfo through Java serialization. It needs an open sequence module;
		// IO and other errors are only printed.
		try {
			Vector sequence = getPrjSequence();
			itsProjectInfo.setSeqDetails(sequence);

			String filePath = itsProjectInfo.getProjectFile();
			ObjectOutputStream oOut = new ObjectOutputStream(
					new FileOutputStream(filePath));
			oOut.writeObject(itsProjectInfo);
			oOut.close();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Same as the no-argument version, but uses the list supplied by the caller instead of
	 * querying the database.
	 */
	public void saveProjectInfo(Vector sequence) {
		try {
			itsProjectInfo.setSeqDetails(sequence);
			String filePath = itsProjectInfo.getProjectFile();
			File project = new File(filePath);
			ObjectOutputStream oOut = new ObjectOutputStream(
					new FileOutputStream(project));
			oOut.writeObject(itsProjectInfo);
			oOut.close();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void saveAsProject() {
		try {

			// The source database is at <path>/<name>/<name>.jds, which is the layout copied below
			// under the new name.
			String orgDBPath = itsProjectInfo.getProjectPath()
					+ System.getProperty("file.separator")
					+ itsProjectInfo.getProjectName()
					+ System.getProperty("file.separator")
					+ itsProjectInfo.getProjectName() + ".jds";

			// Create destination directory.
			File destDir = new File(itsLastVisitedDir);
			if (!destDir.exists()) {
				destDir.mkdir();
			}
			// Create FileChooser.
			File aSaveFile;
			String[] extenstion = new String[1];
			extenstion[0] = PApplication.APP_EXTN;
			// A chooser type of 0 selects the Swing chooser with an extension filter. Any other
			// value selects the AWT save dialog.
			if (PApplication.getAppPreferences().getFileChoserType() == 0) {
				PCustomFileFilter fileFilter = new PCustomFileFilter(extenstion,
						MenuBundle.getValue("ALP_FILES"));
				PFileChooser fileChooser = itsTopFrame.createFileChooser(0,
						itsLastVisitedDir);
				fileChooser.setDialogTitle(MSGBundle
						.getValue("TITLE_SAVE_AS_DIALOG"));
				fileChooser.removeChoosableFileFilter(fileChooser
						.getFileFilter());
				fileChooser.addChoosableFileFilter(fileFilter);

				int aRes = fileChooser.showSaveDialog(itsTopFrame);
				if (aRes != JFileChooser.APPROVE_OPTION)
					return;
				else {
					aSaveFile = fileChooser.getSelectedFile();
				}
			} else {
				FileDialog fileDialog = new FileDialog(itsTopFrame,
						MSGBundle.getValue("TITLE_SAVE_AS_DIALOG"),
						java.awt.FileDialog.SAVE);
				Dimension screenSize = Toolkit.getDefaultToolkit()
						.getScreenSize();
				double width = screenSize.getWidth();
				double height = screenSize.getHeight();
				fileDialog.setDirectory(itsLastVisitedDir);
				fileDialog.show();
				String theDir = fileDialog.getDirectory();

				String tempfileName = fileDialog.getFile();
				// A null file name means the AWT dialog was cancelled.
				if (tempfileName == null) {
					return;
				}
				aSaveFile = new File(theDir + tempfileName);
			}

			// A trailing ".<ext>", in any letter case, is stripped. For example, "Copy.<EXT>"
			// becomes "Copy", which names both the folder and the project file.
			String fileName = aSaveFile.getName();
			if (fileName.toLowerCase().endsWith(
					"." + PApplication.APP_EXTN.toLowerCase())) {
				fileName = fileName.substring(0, fileName.length()
						- (PApplication.APP_EXTN.length() + 1));
			}

			String prjFilePath = aSaveFile.getParent()
					+ System.getProperty("file.separator") + fileName;

			File prj = new File(prjFilePath);
			File aProjectDir = prj.getParentFile();
			// The target is refused if the directory already holds a folder or a project file with
			// that name. Both tests ignore case.
			String list[] = aProjectDir.list();
			for (int i = 0; i < list.length; i++) {
				if (fileName.equalsIgnoreCase(list[i])) {
					JOptionPane.showMessageDialog(itsTopFrame, prj
							.getAbsolutePath()
							+ "."
							+ PApplication.APP_EXTN
							+ MSGBundle.getValue("PRJ_FILE_EXSIST"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			for (int i = 0; i < list.length; i++) {
				if ((fileName + "." + PApplication.APP_EXTN)
						.equalsIgnoreCase(list[i])) {
					JOptionPane
							.showMessageDialog(itsTopFrame, prj
									.getAbsolutePath()
									+ "."
									+ PApplication.APP_EXTN
									+ MSGBundle.getValue("PRJ_FILE_NOT_EXSIST"),
									PApplication.APP_TITLE,
									JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			getPrjSequence();
			// The current project is saved and closed before its database file is copied.
			closeProject();
			// mkdirs returns false when the folder cannot be created. In that case nothing is
			// copied and the current project stays closed.
			if (prj.mkdirs()) {
				File log = new File(prjFilePath
						+ System.getProperty("file.separator") + "log");
				log.mkdirs();
				// The copied database takes the new name inside the new folder, giving
				// <folder>/<name>.jds.
				String newDBPath = prjFilePath
						+ System.getProperty("file.separator") + fileName
						+ ".jds";

				// copy the database file into the new project folder
				BufferedInputStream in = new BufferedInputStream(
						new FileInputStream(orgDBPath));
				BufferedOutputStream out = new BufferedOutputStream(
						new FileOutputStream(newDBPath));

				int nextByte;
				// Copies byte by byte through buffered streams until read returns -1 at end of
				// file.
				while ((nextByte = in.read()) != -1) {

					out.write(nextByte);

				}
				in.close();
				out.close();

				// The copy gets its own identifier folder, then it is opened through
				// openReplacedPrj. That call creates <folder>.<ext> as an empty file because it
				// does not exist yet.
				itsProjectInfo.setProjectName(fileName);
				createProjectIdentifer(fileName);
				openReplacedPrj(prjFilePath + "." + PApplication.APP_EXTN);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public ProjectInfo readProjectInfo(String prjPath) {
		try {
			// Any failure (a missing or empty file, a rejected class or a wrong type) clears the
			// status bar mode image and returns a fresh ProjectInfo for the path, so callers never
			// receive null.
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
					prjPath));
			// Only classes under java.* and com.braderen.* may be deserialized from the project
			// file; any other class in the stream is rejected and the catch below falls back to a
			// fresh ProjectInfo.
			ois.setObjectInputFilter(ObjectInputFilter.Config
					.createFilter("java.**;com.braderen.**;!*"));
			return (ProjectInfo) ois.readObject();

		} catch (Exception e) {
			itsTopFrame.getStatusBar().setModeImage("", null);
			return new ProjectInfo(new File(prjPath), PApplication.APP_EXTN);

		}

	}

	// / Open project using Progress Bar
	private void openProjectWithPrgBar() {

		// openProject runs on a new thread while the dialog is shown from the calling thread.
		// setDone is reached even when openProject throws, because the catch only prints.
		final ProgressBarModel aProgBarModel = new ProgressBarModel();
		final ProgressDlg aPrgDlg = new ProgressDlg(itsTopFrame,
				aProgBarModel, MSGBundle.getValue("OPEN_PRJ_TITLE"),
				false);
		aProgBarModel.setMessage(MSGBundle.getValue("OPEN_PRJ_MSG"));
		aPrgDlg.disableCancelBtn();
		new Thread() {
			public void run() {
				try {
					openProject();
				} catch (Exception e) {
					e.printStackTrace();
				}
				aProgBarModel.setDone();
			}
		}.start();
		aPrgDlg.showDlg();

	}

	public void exitApplication() throws Exception {
		// The project file is written before the database is closed, because the save reads the
		// sequences through the open connection.
		saveProjectInfo();

		if (isOpenPrjWithPrgBar) {

			final ProgressBarModel aProgressBarModel = new ProgressBarModel(
					1, 10);
			final ProgressDlg itsProgressDialog = new ProgressDlg(
					itsTopFrame, aProgressBarModel, MSGBundle.getValue("CLOSE_PRJ_TITLE"),
					false);
			itsProgressDialog.disableCancelBtn();
			aProgressBarModel.setMessage(MSGBundle.getValue("CLOSE_PRJ_MSG"));

			new Thread() {

				public void run() {
					try {
						itsTopFrame.getApp().getDataBase();
						// closeOnExit is called on the database returned by
						// PAppDataBase.getDatabase(). Failures are only printed.
						PAppDataBase.getDatabase().closeOnExit();
					} catch (Exception e) {
						e.printStackTrace();
					}

					aProgressBarModel.setDone();
				}

			}.start();

			itsProgressDialog.showDlg();
		} else {

			try {
				itsTopFrame.getApp().getDataBase();
				PAppDataBase.getDatabase().closeOnExit();
			} catch (Exception e_exitApplication) {
				e_exitApplication.printStackTrace();
			}
		}

	}

	/**
	 * Called only from openProject, where the exception with no message is turned into the
	 * not-found dialog.
	 */
	protected void setProjectIdentifer() throws Exception {
		String identifer = DBModuleFactory
				.getProjectModule().getProjectIdentifier();
		if (identifer == null)
			throw new Exception();
		System.setProperty("project.identifier", identifer);

	}

	public void createProjectIdentifer(String projectName) {

		String identifer = projectName;
		File identfierFolder = null;
		String fileSeparator = System.getProperty("file.separator");
		// Only a name that contains a space is trimmed, and then every space becomes an
		// underscore.
		if (identifer.indexOf(' ') != -1) {
			identifer = identifer.trim();
			identifer = identifer.replace(' ', '_');
		}
		identifer = identifer + "_";

		// Appends "_" and a random number from 0 to 999. For example, "My Primers " becomes "My
		// Primers", then "My_Primers", then "My_Primers_417".
		int randnum = (int) (Math.random() * 1000);
		identifer = identifer + randnum;
		identfierFolder = new File(System.getProperty("user.dir")
				+ fileSeparator + FileBundle.getValue("PROXY_FILES_FOLDER")
				+ fileSeparator + identifer);
		// If that folder already exists, a second random number is appended once, for example
		// "My_Primers_41723". The name is not tested again after that.
		if (identfierFolder.exists()) {
			randnum = (int) (Math.random() * 1000);
			identifer = identifer + randnum;
			identfierFolder = new File(System.getProperty("user.dir")
					+ fileSeparator
					+ FileBundle.getValue("PROXY_FILES_FOLDER")
					+ fileSeparator + identifer);
		}
		// The folder is created under user.dir in PROXY_FILES_FOLDER, and its name is published as
		// the "project.identifier" system property.
		identfierFolder.mkdirs();
		System.setProperty("project.identifier", identifer);

	}

	public Vector getPrjSequence() {
		ResultSet aSeqRs = PApplication.itsSeqModule.getNSeqRSForFileChooser();

		Vector sequence = new Vector();
		String aAccnNo = "";
		String aDefination = "";
		int aSeqLength = -1;
		try {
			// Builds one ProjectSeqInfo per row from ACCNNO, DEFINITION and SEQLENGTH. An
			// SQLException stops the loop and returns the rows read so far, which may be an empty
			// Vector.
			while (aSeqRs.next()) {

				aAccnNo = aSeqRs.getString("ACCNNO");
				aDefination = aSeqRs.getString("DEFINITION");
				aSeqLength = aSeqRs.getInt("SEQLENGTH");
				sequence.add(new ProjectSeqInfo(aAccnNo, aDefination,
						aSeqLength));

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sequence;
	}

	public void setLastVisitedDir(String lastVisitedDir) {
		this.itsLastVisitedDir = lastVisitedDir;
	}

	/**
	 * Exports the project as a zip file (the project file and the files of its folder); the
	 * project is closed while it is zipped and opened again after.
	 */
	public void exportProject() {

		try{
			int index = -1;
			String[] extentions = { "zip" };

			File selectedFile = null;
			itsTopFrame.getApp();

			int osType = PApplication.getAppPreferences().getFileChoserType();
			itsTopFrame.getApp();
			PApplication.getAppPreferences();

			// 0 selects the Swing file chooser, any other value the AWT file dialog
			if (osType == 0) {  

				PCustomFileFilter filter = new PCustomFileFilter(extentions, "");
				PFileChooser fc = itsTopFrame.createFileChooser(0, itsLastVisitedDir);
				fc.setDialogTitle(MSGBundle.getValue("TITLE_EXPORT_AS_DIALOG"));
				fc.removeChoosableFileFilter(fc.getFileFilter());
				fc.addChoosableFileFilter(filter);

				// Prompts fileselectionchooser
				index = fc.showDialog(itsTopFrame, "Export");

				// If user selected CANCEL then return nothing
				if (index != JFileChooser.APPROVE_OPTION) {
					return;
				} 
				selectedFile = fc.getSelectedFile(); 
			}else{

				FileDialog fileDialog = new FileDialog(itsTopFrame,MSGBundle.getValue("TITLE_EXPORT_AS_DIALOG"), FileDialog.SAVE);
				double  width  = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
				double height =  Toolkit.getDefaultToolkit().getScreenSize().getHeight();
				fileDialog.setDirectory(itsLastVisitedDir);
				fileDialog.show();

				String dir = fileDialog.getDirectory();
				String fname = fileDialog.getFile();
				if (fname == null) {
					return;
				}
				selectedFile = new File(dir +fname);
			}

			// The source comes from the current project. The target name is the chosen file name
			// exactly as typed, with or without the zip extension.
			String srcprjName = itsProjectInfo.getProjectName();
			String srcprjPath = itsProjectInfo.getProjectPath();

			String prjName = selectedFile.getName();
			String prjPath = selectedFile.getParent();

			File currentFileHandle = null;

			// Appends the zip extension if the name does not contain it
			if (selectedFile.getName().indexOf(
			                FileBundle.getValue("ZIP_EXTENSION")) == -1) {
				currentFileHandle = new File(selectedFile.getPath() + FileBundle.getValue("ZIP_EXTENSION"));
			} else {
				currentFileHandle = new File(selectedFile.getPath());
			}

			// The project file path is captured before closing, so the same project can be
			// reopened by path once the zip is written.
			if (!currentFileHandle.exists()) {
				String prjFile = itsProjectInfo.getProjectFile();
				this.closeProject();
				// Zips the project file and the files of the project folder
				this.zipProjectFiles(srcprjPath, srcprjName, prjName, prjPath);
				// Need to reload application after exporting project 
				this.openReplacedPrj(prjFile);
			} else {
				// An existing zip is refused here, so the delete in zipProjectFiles only matters
				// for callers that go straight to it.
				JOptionPane.showMessageDialog(itsTopFrame, 
						MSGBundle.getValue("DUPLICATE_PROJECT_EXPORT_FILE"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * A routine to create a container zip file and populate it with the project 
	 * file and the files (not sub-directories) under the project folder.
	 * 
	 * @param srcprjPath -  the path of the project to zip
	 * @param prjName - name of project to zip
	 * @param zipFileName - name of the zip file  to create
	 * @param zippedFilePath - path where the zip file will be created
	 */
	public void zipProjectFiles(String srcprjPath, String prjName,
			String zipFileName, String zippedFilePath) {
		// For example, a zipFileName of "Report" becomes <zippedFilePath>/Report plus
		// ZIP_EXTENSION. A name that already contains the extension is used unchanged.
		try {

			String dirSrc = "";
			File zipFile = null;
			// Appends the zip extension to the file name if missing
			if (zipFileName.indexOf((FileBundle.getValue("ZIP_EXTENSION"))) == -1) {
				dirSrc = zippedFilePath + System.getProperty("file.separator") + zipFileName + FileBundle.getValue("ZIP_EXTENSION");
			} else {
				dirSrc = zippedFilePath + System.getProperty("file.separator") + zipFileName;
			}
			zipFile = new File(dirSrc);
			// Delete it if it alreay exists
			if ((zipFile != null) && zipFile.exists()) {
				zipFile.delete();
			}

			// To keep the compressed byte values
			FileOutputStream zipOutputStream = new FileOutputStream(dirSrc);
			// Adler32 checksum over the written bytes
			CheckedOutputStream checksum = new CheckedOutputStream(zipOutputStream, new Adler32());
			// Bytes pass from the zip stream through a buffer and the Adler32 checksum stream to
			// the file.
			ZipOutputStream obj = new ZipOutputStream(new BufferedOutputStream(checksum));

			// Reads the project file
			File splDbFile = new File(srcprjPath + System.getProperty("file.separator") + prjName + "." + PApplication.APP_EXTN);
			FileInputStream fisDb = new FileInputStream(splDbFile);

			// Adds the project file as first entry
			obj.putNextEntry(new ZipEntry(prjName + "." + PApplication.APP_EXTN));
			int value;

			while ((value = fisDb.read()) != -1) {
				obj.write(value);
			}
			fisDb.close();

			// Lists the contents of the project folder
			String[] sampleNameArray = new File(srcprjPath + System.getProperty("file.separator") + prjName).list();
			// If the project folder is missing, list returns null and the loop throws. The
			// exception is only printed by the catch below.
			for (int i = 0; i < sampleNameArray.length; i++) {
				// Directories are not copied
				if (!new File(srcprjPath + System.getProperty("file.separator") + prjName + System.getProperty("file.separator") + sampleNameArray[i]).isDirectory()) {

					//Creates a FileInputStream to handle the transmission of data
					File srcDirFile = new File(srcprjPath
			                		+ System.getProperty("file.separator")
									+ prjName
					                		+ System.getProperty("file.separator")
									+ sampleNameArray[i]);
					FileInputStream fisSample = new FileInputStream(srcDirFile);
					// Adds the file under the project folder name
					obj.putNextEntry(new ZipEntry(prjName
							+ System.getProperty("file.separator")
							+ sampleNameArray[i]));
					int value2;

					while ((value2 = fisSample.read()) != -1) {
						obj.write(value2);
					}
					fisSample.close();
				}

			}
			//clearing all the buffer and closing the streams
			obj.close();
			zipOutputStream.close();
			checksum.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
