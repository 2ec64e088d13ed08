package com.braderen.oligoproject.general.oligogroup;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.database.DataStoreDatabase;
import com.braderen.common.core.Session;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.general.data.ProjectSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.DBModuleFactory;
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
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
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
 * Project manager handles all project operations like creating, 
 * opening,closing and resetting project.
 *
 */
public class ProjectManager {

	/**
	 * Current opened project info
	 */
	ProjectInfo projectInfo;
	
	/**
	 * Parent frame
	 */
	TopFrame topFrame;

	/**
	 * Current project directory path
	 */
	private String projectDirectory = "";

	/**
	 * Project directory on launch
	 */
	private String startDirectory;

	/**
	 * Whether projects are loaded and closed in the background behind a 
	 * progress dialog.
	 */
	private boolean threaded = true;

	/**
	 * Constructs project manager object.
	 * @param topFrame parent frame
	 * @param startDirectory start directory
	 * @param threaded used to determine whether project need to be loaded 
	 * in the background or not. 
	 */
	public ProjectManager(TopFrame topFrame, String startDirectory, boolean threaded){
		this.topFrame = topFrame;
		this.startDirectory = startDirectory;
		this.projectDirectory = this.startDirectory;
		this.threaded = threaded;

	}

	/**
	 * Prompts the user for the name of a new project. If a project of the 
	 * same name exists, shows a message. Otherwise creates the project 
	 * folder and database, resets an open project and shows the new one.
	 */
	public void createProject() {
		File directory = new File(projectDirectory);
		if(!directory.exists()){
			directory.mkdir();
		}
		int index = -1;
		String[] extentions = { AbstractOligoApplication.APP_EXTN };


		File selectedFile = null;

		topFrame.getApp();

		int osType = AbstractOligoApplication.getAppPreferences().getFileChoserType();
		topFrame.getApp();
		AbstractOligoApplication.getAppPreferences();

		// 0 selects the Swing file chooser, any other value the AWT file dialog
		if (osType == 0) {  
			PCustomFileFilter filter = new PCustomFileFilter(
					extentions, MenuBundle.getValue("BDP_FILES"));
			ProjectFileChooser fileChooser = new ProjectFileChooser(projectDirectory);
			fileChooser.setDialogTitle(MenuBundle.getValue("NEW_MENU"));
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.addChoosableFileFilter(filter);
			topFrame.getApp();
			fileChooser.setHomeButtonToolTip(AbstractOligoApplication.APP_NAME);
			fileChooser.setProjectExtension(AbstractOligoApplication.APP_EXTN);
			String defaultProjectDetails = fileChooser.getProjectPanel().getProjectText().getText();
			projectInfo.setPrjDetail(defaultProjectDetails);
			// Prompts fileselectionchooser
			index = fileChooser.showDialog(topFrame, MenuBundle
			                .getValue("NEW_MENU"));
			// If user selected CANCEL then return nothing
			if (index != JFileChooser.APPROVE_OPTION) {
				return;
			}
			selectedFile = fileChooser.getSelectedFile(); 
		}else{
			FileDialog fileDialog = new FileDialog(topFrame,MenuBundle.getValue("NEW_MENU"), FileDialog.SAVE);
			double  width  = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
			double height =  Toolkit.getDefaultToolkit().getScreenSize().getHeight();
			fileDialog.setDirectory(projectDirectory);
			fileDialog.setLocationRelativeTo(topFrame);
			fileDialog.show();

			String dir = fileDialog.getDirectory();
			String fname = fileDialog.getFile();
			if (fname == null) {
				return;
			}
			selectedFile = new File(dir +fname);
		}
		// Gets the selected File to save	    
		File file = selectedFile;
		// If file exists then display duplication error message 
		if (file.exists()) {	        
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			JOptionPane.showMessageDialog(topFrame, MSGBundle
			                .getValue("DUPLICATE_PROJECT"),
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Sets new project information 
		projectInfo = new ProjectInfo(file,AbstractOligoApplication.APP_EXTN);

		// Creates project directory (projectfilePath).
		File dirFile = new File(projectInfo.getDatabasePath());
		dirFile.mkdir();

		if(AbstractOligoApplication.APP_INDEX == 0){
			this.createIdentifierFolder(file.getName());
		}

		// Resets the current session if a project is already open
		if(Session.projectOpen){
			resetProject();
		}

		try {

			// Creates the project database
			topFrame.getApp().getDataBase().createDatabase(projectInfo.getDatabasePath(),projectInfo.getDatabaseName(),Float.parseFloat(AbstractOligoApplication.VERSION));

			String prjFile = projectInfo.getProjectFile();

			//Sets the project file title name
			topFrame.setTitle(AbstractOligoApplication.APP_TITLE + " - " + prjFile);

			topFrame.getApp().getHistory().add(prjFile);
			// Updates recent history in File menu
			topFrame.updateFileMenu();
			
			// Resets the tables for the new project
			topFrame.clearResults();
			
			topFrame.switchToMode(1);
			
			if(AbstractOligoApplication.APP_INDEX == 0){
				topFrame.switchToMode(topFrame.getApp().getDefaultAppMode());
			}

			topFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);

			topFrame.getSeqInfoTabPane().setSelectedIndex(0);
			topFrame.getSplitPane().setVisible(true);
			topFrame.showResultsPerSeq();
			topFrame.updateTableHeaders();

			// Writes the project file
			saveProject();

			topFrame.setAction();

		} catch (Exception e) {
			e.printStackTrace();
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(
					topFrame,
					AbstractOligoApplication.APP_NAME	+ " "
					+ MSGBundle.getValue("INVALID_PRJ_NAME")
					+ " " + file.getName()	+ ".",
					AbstractOligoApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Performs Save As operation. Saves cuurent project in different 
	 * name and location, copies and loads newly saved project.
	 */
	public void saveProjectAs() {
		try {
			String prjDbPath = projectInfo.getProjectPath()
			                + System.getProperty("file.separator")
					+ projectInfo.getProjectName()
			                + System.getProperty("file.separator")
					+ projectInfo.getProjectName()
			                + ".h2.db";

			File saveFile = new File(prjDbPath);
			if (!saveFile.exists()) {
				return;
			}
			int index = -1;
			String[] extentions = { AbstractOligoApplication.APP_EXTN };

			File selectedFile = null;
			topFrame.getApp();

			int osType = AbstractOligoApplication.getAppPreferences().getFileChoserType();
			topFrame.getApp();
			AbstractOligoApplication.getAppPreferences();

			// 0 selects the Swing file chooser, any other value the AWT file dialog
			if (osType == 0) {  

				PCustomFileFilter filter = new PCustomFileFilter(extentions, "BeaconDesigner Projects");
				PFileChooser fileChooser = topFrame.createFileChooser(0, projectDirectory);
				fileChooser.setDialogTitle(MSGBundle.getValue("TITLE_SAVE_AS_DIALOG"));
				fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
				fileChooser.addChoosableFileFilter(filter);

				// Prompts fileselectionchooser
				index = fileChooser.showSaveDialog(topFrame);
				// If user selected CANCEL then return nothing
				if (index != JFileChooser.APPROVE_OPTION) {
					return;
				}
				selectedFile = fileChooser.getSelectedFile(); 
			}else{

				FileDialog fileDialog = new FileDialog(topFrame, MSGBundle
						.getValue("TITLE_SAVE_AS_DIALOG"), FileDialog.SAVE);
				double  width  = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
				double height =  Toolkit.getDefaultToolkit().getScreenSize().getHeight();
				fileDialog.setDirectory(projectDirectory);
				fileDialog.show();
				String dir = fileDialog.getDirectory();
				String fname = fileDialog.getFile();
				if (fname == null) {
					return;
				}
				selectedFile = new File(dir +fname);
			}

			String selectedFileName = selectedFile.getName();

			if (selectedFileName
			                .toLowerCase()
			                .endsWith(
					"." + AbstractOligoApplication.APP_EXTN.toLowerCase())) {

				// Strips the project extension from the name
				selectedFileName = selectedFileName.substring(
						0, selectedFileName.length()
						- (AbstractOligoApplication.APP_EXTN
				                                .length() + 1));
			}

			String selectedProjectPath = selectedFile.getParent()
			                + System.getProperty("file.separator")
					+ selectedFileName;

			File newProject = new File(selectedProjectPath);
			String[] names = newProject.getParentFile().list();
			// Checks whether directory already exists 
			for (int i = 0; i < names.length; i++) {
				if (selectedFileName.equalsIgnoreCase(names[i])) {

					JOptionPane.showMessageDialog(topFrame, newProject.getAbsolutePath()
					                + "." + AbstractOligoApplication.APP_EXTN
					                + MSGBundle.getValue("PRJ_FILE_EXSIST"),
							AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			// Checks whether project file already exists 
			for (int i = 0; i < names.length; i++) {
				if ((selectedFileName + "." + AbstractOligoApplication.APP_EXTN)
				                .equalsIgnoreCase(names[i])) {

					JOptionPane.showMessageDialog(topFrame, newProject.getAbsolutePath()
					                + "." + AbstractOligoApplication.APP_EXTN
					                + MSGBundle.getValue("PRJ_FILE_NOT_EXSIST"),
							AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			// Gets the sequence information
			Vector seqDetails = getSequenceInfos();

			resetProject();

			if (newProject.mkdirs()) {

				//Creates Log Folder
				new File(selectedProjectPath + System.getProperty("file.separator") + "log").mkdirs();

				String splPrjDbPath = selectedProjectPath + System.getProperty("file.separator") + selectedFileName + ".h2.db";

				File splDBFile = new File(selectedProjectPath
				                + System.getProperty("file.separator")
						+ selectedFileName + ".h2.db");


				// Copies the current database file to the new location
				// Create buffered streams.
				BufferedInputStream in = new BufferedInputStream(new FileInputStream(prjDbPath));
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(splPrjDbPath));

				// Transfer from one stream to the other.
				int data;
				while ((data = in.read()) != -1) {
					out.write(data);
				}

				// Flush and close streams.
				in.close();
				out.close();

				projectInfo.setProjectName(selectedFileName);
				// Saves the sequence details read before the reset
				saveProjectDetails(seqDetails);
				// Loads the newly saved user project.
				openProject(selectedProjectPath + "." + AbstractOligoApplication.APP_EXTN);
			}
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the project file specified by projectFilePath, creating the 
	 * file if it does not exist, opens its database and shows the project.
	 * 
	 * @param projectFilePath
	 *            project file path
	 */
	public void openProject(String projectFilePath) {
		File projectFile = new File(projectFilePath);

		try {
			if(!projectFile.exists()){
				projectFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		if (!projectFile.exists()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			String message = projectFile + "." + AbstractOligoApplication.APP_EXTN
			                + MSGBundle.getValue("FILE_NOT_FOUND");
			JOptionPane.showMessageDialog(topFrame, message,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// Sets the selected user project directory for next opening.
		projectDirectory = projectFile.getParent();
		
		// Loads the project info only if no project is open, otherwise just selects the new file
		if (!Session.projectOpen) { 
			projectInfo = loadProjectInfo(projectFile.getAbsolutePath());
			projectInfo.setSelectedProject(projectFile);
	   	}else{
	   		if(projectInfo.getProjectFile().equals(projectFile.getAbsolutePath())){
				topFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				return;
	   		}

	   		projectInfo.setSelectedProject(projectFile);
			//Set Active view as sequence view
			this.topFrame.getSeqInfoTabPane().setSelectedIndex(0);
	   	}

		try {
			// Opens the project database
			topFrame.getApp().getDataBase().setDBPathAndName(projectInfo.getDatabasePath(),projectInfo.getDatabaseName());

			boolean projectFlag = this.isDatabaseOpen();

			// Throws message dialog if project not found 
			if (projectFlag) {
				try {
					topFrame.getApp().getDataBase().openConnection();
				} catch (Exception  e) {
					e.printStackTrace();
				}

				if (this.threaded) {
					loadProjectInBackground();
				} else {
					this.refreshProjectView();

				}
			} else {
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String message = projectFile + "\n"
				                + AbstractOligoApplication.APP_NAME + " "
				                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
				                + MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(topFrame, message,
						AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} catch (Exception e) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String message = projectFile + "\n"
			                + AbstractOligoApplication.APP_NAME + " "
			                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
			                + MSGBundle.getValue("PROJECT_NOT_FOUND2");

			JOptionPane.showMessageDialog(topFrame, message,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;

		}

	}
	
	/**
	 * Resets application to initial state to open new project or initiate action to setting's preferences etc. 
	 */
	public void resetProject(){

		// Sequential Flow:
		// 1. Save the current project
		// 2. Clear the results and close the database
		// 3. Reset the title, status bar and split pane

		try{

			this.saveProject();

			//This clears out the db and resets the table UI.
			topFrame.clearResults();
			topFrame.getApp().getDataBase().closeConnection();
			topFrame.setTitle(AbstractOligoApplication.APP_TITLE);

			//Reset the display text.
			topFrame.getStatusBar().setModeImage("", null);
			// Clears the searchbar text
			topFrame.getStatusBar().setSearchStatusBarLbl("");

			topFrame.setSplitPaneVisible(false);
			topFrame.setAction();

			//Clear the selections from avoid region.
			topFrame.writeSeqViewAvoidRegionParam();

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sequential Steps:
	 * 1. Reload the tables and display the project's view
	 * 2. Set table selection
	 */
	public void refreshProjectView(){

		String extName = AbstractOligoApplication.APP_EXTN;

		try {
			// Only app index 0 uses a project identifier
			if(AbstractOligoApplication.APP_INDEX == 0){
				this.applyProjectIdentifier();
			}
		}
		catch (Exception e) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String message = projectInfo.getProjectPath()
			                + System.getProperty("file.separator")
					+ projectInfo.getProjectName()
			                + "." + extName + "\n"
			                + AbstractOligoApplication.APP_NAME
			                + System.getProperty("space")
			                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
			                + MSGBundle.getValue("PROJECT_NOT_FOUND2");

			JOptionPane.showMessageDialog(topFrame, message,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		String prjFile = projectInfo.getProjectFile();
		topFrame.getApp().getHistory().add(prjFile);

		try {


			if (prjFile != null) {

				topFrame.setTitle(AbstractOligoApplication.APP_TITLE + " - " + prjFile);

			}

			topFrame.getSeqManager().reload();
	
			int[] selRow = new int[1];

			topFrame.setSelectedRows(selRow);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Switches to the mode saved with the project
		topFrame.switchToMode(projectInfo.getMode());	
		// Updates recent history in File menu
		topFrame.updateFileMenu();
		topFrame.setSplitPaneVisible(true);
		topFrame.setAction();

		//Show result pane for selected item 
		topFrame.showResultsPerSeq();

		//Request focus for table.
		topFrame.getSequencePanel().getTable().requestFocus();

		//Set selection on sequence tab.
		topFrame.setSelectedSeqTab(0);

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	}
	
	/**
	 * Otpions are: Open and Cancel. If user select Open, then starts 
	 * to load user opened project.
	 * 
	 * Sequential Steps:
	 * 1. Close this project , saving necessary changes
	 * 2. Open project 
	 * 
	 */
	public void openProjectDialog(){

		File directory = new File(projectDirectory);
		if(!directory.exists()){
			directory.mkdir();
		}
		int index = -1;
		String[] extentions = { AbstractOligoApplication.APP_EXTN };

		File selectedFile = null;
		topFrame.getApp();

		int osType = AbstractOligoApplication.getAppPreferences().getFileChoserType();

		topFrame.getApp();
		AbstractOligoApplication.getAppPreferences();
		// 0 selects the Swing file chooser, any other value the AWT file dialog
		if (osType == 0) {  

			PCustomFileFilter filter = new PCustomFileFilter(extentions, MenuBundle.getValue("BDP_FILES"));
			ProjectFileChooser fileChooser = new ProjectFileChooser(
					projectDirectory);
			fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_MENU"));
			fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
			fileChooser.addChoosableFileFilter(filter);
			String defaultProjectDetails = fileChooser.getProjectPanel()
			                .getProjectText().getText();
			projectInfo.setPrjDetail(defaultProjectDetails);

			fileChooser.setProjectExtension(AbstractOligoApplication.APP_EXTN);
			fileChooser.getProjectPanel().setTxtAreaEditable(false);
			topFrame.getApp();
			fileChooser.setHomeButtonToolTip(AbstractOligoApplication.APP_NAME);

			// Prompts fileselectionchooser
			index = fileChooser.showOpenDialog(topFrame);

			// If user selected CANCEL then return nothing
			if (index != JFileChooser.APPROVE_OPTION) {
				return;
			}
			selectedFile = fileChooser.getSelectedFile(); 
		}else{

			FileDialog fileDialog = new FileDialog(topFrame,
					MenuBundle.getValue("OPEN_MENU"), FileDialog.LOAD);
			double  width  = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
			double height =  Toolkit.getDefaultToolkit().getScreenSize().getHeight();
			fileDialog.setDirectory(projectDirectory);
			fileDialog.setLocation(300,450);
			fileDialog.show();
			String dir = fileDialog.getDirectory();
			String fname = fileDialog.getFile();
			if (fname == null) {
				return;
			}
			selectedFile = new File(dir +fname);
		}

		String extName = AbstractOligoApplication.APP_EXTN;

		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Opens the selected file
		File projectFile = selectedFile;

		if (!projectFile.exists()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			String message = projectFile + "." + extName
			                + MSGBundle.getValue("FILE_NOT_FOUND");
			JOptionPane.showMessageDialog(topFrame, message,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Sets the selected user project directory for next opening
		projectDirectory = projectFile.getParent();

		if (!Session.projectOpen) {
			projectInfo = loadProjectInfo(projectFile.getAbsolutePath());
			projectInfo.setSelectedProject(projectFile);

		}else{
	   		if(projectInfo.getProjectFile().equals(projectFile.getAbsolutePath())){
				topFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				return;
	   		}
	   		
	   		// Resets the currently open project.
	   		this.resetProject();
			// Load the project info from the project file.
			projectInfo = loadProjectInfo(projectFile.getAbsolutePath());
			projectInfo.setSelectedProject(projectFile);
			//Set Active view as sequence view
			this.topFrame.getSeqInfoTabPane().setSelectedIndex(0);
	   	}
		
		 // Loads the previously saved user project.
		
		try {

			File prjFile = new File(projectInfo.getDatabasePath() + "/"
			                + projectInfo.getDatabaseName() + ".jds");

			if (prjFile.exists()) {

				topFrame.getApp().getDataBase().closeConnection();
				// Opens the database again with a new logger
				PAppDataBase.setDatabase(new DataStoreDatabase());
				topFrame.getApp().getDataBase().setDBPathAndName(projectInfo.getDatabasePath(),projectInfo.getDatabaseName());
				topFrame.getApp().getDataBase().openConnection();

			} else {

				// Opens the project database
				topFrame.getApp().getDataBase().setDBPathAndName(projectInfo.getDatabasePath(),projectInfo.getDatabaseName());
			}

			boolean projectFlag = this.isDatabaseOpen();

			// Throws message dialog if project not found
			if (projectFlag) {
				
				topFrame.getApp().getDataBase().openConnection();
				
			if (topFrame.getApp().getDataBase().getOSName() != AbstractOligoApplication.itsOS) {	////Check if project is created on same OS
					
					JOptionPane.showMessageDialog(topFrame,macUpdateMessage(), AbstractOligoApplication.APP_TITLE, JOptionPane.OK_OPTION);
					
					topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					topFrame.getApp().getDataBase().closeConnection();	//Close the db

					return;
				}
				
				float previousVersion = topFrame.getApp().getDataBase().getVersion();
				float currentVersion = Float.parseFloat(AbstractOligoApplication.VERSION);

			// Check if version of project is different or not
				if (currentVersion != previousVersion) {

					if ((previousVersion < AbstractOligoApplication.PREV_VERSION_FROM) || 
							(previousVersion > AbstractOligoApplication.PREV_VERSION_TO)) {
						
						JOptionPane.showMessageDialog(topFrame, 
								this.versionMismatchMessage(currentVersion, previousVersion, AbstractOligoApplication.PREV_VERSION_FROM),
								AbstractOligoApplication.APP_TITLE, JOptionPane.OK_OPTION);
						
						topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						topFrame.getApp().getDataBase().closeConnection();

						return;

					}
					else{
						
						int result = JOptionPane.showConfirmDialog(topFrame,
								this.updateMessage(previousVersion),
								AbstractOligoApplication.APP_TITLE,
								JOptionPane.YES_NO_OPTION);
						
						if (result == JOptionPane.OK_OPTION) {

							this.updateProject(previousVersion);
							return;
						} else {
							topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							topFrame.getApp().getDataBase().closeConnection();	//Close the db

							return;
						}

					}
				}	

				if (this.threaded) {
					this.loadProjectInBackground();
					this.saveProject();
				} else{
					this.refreshProjectView();
					this.saveProject();
				}

			} 
			else {

				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String message = projectFile + "\n"
				                + AbstractOligoApplication.APP_NAME + " "
				                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
				                + MSGBundle.getValue("PROJECT_NOT_FOUND2");
				JOptionPane.showMessageDialog(topFrame, message,
						AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} catch (Exception e) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String message = projectFile + "\n"
			                + AbstractOligoApplication.APP_NAME + " "
			                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
			                + MSGBundle.getValue("PROJECT_NOT_FOUND2");

			JOptionPane.showMessageDialog(topFrame, message,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;

		}

	}
	
	/**
	 * Returns update message
	 * @param prevVersion Old version
	 * @return String message
	 */
	private String updateMessage(float prevVersion) {

		String prjName = projectInfo.getProjectName();

		StringBuffer msg = new StringBuffer(MSGBundle.getValue("UPDATE_PRJ_MSG1"));
		msg.append(" " + prjName + "." + AbstractOligoApplication.APP_EXTN + " ");
		msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG2") + " ");
		msg.append(AbstractOligoApplication.VERSION + "\n");
		msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG3"));
		msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG4"));
		int prevVersionInt = Math.round(prevVersion * 100);
		msg.append(" " + prjName + MSGBundle.getValue("BKUP_PRJ_SUFFIX")
		                + prevVersionInt + "." + AbstractOligoApplication.APP_EXTN + "." + "\n");
		msg.append(MSGBundle.getValue("UPDATE_PRJ_MSG5"));
		return msg.toString();
	}
	
	/**
	 * Returns message
	 * @param currentVersion version of software
	 * @param prevVersion version of project
	 * @param previousVersionFrom oldest project version that can be updated
	 * @return String message
	 */
	private String versionMismatchMessage(float currentVersion,float prevVersion, float previousVersionFrom) {

		if (prevVersion > currentVersion) {
			return higherVersionMessage(prevVersion);
		} else {
			return cannotUpdateMessage(previousVersionFrom);
		}
	}
	
	/**
	 * Returns message when trying to open higher version project file
	 * @param prevVersion version of project
	 * @return String message
	 */
	private String higherVersionMessage(float prevVersion) {

		String prjName = projectInfo.getProjectName();

		StringBuffer msg = new StringBuffer(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG1"));
		msg.append(" " + prjName + "." + AbstractOligoApplication.APP_EXTN + " ");
		msg.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG2") + " ");
		msg.append(AbstractOligoApplication.APP_NAME + " " + prevVersion + "." + "\n");
		msg.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG3") + " ");
		msg.append(AbstractOligoApplication.APP_NAME + " " + AbstractOligoApplication.VERSION + " ");
		msg.append(MSGBundle.getValue("NOT_UPDATE_HIGHER_PRJ_MSG4") + " ");
		msg.append(AbstractOligoApplication.APP_NAME + " " + prevVersion + ".");

		return msg.toString();
	}
	
	/**
	 * Returns message for invalid project file
	 * @param previousVersion project version
	 * @return String message
	 */
	private String cannotUpdateMessage(float previousVersion) {

		if (AbstractOligoApplication.itsOS == 2) {
			return this.macUpdateMessage();
		}

		String prjName = projectInfo.getProjectName();

		StringBuffer msg = new StringBuffer(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG1"));
		msg.append(" " + prjName + "." + AbstractOligoApplication.APP_EXTN + " ");
		msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG2") + "\n");
		msg.append(AbstractOligoApplication.APP_NAME + " " + previousVersion);
		msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG3") + "\n");
		msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG4"));
		msg.append(MSGBundle.getValue("CANNOT_UPDATE_PRJ_MSG5") + " ");

		return msg.toString();
	}
	
	
	/**
	 * Return message for a project created on another operating system. 
	 * @return String message
	 */
	private String macUpdateMessage() {

		String prjName = projectInfo.getProjectName();
		StringBuffer msg = new StringBuffer(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG1"));

		msg.append(" " + prjName + "." + AbstractOligoApplication.APP_EXTN + " ");
		msg.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG2") + "\n");
		msg.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG3") + " ");
		msg.append(AbstractOligoApplication.APP_NAME + " " + AbstractOligoApplication.VERSION + " ");
		msg.append(MSGBundle.getValue("NOT_UPDATE_MAC_PRJ_MSG4"));

		return msg.toString();

	}
	
	/**
	 * Updates the project database in a background thread behind a progress 
	 * dialog and then shows the project.
	 * @param previousVersion Old version
	 */
	private void updateProject(float previousVersion) {

		SearchProgressModel info = new SearchProgressModel();
		info.setMessage(MSGBundle.getValue("UPDATE_PRJ"));
		ProgressDlg dlg = new ProgressDlg(topFrame, info, MenuBundle.getValue("UPDATE_PRJ_TITLE"),	false);
		dlg.disableCancelBtn();

		projectInfo.getPrjDetails();

		UpdateProjectThread ot = new UpdateProjectThread(this, previousVersion, info);
		ot.start();
		dlg.showDlg();
		topFrame.getApp().getDataBase().openConnection();
		this.refreshProjectView();

	}
	
	/**
	 * Opens the recently opened project file specified in history.
	 * 
	 *     
	 * @param evt
	 *            ActionEvent
	 */
	public void openRecentProject(ActionEvent evt) {

		boolean projectFlag = false;
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String filePath = topFrame.getApp().getHistory().getFilePath(evt.getActionCommand());
		if(!Session.projectOpen){
			File prjFile = new File(filePath);
			projectInfo = loadProjectInfo(prjFile.getAbsolutePath());
			projectInfo.setSelectedProject(prjFile);
		}else{
			// Only when opened project is other than itself.
			if(projectInfo.getProjectFile().equals(filePath)){
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			this.resetProject();
				File prjFile = new File(filePath);
			projectInfo = loadProjectInfo(prjFile.getAbsolutePath());
			projectInfo.setSelectedProject(prjFile);

		}

		try {

			// Old Database object
			File oldFile = new File(projectInfo.getDatabasePath() + "/" + projectInfo.getDatabaseName() + ".jds");

			if(oldFile.exists()){

				//Shut down open database first
				topFrame.getApp().getDataBase().closeConnection();

				// Opens the database again with a new logger
				PAppDataBase.setDatabase(new DataStoreDatabase());
				topFrame.getApp().getDataBase().setDBPathAndName(projectInfo.getDatabasePath(),projectInfo.getDatabaseName());

			}else{
                File newFile = new File(projectInfo.getDatabasePath() + "/" + projectInfo.getDatabaseName() + ".h2.db");

				if(newFile.exists()){
					topFrame.getApp().getDataBase().setDBPathAndName(projectInfo.getDatabasePath(),projectInfo.getDatabaseName());
				}
			}

			projectFlag = this.isDatabaseOpen();

			// Check for opening new db
			if (!projectFlag) {
				// Throws message dialog if project not found
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String message = filePath + "\n" + AbstractOligoApplication.APP_NAME
				                + System.getProperty("space")
				                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
				                + MSGBundle.getValue("PROJECT_NOT_FOUND2");

				JOptionPane.showMessageDialog(topFrame, message,
						AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			} else {
				topFrame.getApp().getDataBase().openConnection();

				if(!this.checkVersion()){
					return;
				}

				if (this.threaded) {
					this.loadProjectInBackground();
				} else {
					this.refreshProjectView();
				}
			}


		} catch (Exception e) {	
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			e.printStackTrace();
			String message = filePath + "\n"
			                + AbstractOligoApplication.APP_NAME + System.getProperty("space")
			                + MSGBundle.getValue("PROJECT_NOT_FOUND1")
			                + MSGBundle.getValue("PROJECT_NOT_FOUND2");

			JOptionPane.showMessageDialog(topFrame, message,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

	}
	
	/**
	 * Checks operating system and versions of software and project. If versions 
	 * do not match, tries to update to newer version.
	 * @return true if versions matched, false otherwise
	 */
	public boolean checkVersion(){
		if (topFrame.getApp().getDataBase().getOSName() != AbstractOligoApplication.itsOS) {
			
			JOptionPane.showMessageDialog(topFrame,macUpdateMessage(), AbstractOligoApplication.APP_TITLE, JOptionPane.OK_OPTION);
			
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			topFrame.getApp().getDataBase().closeConnection();

			return false;
		}

		float prevVersion = topFrame.getApp().getDataBase().getVersion();
		float currentVersion = Float.parseFloat(AbstractOligoApplication.VERSION);

		if (currentVersion != prevVersion) {
			if ((prevVersion < AbstractOligoApplication.PREV_VERSION_FROM) || 
					(prevVersion > AbstractOligoApplication.PREV_VERSION_TO)) {
				
				JOptionPane.showMessageDialog(topFrame, 
						this.versionMismatchMessage(currentVersion, prevVersion, AbstractOligoApplication.PREV_VERSION_FROM),
						AbstractOligoApplication.APP_TITLE, JOptionPane.OK_OPTION);

				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				topFrame.getApp().getDataBase().closeConnection();

				return false;
			}
			else{
				
				int result = JOptionPane.showConfirmDialog(topFrame,
						this.updateMessage(prevVersion),
						AbstractOligoApplication.APP_TITLE,
						JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.OK_OPTION) {

					this.updateProject(prevVersion);
					return false;
				} else {
					topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					topFrame.getApp().getDataBase().closeConnection();

					return false;
				}

			}
		}	

		return true;

	}
	
	/**
	 * Set the project information to newly created project
	 * @param projectInfo project information 
	 */
	public void setProjectInfo(ProjectInfo projectInfo) {
		this.projectInfo = projectInfo;
	}

	/**
	 * Returns whether the project database is open
	 * @return true if the database has been opened successfully
	 */
	public boolean isDatabaseOpen() {
		return topFrame.getApp().getDataBase().validate();
	}

	/**
	 * Returns the project information that is detailed information of the project
	 * @return projectInfo.
	 */
	public ProjectInfo getProjectInfo() {
		return projectInfo;
	}

	/**
	 * Saves current project file object by using ObjectOutputStream by writing object.
	 * 1. Gets the sequences details
	 * 2. Saves the object to project path
	 */
	public void saveProject(){
		try {
				// Gets the sequence information as vector
				Vector seqDetails = getSequenceInfos();
				projectInfo.setSeqDetails(seqDetails);
				String prjPath = projectInfo.getProjectFile();
				ObjectOutputStream out = new ObjectOutputStream(
						new FileOutputStream(prjPath));
				out.writeObject(projectInfo);
				out.close();

		} catch (IOException ex) {
			ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves specified seqeunce details in the project file
	 * @param seqDetails sequence details
	 */
	public void saveProjectDetails(Vector seqDetails) {
		try {
			// Gets current project file to store sequence details
			projectInfo.setSeqDetails(seqDetails);
			String prjPath = projectInfo.getProjectFile();
			File file = new File(prjPath);

			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(projectInfo);
			out.close();

		} catch (IOException ex) {
			ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Loads project info from the file specified by prjFilePath.
	 * Note: the file holds a ProjectInfo object previously written with an 
	 * ObjectOutputStream. If it cannot be read a new ProjectInfo is returned.
	 * 
	 * @param prjFilePath
	 *            project path
	 * @return openProjectFile instance of ProjectInfo type
	 */
	public ProjectInfo loadProjectInfo(String prjFilePath) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(prjFilePath)) {
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!isProjectFileClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"unexpected class in project file");
					}
					return super.resolveClass(desc);
				}
			};
			ProjectInfo prjInfo = (ProjectInfo) in.readObject();
			return prjInfo;
		} catch (Exception e) {
			// Reset the text if any on the statusbar.
			topFrame.getStatusBar().setModeImage("", null);
			String extension = AbstractOligoApplication.APP_EXTN; 
			ProjectInfo prjInfo = new ProjectInfo(new File(prjFilePath), extension);
			return prjInfo;
		}
	}
	
	/**
	 * Returns whether a class stored in a project file may be read back:
	 * platform classes, the application's own classes and arrays of these 
	 * or of primitives.
	 * @param className class name as stored in the stream
	 * @return true if the class may be read
	 */
	private static boolean isProjectFileClass(String className) {
		String name = className;
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		if (name.length() == 1) {
			return true;
		}
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		return name.startsWith("java.") || name.startsWith("com.braderen.");
	}

	/**
	 * Starts a progress dialog while loading project in background
	 */
	private void loadProjectInBackground() {
		SearchProgressModel info = new SearchProgressModel();
		ProgressDlg dlg = new ProgressDlg(topFrame, info,
		                MSGBundle.getValue("OPEN_PRJ_TITLE"), false);
		info.setMessage(MSGBundle.getValue("OPEN_PRJ_MSG"));
		dlg.disableCancelBtn();

		LoadProjectThread opt = new LoadProjectThread(this, info);
		opt.start();
		dlg.showDlg();

	}

	/**
	 * Sets current project directory 
	 * @param projectDirPath project directory path object
	 */
	public void setProjectDirectory(String projectDirPath) {
		this.projectDirectory = projectDirPath;
	}

	/**
	 * Performs all operations related to closing selected project. 
	 * When threaded, closes the project in a background thread behind 
	 * a progress dialog.
	 */
	public void closeProject() {

		this.saveProject();
		
		//Clear the selections from avoid region.
		topFrame.writeSeqViewAvoidRegionParam();

		if (this.threaded) {
			SearchProgressModel info = new SearchProgressModel(1,10);
			ProgressDlg dlg = new ProgressDlg(topFrame, info, MSGBundle.getValue("CLOSE_PRJ_TITLE"), false);
			dlg.disableCancelBtn();

			info.setMessage(MSGBundle.getValue("CLOSE_PRJ_MSG"));
			CloseProjectThread ct = new CloseProjectThread(this, info);
			ct.start();
			dlg.showDlg();
		} else {

			try {
				topFrame.getApp().getDataBase();
				PAppDataBase.getDatabase().closeConnection();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sets the Project Identifier into system properties.
	 * @throws Exception if no project identifier is set
	 */
	protected void applyProjectIdentifier() throws Exception {
		
		String projectIndentifier ;

		//project.identifier
		projectIndentifier = DBModuleFactory.getProjectModule().getProjectIdentifier();

		if(projectIndentifier==null){

			throw new Exception();
		}

		System.setProperty("project.identifier", projectIndentifier);

	}

	/**
	 * Creates a folder named after the project identifier under the proxy 
	 * files folder and sets the identifier into system properties.
	 * 
	 * @param projectName name of the project the identifier is built from
	 */
	protected void createIdentifierFolder(String projectName){


		String projectIdentifier = projectName;
		String fileSeparator = System.getProperty("file.separator");

		if(projectIdentifier.indexOf(' ') !=-1){
			projectIdentifier.trim();
			projectIdentifier = projectIdentifier.replace(' ', '_');
		}

		projectIdentifier += "_" ;
		int rndmInt = (int)(Math.random() * 1000);
		projectIdentifier += rndmInt;

		String path = System.getProperty("user.dir") + fileSeparator + FileBundle.getValue("PROXY_FILES_FOLDER") +
		fileSeparator + projectIdentifier;

		File identifierFolder = new File(path);
		if(!identifierFolder.exists()){

			identifierFolder.mkdirs();

		}else{

			rndmInt = (int)(Math.random() * 1000);
			projectIdentifier += rndmInt;
			path = System.getProperty("user.dir") + fileSeparator + FileBundle.getValue("PROXY_FILES_FOLDER") +
			fileSeparator + projectIdentifier;

			identifierFolder = new File(path);
			identifierFolder.mkdirs();
			
		}

		System.setProperty("project.identifier", projectIdentifier);

	}

	/**
	 * Gets sequence details from the sequence module and stores them in a Vector.
	 * @return Vector -  contains accession number, definition and length of each 
	 * available sequence 
	 */
	public Vector getSequenceInfos(){
		ResultSet itsSeqInfoResultSet = AbstractOligoApplication.itsSeqModule
		                .getSequenceInfo();
		Vector itsSeqDetails = new Vector();
		String seqDefinition = "";
		String accnno = "";

		int seqLength = -1;

		try {
			while (itsSeqInfoResultSet.next()) {

				accnno = itsSeqInfoResultSet.getString("ACCNNO");
				seqDefinition = itsSeqInfoResultSet
				                .getString("DEFINITION");
				seqLength = itsSeqInfoResultSet.getInt("SEQLENGTH");

				ProjectSeqInfo seqgrpInfo = new ProjectSeqInfo(accnno,
				                seqDefinition, seqLength);
				itsSeqDetails.add(seqgrpInfo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return itsSeqDetails;
	}

	/**
	 * Exports user project files from a selected user project location to one zip file.
	 */
	public void exportProject() {

		try{
			int index = -1;
			String[] extentions = { "zip" };

			File selectedFile = null;
			topFrame.getApp();

			int osType = AbstractOligoApplication.getAppPreferences().getFileChoserType();
			topFrame.getApp();
			AbstractOligoApplication.getAppPreferences();

			// 0 selects the Swing file chooser, any other value the AWT file dialog
			if (osType == 0) {  

				PCustomFileFilter filter = new PCustomFileFilter(extentions, "");
				PFileChooser fc = topFrame.createFileChooser(0, projectDirectory);
				fc.setDialogTitle(MSGBundle.getValue("TITLE_EXPORT_AS_DIALOG"));
				fc.removeChoosableFileFilter(fc.getFileFilter());
				fc.addChoosableFileFilter(filter);

				// Prompts fileselectionchooser
				index = fc.showDialog(topFrame, "Export");

				// If user selected CANCEL then return nothing
				if (index != JFileChooser.APPROVE_OPTION) {
					return;
				} 
				selectedFile = fc.getSelectedFile(); 
			}else{

				FileDialog fileDialog = new FileDialog(topFrame,MSGBundle.getValue("TITLE_EXPORT_AS_DIALOG"), FileDialog.SAVE);
				double  width  = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
				double height =  Toolkit.getDefaultToolkit().getScreenSize().getHeight();
				fileDialog.setDirectory(projectDirectory);
				fileDialog.show();

				String dir = fileDialog.getDirectory();
				String fname = fileDialog.getFile();
				if (fname == null) {
					return;
				}
				selectedFile = new File(dir +fname);
			}

			String srcprjName = projectInfo.getProjectName();
			String srcprjPath = projectInfo.getProjectPath();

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

			if (!currentFileHandle.exists()) {
				this.resetProject();
				// Zips the project file and the files of the project folder
				this.zipProjectFiles(srcprjPath, srcprjName, prjName, prjPath);
				// Need to reload application after exporting project 
				topFrame.getApp().getDataBase().openConnection();
				this.refreshProjectView();
			} else {
				JOptionPane.showMessageDialog(topFrame, 
						MSGBundle.getValue("DUPLICATE_PROJECT_EXPORT_FILE"),
						AbstractOligoApplication.APP_TITLE,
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
			ZipOutputStream obj = new ZipOutputStream(new BufferedOutputStream(checksum));

			// Reads the project file
			File splDbFile = new File(srcprjPath + System.getProperty("file.separator") + prjName + "." + AbstractOligoApplication.APP_EXTN);
			FileInputStream fisDb = new FileInputStream(splDbFile);

			// Adds the project file as first entry
			obj.putNextEntry(new ZipEntry(prjName + "." + AbstractOligoApplication.APP_EXTN));
			int value;

			while ((value = fisDb.read()) != -1) {
				obj.write(value);
			}
			fisDb.close();

			// Lists the contents of the project folder
			String[] sampleNameArray = new File(srcprjPath + System.getProperty("file.separator") + prjName).list();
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
