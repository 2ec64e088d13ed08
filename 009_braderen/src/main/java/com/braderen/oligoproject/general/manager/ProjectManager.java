/*
 * Creates, opens, upgrades, saves and closes one project at a time for a Swing top frame, where
 * each project is a file plus a database folder. Opening from a chooser, from the history menu or
 * after Save As follows the same path. The chosen file becomes the current itsProjectInfo, and the
 * application database is pointed at that project's database path and name and validated. The
 * connection is then opened, and the chooser and history paths also check the database's OS value
 * and version. Finally openProject loads the project into the frame, directly or on a worker
 * thread behind a progress dialog. Project metadata is a serialized ProjectInfo written to the
 * project file and read back through a class-name filter. The static Database.IS_OPEN_PROJECT flag
 * decides whether the open project must be closed first, and the system property
 * project.identifier carries the project identifier between steps.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.ad.ADFileBundle;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.swing.JOptionPane;

public class ProjectManager {
	
	
		/**
		 * The current project, shared by every method here; it is replaced whenever a project is
		 * created or read, and saveProjectInfo writes whatever it holds at that moment.
		 */
		private ProjectInfo itsProjectInfo;
		private TopFrame itsTopFrame;
		/**
		 * Starting directory for every file chooser; it is updated to the parent of each file that
		 * passes the existence checks.
		 */
		private String itsLastVisitedDir = "";
		private String itsDefaultPath;
		/**
		 * When true, projects are opened and the application exits behind a modal progress dialog
		 * with the work on a separate thread; when false the same calls run directly.
		 */
		private boolean isOpenPrjWithPrgBar = true;

		public ProjectManager(TopFrame aTopFrame, String aDefaultPath,
				boolean isOpenPrjWithPrgBar) {
			itsTopFrame = aTopFrame;
			itsDefaultPath = aDefaultPath;
			// The default path doubles as the first directory the choosers open in.
			itsLastVisitedDir = itsDefaultPath;
			this.isOpenPrjWithPrgBar = isOpenPrjWithPrgBar;
		}

		public void newProject() {
			java.io.File newProjectFile = null;
			int fileChoserType = itsTopFrame.getApp().getAppPreferences()
					.getFileChoserType();
			// 0 selects the Swing file chooser, anything else the AWT dialog
			if (fileChoserType == 0) {
				PFileChooser jFilechooser = itsTopFrame.createFileChooser(
						1001, itsLastVisitedDir);
				jFilechooser.setHomeButtonToolTip(PApplication.APP_NAME);
				jFilechooser.setHomeButtonText(PApplication.APP_NAME);
				int returnVal = jFilechooser.showSaveDialog(itsTopFrame);
				// Any return value other than 0 is taken as a cancel, so nothing is created.
				if (returnVal != 0) {
					return;
				}
				newProjectFile = jFilechooser.getSelectedFile();
			} else {
				// use the AWT file dialog
				FileDialog fd = new FileDialog(itsTopFrame,
						MenuBundle.getValue("NEW_PROJECT_TITLE"),
						FileDialog.SAVE);
				fd.setDirectory(itsLastVisitedDir);
				fd.show();
				String directoryPath = fd.getDirectory();
				String fileName = fd.getFile();
				// The AWT dialog reports a cancel as a null file name.
				if (fileName == null) {
					return;
				} else {
					newProjectFile = new File(directoryPath + fileName);
				}
			}
			// An existing file is never overwritten; the user gets an information message and no
			// folder or database is made.
			if (newProjectFile.exists()) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				JOptionPane.showMessageDialog(itsTopFrame,
						MSGBundle.getValue("DUPLICATE_PROJECT"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// From here on, the chosen file is accepted, so later dialogs start in its folder.
			itsLastVisitedDir = newProjectFile.getParent();
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			itsProjectInfo = new ProjectInfo(newProjectFile,
					PApplication.APP_EXTN);
			File databaseFolder = new File(itsProjectInfo.getDatabasePath());

			// The database folder must exist before createDatabase is asked to build the database
			// inside it.
			databaseFolder.mkdir();
			if (PApplication.APP_INDEX == 0) {
				// For application index 0 a fresh project.identifier property is set before the
				// database is created, using the file name as the template.
				createProjectIdentifer(newProjectFile.getName());
			}
			// A project that is already open is closed before the new database is created and
			// connected.
			if (Database.IS_OPEN_PROJECT) {
				closeProject();
			}
			try {
				// The new database is stamped with the running application's version, parsed from
				// the VERSION string, which is later compared on open to decide whether an upgrade
				// is needed.
				itsTopFrame.getApp().getDataBase().createDatabase(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName(),
						Float.parseFloat(PApplication.VERSION));
				String filePath = itsProjectInfo.getProjectFile();
				itsTopFrame.setTitle(PApplication.APP_TITLE + " - "
						+ filePath);

				itsTopFrame.getApp().getHistory().add(filePath);
				itsTopFrame.updateFileMenu();
				itsTopFrame.clearResults();
				// Mode 0 is set first; for application index 0 the frame then moves on to the
				// preferred default mode.
				itsTopFrame.switchToMode(0);
				if (PApplication.APP_INDEX == 0) {
					itsTopFrame.switchToMode(itsTopFrame.getApp()
							.getDefaultAppMode());
				}
				itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
				itsTopFrame.getSplitPane().setVisible(true);
				itsTopFrame.showResultsPerSeq();

				// Writing the project file here makes the new project reopenable from the history
				// entry added above.
				saveProjectInfo();
				itsTopFrame.setSplitPaneVisible(true);
				itsTopFrame.setAction();

			} catch (Exception e) {
				e.printStackTrace();
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// Any failure while building the database reports the chosen name as invalid; the
				// folder made above is left in place.
				JOptionPane.showMessageDialog(itsTopFrame, PApplication.APP_NAME
						+ " " + MSGBundle.getValue("INVALID_PRJ_NAME") + " "
						+ newProjectFile.getName() + ".", PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
			}
			// Reached on success and on failure, so the wait cursor set above is always cleared.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		public void closeProject() {
			try {
				// The project info is written before the connection closes, so the project file
				// keeps the last mode and settings.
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
		 * Loads the already selected project into the frame and expects the database to have been
		 * pointed at the project and connected by the caller. For application index 0 it first
		 * reads the project identifier from the database; if that fails, an error is shown and
		 * nothing is loaded. Sequence loading errors are only printed, so the mode, menus and
		 * results are still refreshed afterwards.
		 */
		public void openProject() {
			String extension = PApplication.APP_EXTN;
			try {
				if (PApplication.APP_INDEX == 0) {
					setProjectIdentifer();
				}
			} catch (Exception ex) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();
				// The message is built from the stored project path, the project name and the
				// extension, which point to the same project file the caller opened.
				String errorMsg = itsProjectInfo.getProjectPath()
						+ System.getProperty("file.separator")
						+ itsProjectInfo.getProjectName() + "." + extension + "\n"
						+ PApplication.APP_NAME
						+ System.getProperty("space")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			String filePath = itsProjectInfo.getProjectFile();
			itsTopFrame.getApp().getHistory().add(filePath);
			try {
				if (filePath != null) {
					itsTopFrame.setTitle(PApplication.APP_TITLE + " - " + filePath);
				}
				itsTopFrame.getSeqManager().load();
				// Selecting the first row gives the sequence table a current row right after
				// loading.
				int[] selectRow = { 0 };
				itsTopFrame.setSelectedRows(selectRow);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The frame returns to the mode that was saved with the project info.
			itsTopFrame.switchToMode(itsProjectInfo.getMode());
			itsTopFrame.updateFileMenu();
			itsTopFrame.setSplitPaneVisible(true);
			itsTopFrame.setAction();
			itsTopFrame.showResultsPerSeq();
			itsTopFrame.getSequencePanel().getTable().requestFocus();
			
			
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		/**
		 * Lets the user pick a project file and opens it, unless it is the project already open.
		 * The database then goes through validation, the OS check and the version check before
		 * openProject runs. A version within the supported range but different from the running
		 * one leads to an upgrade prompt; answering yes runs updateDB, which reopens the project
		 * itself.
		 */
		public void openFileChooser() {
			java.io.File loadFile;
			File targetSeqFile = new File(itsLastVisitedDir);
			// The start directory is created if missing so that the chooser can open in it.
			if (!targetSeqFile.exists()) {
				targetSeqFile.mkdirs();
			}
			int fileChoserType = itsTopFrame.getApp().getAppPreferences()
					.getFileChoserType();
			if (fileChoserType == 0) {
				PFileChooser jFilechooser = itsTopFrame.createFileChooser(
						1002, itsLastVisitedDir);
				jFilechooser.setHomeButtonToolTip(PApplication.APP_NAME);
				jFilechooser.setHomeButtonText(PApplication.APP_NAME);
				int returnVal = jFilechooser.showOpenDialog(itsTopFrame);
				if (returnVal != 0) {
					return;
				}
				itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				loadFile = jFilechooser.getSelectedFile();
			} else {
				// to use AWT filechooser for Load file
				FileDialog fd = new FileDialog(itsTopFrame,
						MenuBundle.getValue("OPEN_PROJECT_TITLE"),
						FileDialog.LOAD);
				fd.setDirectory(itsLastVisitedDir);
				fd.show();
				String directoryPath = fd.getDirectory();
				String fileName = fd.getFile();
				if (fileName == null) {
					return;
				} else {
					loadFile = new File(directoryPath + fileName);
				}
			}
			
			if (!loadFile.exists()){
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// The message appends the extension to the full selected path before the not-found
				// text.
				String errorMsg = loadFile + "." + PApplication.APP_EXTN
						+ MSGBundle.getValue("FILE_NOT_FOUND");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);

				return;
			}
			itsLastVisitedDir = loadFile.getParent();
			
			// With no project open, the selected file is simply read; otherwise the current
			// project is closed first, unless it is the same file, in which case nothing changes.
			if (!Database.IS_OPEN_PROJECT) {
				itsProjectInfo = readProjectInfo(loadFile.getAbsolutePath());
				// Records the file the user actually picked on the info that was read, or on the
				// fallback info readProjectInfo builds when the file can't be read.
				itsProjectInfo.setSelectedProject(loadFile);
				
			} else {
				if (itsProjectInfo.getProjectFile().equals(
						loadFile.getAbsolutePath())) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				closeProject();
				itsProjectInfo = readProjectInfo(loadFile.getAbsolutePath());
				itsProjectInfo.setSelectedProject(loadFile);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
				
			}

			try {
				// The database must be given the project's path and name before validate and
				// openConnection can refer to it.
				itsTopFrame.getApp().getDataBase().setDBPathAndName(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName());
				if (isValidProject()) {
					itsTopFrame.getApp().getDataBase().openConnection();

					
						
						// A database whose OS value differs from the running one gets the Mac
						// message and is closed without opening.
						if (itsTopFrame.getApp().getDataBase().getOSName() == PApplication.itsOS) {
							float thisVer = Float
									.parseFloat(PApplication.VERSION);
							float thatVer = itsTopFrame.getApp().getDataBase()
									.getVersion();
							// Versions are compared as floats; any difference starts the
							// supported-range check that follows.
							if (thisVer != thatVer) {
								// Only versions from PREV_VERSION_FROM to PREV_VERSION_TO, bounds
								// included, can be upgraded; anything outside gets an error and
								// the connection is closed.
								if (thatVer < PApplication.PREV_VERSION_FROM
										|| thatVer > PApplication.PREV_VERSION_TO) {
									String updateErrMsg = getUpdateErrMsg(thisVer,
											thatVer,
											PApplication.PREV_VERSION_FROM);
									JOptionPane.showMessageDialog(itsTopFrame,
											updateErrMsg,
											PApplication.APP_TITLE,
											JOptionPane.ERROR_MESSAGE);
									itsTopFrame.setCursor(new Cursor(
											Cursor.DEFAULT_CURSOR));

									itsTopFrame.getApp().getDataBase()
											.closeConnection();
									return;
								}
								String updateMsg = createupdateDBMsg(thatVer);
								int option = JOptionPane.showConfirmDialog(
										itsTopFrame, updateMsg,
										PApplication.APP_TITLE,
										JOptionPane.YES_NO_OPTION);
								// On yes, updateDB converts the database and reopens the project,
								// so this method returns without opening it itself.
								if (option == JOptionPane.YES_OPTION) {
									updateDB(thatVer);

									return;
								}
								// On no, the project stays unopened and its connection is closed.
								itsTopFrame.setCursor(new Cursor(
										Cursor.DEFAULT_CURSOR));
								itsTopFrame.getApp().getDataBase()
										.closeConnection();
								return;

							}
							if (isOpenPrjWithPrgBar)
								openProjectWithPrgBar();
							else
								openProject();
							return;

						} else {

							JOptionPane.showMessageDialog(itsTopFrame,
									getMacVerErrMsg(), PApplication.APP_TITLE,
									JOptionPane.ERROR_MESSAGE);
							itsTopFrame
									.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							itsTopFrame.getApp().getDataBase().closeConnection();

							return;
						}
					
				}
				// Reached only when validation fails; the error names the selected file.
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String errorMsg = loadFile
						+ "\n"
						+ PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception ex) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();

				String errorMsg = loadFile
						+ "\n"
						+ PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		/**
		 * Builds the upgrade prompt, including the name of the backup copy. The old version times
		 * 100 is rounded into the backup name, so an old version of 1.5 yields the project name,
		 * the backup suffix, then 150, a dot and the extension.
		 */
		private String createupdateDBMsg(float thatVer) {
			String prjName = itsProjectInfo.getProjectName();
			StringBuffer msg = new StringBuffer(MSGBundle
					.getValue("UPDATE_PRJ_MSG1"));

			msg.append(" " + prjName + "." + PApplication.APP_EXTN + " ");

			msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG2") + " ");
			msg.append(PApplication.VERSION + "\n");
			msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG3"));
			msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG4"));
			msg.append(" " + prjName + MSGBundle.getValue("BKUP_PRJ_SUFFIX")
					+ Math.round((thatVer * 100)) + "."
					+ PApplication.APP_EXTN + "." + "\n");
			msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG5"));
			return msg.toString();
		}

		/**
		 * Chooses between two messages: a project newer than the running application gets the
		 * higher-version message, and every other case gets the lower-version message.
		 */
		private String getUpdateErrMsg(float thisVer, float thatVer,
				float lowestVerFrom) {
			if (thatVer > thisVer)
				return getHigherVerErrMsg(thatVer);
			return getLowerVerErrMsg(lowestVerFrom);
		}

		/**
		 * Tells the user the project needs the newer application version thatVer and cannot be
		 * opened by the running VERSION.
		 */
		private String getHigherVerErrMsg(float thatVer) {
			String prjName = itsProjectInfo.getProjectName();
			StringBuffer msg = new StringBuffer(MSGBundle
					.getValue("NOT_UPDATE_HIGHER_PRJ_MSG1"));

			msg.append(" " + prjName + "." + PApplication.APP_EXTN + " ");

			msg.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG2") + " ");
			msg.append(PApplication.APP_NAME + " " + thatVer + "." + "\n");

			msg.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG3") + " ");
			msg.append(PApplication.APP_NAME + " " + PApplication.VERSION + " ");

			msg.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG4") + " ");
			msg.append(PApplication.APP_NAME + " " + thatVer + ".");

			return msg.toString();
		}

		/**
		 * Tells the user the project is older than the oldest version that can still be upgraded,
		 * which is lowestVerFrom.
		 */
		private String getLowerVerErrMsg(float lowestVerFrom) {
			// OS value 2 is handled with the Mac message
			if (PApplication.itsOS == 2) {
					return getMacVerErrMsg();
			}
			String prjName = itsProjectInfo.getProjectName();
			StringBuffer msg = new StringBuffer(MSGBundle
					.getValue("CANNOT_UPDATE_PRJ_MSG1"));

			msg.append(" " + prjName + "." + PApplication.APP_EXTN + " ");

			msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG2") + "\n");

			msg.append(PApplication.APP_NAME + " " + lowestVerFrom);

			msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG3") + "\n");

			msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG4"));

			msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG5") + " ");
			return msg.toString();
		}

		/**
		 * Used both for a database with a different OS value and for the too-old case when the OS
		 * value is 2.
		 */
		private String getMacVerErrMsg() {

			String prjName = itsProjectInfo.getProjectName();
			StringBuffer msg = new StringBuffer(MSGBundle
					.getValue("NOT_UPDATE_MAC_PRJ_MSG1"));

			msg.append(" " + prjName + "." + PApplication.APP_EXTN + " ");

			msg.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG2") + "\n");
			msg.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG3") + " ");
			msg.append(PApplication.APP_NAME + " " + PApplication.VERSION + " ");
			msg.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG4"));
			return msg.toString();
		}

		/**
		 * Upgrades the current project's database on a worker thread while a progress dialog with
		 * its cancel button disabled is shown, then reopens the project. The worker sets a new
		 * identifier for application index 0, closes the connection, has copyOldDB copy the
		 * database for the old version theProjVer, and then reconnects, runs updateDatabase and
		 * closes again. Errors in the worker are only printed; setDone is still called.
		 */
		private void updateDB(final float theProjVer) throws Exception {
			final ProgressBarModel aPrgBarModel = new ProgressBarModel();
			aPrgBarModel.setMessage(MSGBundle.getValue("UPDATE_PRJ"));
			final ProgressDlg dlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					MenuBundle.getValue("UPDATE_PRJ_TITLE"), false);
			dlg.disableCancelBtn();
			new Thread() {
				public void run() {
					try {
						if (PApplication.APP_INDEX == 0) {
							createProjectIdentifer(itsProjectInfo
									.getProjectName());
						}
						itsTopFrame.getApp().getDataBase().closeConnection();

						itsTopFrame.getApp().getDataBase().copyOldDB(
								itsProjectInfo.getDatabasePath(),
								itsProjectInfo.getDatabaseName(), theProjVer);
						itsTopFrame.getApp().getDataBase().openConnection();
						itsTopFrame.getApp().getDataBase().updateDatabase();
						itsTopFrame.getApp().getDataBase().closeConnection();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// setDone is reached on success and on failure, so the progress dialog is
					// always told the work has ended.
					aPrgBarModel.setDone();
				}
			}.start();
			dlg.showDlg();
			// The connection is opened again here because the worker closes it as its last step.
			itsTopFrame.getApp().getDataBase().openConnection();
			String path = itsTopFrame.getApp().getDataBase().getDBPath();
			// The database path is split at its last separator into the project name and folder;
			// for example "/a/b/Run1" gives name "Run1", folder "/a/b" and the selected project
			// "/a/b/Run1.ppp".
			String name = path.substring(path.lastIndexOf(File.separator) + 1);
			String prjPath = path.substring(0, path.lastIndexOf(File.separator));
			itsProjectInfo.setProjectName(name);
			itsProjectInfo.setProjectPath(prjPath);
			itsProjectInfo.setSelectedProject(new File(prjPath
					+ File.separator + name + ".ppp"));
			openProject();
		}

		/**
		 * Opens the project recorded under the menu item's action command. The steps match the
		 * chooser path, except that the OS and version checks go through checkAndUpdateProject,
		 * and the same-project check compares the stored history path itself rather than an
		 * absolute path.
		 */
		public void openFromHistory(ActionEvent e) {
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			String aFilePath = itsTopFrame.getApp().getHistory()
					.getFilePath(e.getActionCommand());
			File loadFile;
			if (!Database.IS_OPEN_PROJECT) {
				loadFile = new File(aFilePath);
				itsProjectInfo = readProjectInfo(loadFile.getAbsolutePath());
				itsProjectInfo.setSelectedProject(loadFile);

			} else {
				if (itsProjectInfo.getProjectFile().equals(aFilePath)) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				closeProject();
				loadFile = new File(aFilePath);
				itsProjectInfo = readProjectInfo(loadFile.getAbsolutePath());
				itsProjectInfo.setSelectedProject(loadFile);

			}

			try {
				itsTopFrame.getApp().getDataBase().setDBPathAndName(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName());
				if (!isValidProject()) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					String errorMsg = aFilePath
							+ "\n"
							+ PApplication.APP_NAME
							+ System.getProperty("space")
							+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
							+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
					JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				itsTopFrame.getApp().getDataBase().openConnection();
				// A false result means the project was refused, was declined for upgrade, or is
				// being reopened by updateDB, so nothing more is done here.
				if (checkAndUpdateProject() == false)
					return;
				if (isOpenPrjWithPrgBar)
					openProjectWithPrgBar();
				else
					openProject();
				return;

			} catch (Exception ex) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();

				String errorMsg = aFilePath
						+ "\n"
						+ PApplication.APP_NAME
						+ System.getProperty("space")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}

		/**
		 * Checks the connected database's OS value and version against the running application. It
		 * returns true only when both match, so the caller should go on and open the project.
		 * Every false return has already shown its message, closed the connection or handed the
		 * project to updateDB. The caller must have opened the connection first, because getOSName
		 * and getVersion are read from it.
		 */
		public boolean checkAndUpdateProject() throws Exception {

			if (itsTopFrame.getApp().getDataBase().getOSName() == PApplication.itsOS) {

				float thisVer = Float.parseFloat(PApplication.VERSION);
				float thatVer = itsTopFrame.getApp().getDataBase().getVersion();
				if (thisVer != thatVer) {
					if (thatVer < PApplication.PREV_VERSION_FROM
							|| thatVer > PApplication.PREV_VERSION_TO) {
						String updateErrMsg = getUpdateErrMsg(thisVer,
								thatVer, PApplication.PREV_VERSION_FROM);
						JOptionPane.showMessageDialog(itsTopFrame,
								updateErrMsg, PApplication.APP_TITLE,
								JOptionPane.ERROR_MESSAGE);
						itsTopFrame.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));

						itsTopFrame.getApp().getDataBase().closeConnection();
						return false;
					}
					String updateMsg = createupdateDBMsg(thatVer);
					int option = JOptionPane.showConfirmDialog(itsTopFrame,
							updateMsg, PApplication.APP_TITLE,
							JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						updateDB(thatVer);

						return false;
					}
					itsTopFrame
							.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					itsTopFrame.getApp().getDataBase().closeConnection();

					return false;
				}
				return true;
			} else {
				JOptionPane.showMessageDialog(itsTopFrame,
						getMacVerErrMsg(), PApplication.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				itsTopFrame.getApp().getDataBase().closeConnection();

				return false;
			}
		}

		public void setProjectInfo(ProjectInfo aProjectInfo) {
			itsProjectInfo = aProjectInfo;
		}

		public boolean isValidProject() {
			// Delegates to the application database, which must already have been given the
			// project's path and name.
			return itsTopFrame.getApp().getDataBase().validate();
		}

		public ProjectInfo getProjectInfo() {
			return itsProjectInfo;
		}

		/**
		 * Serializes the whole current ProjectInfo into its project file, replacing the previous
		 * content. Errors are only printed, so a failed save is not reported to the user.
		 */
		public void saveProjectInfo() {
			try {
				String prjFilePath = itsProjectInfo.getProjectFile();
				ObjectOutputStream outputStream = new ObjectOutputStream(
						new FileOutputStream(prjFilePath));
				outputStream.writeObject(itsProjectInfo);
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Reads a serialized ProjectInfo from the given path. Any failure, including a missing
		 * file, a cast error or a class rejected by the filter, leads to a fresh ProjectInfo built
		 * from the path and the extension and clears the status bar mode image, so callers never
		 * receive null.
		 */
		public ProjectInfo readProjectInfo(String aPrjFilePath) {
			ProjectInfo projectInfo = null;
			try {
				ObjectInputStream inputStream = new ObjectInputStream(
						new FileInputStream(aPrjFilePath)) {
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						// Every class named in the stream is checked by name before it is loaded;
						// a rejected name makes readObject fail, and the catch below uses the
						// fresh ProjectInfo.
						if (!isProjectFileClass(desc.getName())) {
							throw new InvalidClassException(desc.getName(),
									"unexpected class in project file");
						}
						return super.resolveClass(desc);
					}

					protected Class<?> resolveProxyClass(String[] interfaces)
							throws IOException, ClassNotFoundException {
						// Proxy classes are checked the same way, and a single rejected interface
						// name rejects the whole proxy.
						for (int i = 0; i < interfaces.length; i++) {
							if (!isProjectFileClass(interfaces[i])) {
								throw new InvalidClassException(interfaces[i],
										"unexpected class in project file");
							}
						}
						return super.resolveProxyClass(interfaces);
					}
				};
				projectInfo = (ProjectInfo) inputStream.readObject();
			} catch (Exception e) {
				itsTopFrame.getStatusBar().setModeImage("", null);
				projectInfo = new ProjectInfo(new File(aPrjFilePath),
						PApplication.APP_EXTN);
			}
			return projectInfo;
		}

		/**
		 * Accepts only names starting with "java." or "com.braderen.". Array names are unwrapped
		 * first, so "[[Ljava.lang.String;" is checked as "java.lang.String". A primitive array
		 * such as "[I" leaves one letter and is accepted.
		 */
		private static boolean isProjectFileClass(String className) {
			String name = className;
			boolean isArray = false;
			// Each leading bracket is one array dimension; all of them are removed before the
			// element type is examined.
			while (name.startsWith("[")) {
				name = name.substring(1);
				isArray = true;
			}
			if (isArray) {
				if (name.length() == 1) {
					return true;
				}
				// An object array element looks like Lname; and is unwrapped to the bare class
				// name; for example "[Lorg.x.Y;" becomes "org.x.Y", which is then rejected.
				if (name.startsWith("L") && name.endsWith(";")) {
					name = name.substring(1, name.length() - 1);
				}
			}
			return name.startsWith("java.") || name.startsWith("com.braderen.");
		}

		/**
		 * Runs openProject on a new thread while a progress dialog with its cancel button disabled
		 * is shown; setDone is called even if opening throws.
		 */
		private void openProjectWithPrgBar() {
			final ProgressBarModel aProgBarModel = new ProgressBarModel();
			final ProgressDlg dlg = new ProgressDlg(itsTopFrame, aProgBarModel,
					MSGBundle.getValue("OPEN_PRJ_TITLE"), false);
			aProgBarModel.setMessage(MSGBundle.getValue("OPEN_PRJ_MSG"));
			dlg.disableCancelBtn();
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
			dlg.showDlg();
		}

		/**
		 * Saves the project info, then asks the database singleton to close for exit, either on a
		 * worker thread behind a progress dialog or directly, depending on isOpenPrjWithPrgBar.
		 * Close errors are only printed, while an error thrown before that is passed to the
		 * caller.
		 */
		public void exitApplication() throws Exception {
			saveProjectInfo();
			if (isOpenPrjWithPrgBar) {
				final ProgressBarModel aProgBarModel = new ProgressBarModel(1, 10);
				final ProgressDlg dlg = new ProgressDlg(itsTopFrame, aProgBarModel,
						MSGBundle.getValue("CLOSE_PRJ_TITLE"), false);
				dlg.disableCancelBtn();
				aProgBarModel.setMessage(MSGBundle.getValue("CLOSE_PRJ_MSG"));
				new Thread() {
					public void run() {
						try {
							itsTopFrame.getApp().getDataBase();
							PAppDataBase.getDatabase().closeOnExit();
						} catch (Exception e) {
							e.printStackTrace();
						}
						aProgBarModel.setDone();
					}
				}.start();
				dlg.showDlg();
			} else {
				try {
					itsTopFrame.getApp().getDataBase();
					PAppDataBase.getDatabase().closeOnExit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Copies the identifier stored by the project module into the project.identifier system
		 * property; a null identifier throws, and openProject reports that as a missing project.
		 */
		protected void setProjectIdentifer() throws Exception {
			String projectIdentifier = DBModuleFactory.getProjectModule()
					.getProjectIdentifier();

			if (projectIdentifier == null)
				throw new Exception();
			System.setProperty("project.identifier", projectIdentifier);
		}

		/**
		 * Builds a new identifier from the name with its spaces replaced by underscores, an
		 * underscore and a whole number from 0 to 999. For example "My Project" may become
		 * "My_Project_42". The result is only put in the project.identifier system property.
		 */
		public void createProjectIdentifer(String projectName) {
			String template = projectName;
			String fileSeparator = System.getProperty("file.separator");
			if (template.indexOf(' ') != -1) {
				template.trim();
				template = template.replace(' ', '_');
			}
			String identifier = template + "_";
			int rand = (int) (Math.random() * 1000);
			identifier += rand;
			System.setProperty("project.identifier", identifier);

		}

		/**
		 * Saves the open project under a new name by copying its .jds file into a new folder and
		 * then reopening the project from that location with a new identifier. It does nothing
		 * when the old .jds file is missing, when the dialog is cancelled, or when the target name
		 * is already used.
		 */
		public void saveAsProject() {
			try {
				String tempOldprojectPath = null;
				// The old file is expected at project path, then a folder named after the project,
				// then the project name with a .jds suffix.
				tempOldprojectPath = itsProjectInfo.getProjectPath()
						+ System.getProperty("file.separator")
						+ itsProjectInfo.getProjectName()
						+ System.getProperty("file.separator")
						+ itsProjectInfo.getProjectName() + ".jds";
				File checkFile = new File(tempOldprojectPath);
				if (!checkFile.exists()) {
					return;
				}
				java.io.File newProjectFile = null;


				String[] prjExt = { PApplication.APP_EXTN };

				int fileChoserType = itsTopFrame.getApp().getAppPreferences()
						.getFileChoserType();
				if (fileChoserType == 0) {
					PCustomFileFilter jFileFilter = new PCustomFileFilter(
							prjExt, ADFileBundle.getValue("DEFAULT_PROJ_DIR"));
					PFileChooser jFilechooser = itsTopFrame.createFileChooser(
							0, itsLastVisitedDir);
					jFilechooser.setDialogTitle(MSGBundle
							.getValue("TITLE_SAVE_AS_DIALOG"));
					jFilechooser.removeChoosableFileFilter(jFilechooser
							.getFileFilter());
					jFilechooser.addChoosableFileFilter(jFileFilter);
					int returnVal = jFilechooser.showSaveDialog(itsTopFrame);
					if (returnVal != 0) {
						return;
					}
					newProjectFile = jFilechooser.getSelectedFile();

				} else {
					// use the AWT file dialog
					FileDialog fd = new FileDialog(itsTopFrame, MSGBundle
							.getValue("TITLE_SAVE_AS_DIALOG"), FileDialog.SAVE);
					fd.setDirectory(itsLastVisitedDir);
					fd.show();
					String directoryPath = fd.getDirectory();
					String fileName = fd.getFile();
					if (fileName == null) {
						return;
					} else {
						newProjectFile = new File(directoryPath + fileName);
					}
				}

				String newProjectFileName = newProjectFile.getName();
				// A chosen name that already ends with a dot and the extension, in any case, is
				// cut by the extension length plus one; for example "Run2." followed by the
				// extension becomes "Run2".
				if (newProjectFileName.toLowerCase().endsWith("."
						+ PApplication.APP_EXTN.toLowerCase())) {
					newProjectFileName = newProjectFileName.substring(0,
							newProjectFileName.length()
									- (PApplication.APP_EXTN.length() + 1));
				}
				String newProjectPath = newProjectFile.getParent()
						+ System.getProperty("file.separator")
						+ newProjectFileName;
				File newProjectFolder = new File(newProjectPath);

				// Now checking that this file is already existed or not
				String tempFolderListName[] = newProjectFolder.getParentFile()
						.list();
				// Both checks ignore case; the first rejects a folder or file whose name equals
				// the new project name, the second rejects an existing project file with that
				// name.
				for (int i = 0; i < tempFolderListName.length; i++) {

					if (newProjectFileName.equalsIgnoreCase(tempFolderListName[i])) {

						JOptionPane.showMessageDialog(itsTopFrame,
								newProjectFolder.getAbsolutePath()
										+ "." + PApplication.APP_EXTN
										+ MSGBundle.getValue("PRJ_FILE_EXSIST"),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);

						return;
					}
				}
				for (int i = 0; i < tempFolderListName.length; i++) {

					if ((newProjectFileName + "." + PApplication.APP_EXTN)
							.equalsIgnoreCase(tempFolderListName[i])) {

						JOptionPane.showMessageDialog(itsTopFrame,
								newProjectFolder.getAbsolutePath() + "." + PApplication.APP_EXTN
										+ MSGBundle.getValue("PRJ_FILE_NOT_EXSIST"),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
						return;
					}
				}

				// The current project is closed before copying, so its info is saved and its
				// connection released.
				closeProject();

				// Work continues only when mkdirs reports that it created the folder; otherwise
				// the method ends without copying or reopening.
				boolean isNew = newProjectFolder.mkdirs();
				if (isNew) {
					new File(newProjectPath
							+ System.getProperty("file.separator") + "log")
							.mkdirs();
					String filePath = newProjectPath
							+ System.getProperty("file.separator")
							+ newProjectFileName + ".jds";

					File newProjectInfoFile = new File(newProjectPath
							+ System.getProperty("file.separator")
							+ newProjectFileName + ".jds");
					BufferedInputStream inputStream = null;
					BufferedOutputStream outputStream = null;
					inputStream = new BufferedInputStream(new FileInputStream(
							tempOldprojectPath));
					outputStream = new BufferedOutputStream(
							new FileOutputStream(filePath));

					int tempChar = -1;
					// The copy goes one byte at a time through buffered streams, which keeps the
					// content byte for byte identical.
					while ((tempChar = inputStream.read()) != -1) {
						outputStream.write(tempChar);
					}
					inputStream.close();
					outputStream.close();

					itsProjectInfo.setProjectName(newProjectFileName);

					// This code is for creating new project identifier
					String fileSeparator = System.getProperty("file.separator");
					String oldPrjId = System.getProperty("project.identifier");
					createProjectIdentifer(newProjectFileName);

					// The new identifier is kept in a local because opening the project may reset
					// the property from the database through setProjectIdentifer; it is written to
					// the project module and restored afterwards.
					String temp = System.getProperty("project.identifier");
					// The project file sits next to the new folder, as the folder path followed by
					// a dot and the extension.
					openReplacedPrj(newProjectPath + "." + PApplication.APP_EXTN);

					try {
						DBModuleFactory.getProjectModule().updateProjectIdentifier(temp);
					} catch (Exception e) {
						e.printStackTrace();
					}

					System.setProperty("project.identifier", temp);
				}
			} catch (IOException ioe) {
				System.out.println("saving is not done appropriately.");
				ioe.printStackTrace();
			}

		}


		/**
		 * Copies sourceFile into targetFile, replacing its content, in 1024-byte chunks; only the
		 * bytes actually read are written, so a final partial chunk is not padded.
		 */
		public void CopyFile(File sourceFile, File targetFile) throws Exception {
			FileInputStream inStream = new FileInputStream(sourceFile);
			FileOutputStream outStream = new FileOutputStream(targetFile);

			byte[] buf = new byte[1024];
			int bufCount;
			while ((bufCount = inStream.read(buf)) != -1) {
				outStream.write(buf, 0, bufCount);
			}
			
			inStream.close();
			outStream.close();
		}

		/**
		 * Opens the project file at aFilePath after Save As, creating an empty file there if none
		 * exists. Unlike the chooser path, it performs no OS or version check, and when a project
		 * is already open it keeps the current info and only changes the selected project file.
		 */
		public void openReplacedPrj(String aFilePath) {
			
			java.io.File loadFile;
			
			loadFile = new File(aFilePath);
			try {
				if (!loadFile.exists()){
					// An empty file is created so that the existence check below passes for the
					// project file Save As expects to find.
					loadFile.createNewFile();
				}	
			} catch (Exception e) {
				System.out.println("file can not be ccreated");
				e.printStackTrace();
				return;
			}
			if (!loadFile.exists()){
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String errorMsg = loadFile + "." + PApplication.APP_EXTN
						+ MSGBundle.getValue("FILE_NOT_FOUND");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);

				return;
			}
			itsLastVisitedDir = loadFile.getParent();
			
			if (!Database.IS_OPEN_PROJECT) {
				itsProjectInfo = readProjectInfo(loadFile.getAbsolutePath());
				itsProjectInfo.setSelectedProject(loadFile);
				
			} else {
				// A request for the file that is already open returns without change, as in
				// openFileChooser.
				if (itsProjectInfo.getProjectFile().equals(
						loadFile.getAbsolutePath())) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				itsProjectInfo.setSelectedProject(loadFile);
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
				
			}

			try {
				itsTopFrame.getApp().getDataBase().setDBPathAndName(
						itsProjectInfo.getDatabasePath(),
						itsProjectInfo.getDatabaseName());
				if (isValidProject()) {
					try{
					// A failed connection is only printed, and opening still goes ahead.
					itsTopFrame.getApp().getDataBase().openConnection();
					}catch(Exception e){
						e.printStackTrace();
					}

					
					if (isOpenPrjWithPrgBar)
						openProjectWithPrgBar();
					else
						openProject();
					return;

						
					
				}
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String errorMsg = loadFile
						+ "\n"
						+ PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception ex) {
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ex.printStackTrace();

				String errorMsg = loadFile
						+ "\n"
						+ PApplication.APP_NAME
						+ " "
						+ MSGBundle.getValue("PROJECT_NOT_FOUND1")
						+ MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(itsTopFrame, errorMsg,
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}

		/**
		 * Sets the directory the next file chooser opens in.
		 */
		public void setLastVisitedDir(String itsLastVisitedDir) {
			this.itsLastVisitedDir = itsLastVisitedDir;
		}

	
}
