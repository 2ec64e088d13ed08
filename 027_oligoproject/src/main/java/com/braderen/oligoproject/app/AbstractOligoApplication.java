/*
 * Sets up and tears down an oligo-design desktop application around one main frame, one project
 * database and several files kept in a data folder under the working directory. A static
 * initializer detects the operating system and picks the sequence font and taskbar height. On
 * startup, initApplication creates the project history and data folder, and createApplication
 * loads the saved history. openApplication then loads the reaction-condition map, picks a project
 * from the activation state, the history or the demo, and opens its database. closeApp saves the
 * map and the history and exits; subclasses must set itsTopFrame, itsDatabase and
 * itsHistoryFileName before these methods use them.
 */
package com.braderen.oligoproject.app;

import com.braderen.common.database.DataStoreDatabase;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.History;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.MessageStyledDocument;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.cpgisland.dao.MethylCpgIslandDao;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.sequence.db.SequenceDao;
import com.braderen.toolkit300.activation.ActivationGUI;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.SplashScreen;
import com.braderen.toolkit300.activation.SplashUpdate;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Subclasses supply initDBModules and the frame, database and history file name that the lifecycle
 * methods read without null checks.
 */
public abstract class AbstractOligoApplication extends Application implements IApplication {

    public static float PREV_VERSION_FROM, PREV_VERSION_TO;
    /**
     * Set once by the static initializer: 0 on Mac, 25 on every other platform.
     */
    public static int TASKBAR_SIZE;
    /** Operating system: 1 = Windows/other, 2 = Mac, 3 = Linux. */
    public static int itsOS = 1;
    public static String APP_NAME, VERSION, APP_TITLE, APP_EXTN, DEFAULT_PATH;
    /**
     * Maps keys such as "TAQMAN_RCOND" to ReactionConditions; filled by readSearchParams, switched
     * by switchRCond and written back by saveSearchParams at close.
     */
    private HashMap itsRCondMap;
    public static SequenceDao itsSeqModule;
    protected PAppDataBase itsDatabase;
    public static MethylCpgIslandDao itsCpGIslandModule;
    /**
     * Loaded on first use by getAppPreferences and cached for the rest of the run.
     */
    private static ApplicationPreferences itsApplicationPreferences;
    /**
     * Mode value of the current running instance of the application.
     */
    private int itsApp_Mode;
    /**
     * Chooses the default entries readSearchParams builds when no saved map can be read: 1 builds
     * the full set, 2 a smaller set, and any other value only the default entry.
     */
    public static int APP_INDEX = 0;
    /**
     * Project folder (absolute) path
     */
    public static String PROJECT_PATH = "";
    /**
     * File separator defined as per different operating systems.
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static ViewLog itsViewLog;
    /** Styled document that displays the log/ status information.*/
    public static MessageStyledDocument itsMessageDoc;
    protected TopFrame itsTopFrame;
    protected History itsProjHistory;
    private ReactionConditions itsReactionConditions;
    private ReactionConditions itsNASBAReactionConditions;
    public static int MIN_THREAD = 10;
    /**
     * False when Application.MODE is 1; it steers openApplication to the demo project and stops
     * closeApp from saving the history.
     */
    protected boolean isAppActivated;
    protected SplashScreen itsSpalshScreen;
    /**
     * File name, inside the data folder, that openHistory reads and saveHistory writes; this class
     * never assigns it.
     */
    protected String itsHistoryFileName;
    // Represents the default mode.
    private int itsDefaultAppMode;
    /**
     * Static, so every instance shares one verified flag; it starts as true.
     */
    private static boolean isProjectFileUptoDate = true;

    static {
        final String osName;
        osName = System.getProperty("os.name");

        // The lower-cased os.name is tested by prefix, so "Mac OS X" gives 2, "Linux" gives 3, and
        // a name such as "Windows 10" keeps the default 1.
        if (osName.toLowerCase().startsWith("mac")) {
            itsOS = 2;
        } else if (osName.toLowerCase().startsWith("linux")) {
            itsOS = 3;
        }
        // Courier New is the default for all platforms, and only the Linux case replaces it with
        // the logical "monospaced" font.
        SequenceUtil.fontName = "Courier New";
        switch (itsOS) {
            case 1:
                TASKBAR_SIZE = 25;
                break;
            case 2:
                TASKBAR_SIZE = 0;
                break;
            case 3:
                SequenceUtil.fontName = "monospaced";
                TASKBAR_SIZE = 25;
                break;
            default:
                TASKBAR_SIZE = 25;
                break;
        }
    }

    public boolean isProjectFileVerified() {
        return isProjectFileUptoDate;
    }

    public void setProjectFileVerified(boolean verified) {
        isProjectFileUptoDate = verified;
    }

    public AbstractOligoApplication(String args[], String title, int initMode,
                                    int toolkitServersId, int major, int minor, boolean showSplash, boolean performActivation) {
        super(args, title, initMode, toolkitServersId, major, minor,
                showSplash, performActivation);
    }

    /**
     * waits for the applications execution.
     *
     * @param _time
     *         wait time in milliseconds.
     */
    private void waitApp(long _time) {
        // Waits on this object's monitor for up to _time milliseconds, so a notify on this
        // instance ends the pause early. An interruption is printed and ignored rather than passed
        // on.
        try {
            synchronized (this) {
                this.wait(_time);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    protected abstract void initDBModules();

    /**
     * The SplashUpdate thread starts before the screen is shown, and update with the screen's own
     * Graphics forces an immediate paint. openApplication later calls setInit on this screen, so
     * this must run first.
     */
    protected void launchSplash() {

        itsSpalshScreen = new SplashScreen();

        Thread splashThread = new Thread(new SplashUpdate(itsSpalshScreen));
        splashThread.start();

        itsSpalshScreen.setVisible(true);
        itsSpalshScreen.update(itsSpalshScreen.getGraphics());
    }

    protected void initApplication() {
        itsProjHistory = new History(APP_EXTN);
        isAppActivated = true;
        // Application.MODE 1 is the only value that marks the run as not activated here.
        if (Application.MODE == 1) {
            isAppActivated = false;
        }
        String strExportFolder;
        // The path is built as user.dir, then the separator, then the bundle's data folder name;
        // mkdir creates only that last folder level, so its parent must exist.
        strExportFolder = (System
                .getProperty("user.dir")
                + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER"));
        File exportFolder = new File(strExportFolder);
        if (!exportFolder.exists()) {
            exportFolder.mkdir();
        }
        SequenceUtil.init();
    }

    /**
     * Loads the saved history between two short pauses; itsProjHistory must already exist from
     * initApplication, because a missing history file leaves that object in place.
     */
    protected void createApplication() {
        waitApp(50);
        openHistory();
        waitApp(50);
    }

    protected void openApplication() {
        waitApp(50);
        String projectName = "";
        File selectedProjectFile = null;
        itsMessageDoc = new MessageStyledDocument();
        // Fills the screen width and keeps a fixed 25 pixels off the height, independent of
        // TASKBAR_SIZE.
        itsTopFrame.setSize(Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height
                - 25);
        // Must precede the project opening, because the failure path below calls switchRCond,
        // which reads itsRCondMap.
        readSearchParams();
        itsViewLog = new ViewLog(itsTopFrame);
        MessageDialog.createMsgDlg(itsTopFrame, APP_TITLE);
        waitApp(50);

        ProjectManager projectManager = itsTopFrame.getProjectManager();
        // An activated run outside MODE 2 opens the default project after first-time activation,
        // otherwise the newest history entry. Any other run opens the demo project, for example
        // user.dir/Demo/Demo.ext when DEMO_PROJECT is "Demo".
        if (isAppActivated && Application.MODE != 2) {
            if (ActivationGUI.isFirstTimeActivated) {
                projectName = System.getProperty("user.dir") + FILE_SEPARATOR
                        + DEFAULT_PATH + FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT") + "." + APP_EXTN;
                selectedProjectFile = new File(projectName);

            } else {
                try {
                    // If get(0) throws, as on an empty history, the default project path is used
                    // instead.
                    projectName = (String) itsProjHistory.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    projectName = System.getProperty("user.dir") + FILE_SEPARATOR
                            + DEFAULT_PATH + FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT") + "." + APP_EXTN;
                }
                selectedProjectFile = new File(projectName);
            }
        } else {
            // Open the demo project.
            projectName = System.getProperty("user.dir") + FILE_SEPARATOR + FileBundle.getValue("DEMO_PROJECT") + FILE_SEPARATOR + FileBundle.getValue("DEMO_PROJECT") + "." + APP_EXTN;
            selectedProjectFile = new File(projectName);
            waitApp(50);
        }
        // The ProjectInfo read for projectName also records the File chosen above and becomes the
        // manager's current project.
        ProjectInfo projectInfo = projectManager.readProjectInfo(projectName);
        projectInfo.setSelectedProject(selectedProjectFile);
        projectManager.setProjectInfo(projectInfo);
        try {
            // The database file is the project's database path plus its name plus ".jds". The
            // DataStore database is installed only when that file already exists, while
            // setDBPathAndName runs either way.
            File databaseFile = new File(projectInfo.getDatabasePath() + FILE_SEPARATOR + projectInfo.getDatabaseName() + ".jds");
            if (databaseFile.exists()) {
                PAppDataBase.setDatabase(new DataStoreDatabase());
                itsDatabase.setDBPathAndName(projectInfo.getDatabasePath(), projectInfo.getDatabaseName());
                itsDatabase.openConnection();
            } else {
                itsDatabase.setDBPathAndName(projectInfo.getDatabasePath(), projectInfo.getDatabaseName());
            }
            itsDatabase.openConnection();
            itsSpalshScreen.setInit(true);
            // The project is opened only when checkAndUpdateProject returns true; otherwise the
            // database stays connected but no project is opened.
            if (projectManager.checkAndUpdateProject()) {
                projectManager.openProject();
            }
        } catch (Exception ex) {
            // Any failure in the database or project steps still ends the splash, selects the
            // tab-0 reaction conditions and shows the frame, then tells the user the named project
            // path was not found.
            ex.printStackTrace();
            itsSpalshScreen.setInit(true);
            switchRCond(0);
            itsTopFrame.setTitle(APP_TITLE);
            itsTopFrame.setAction();
            itsTopFrame.setVisible(true);
            String msg = projectName + ".\n" + APP_NAME + " " + MSGBundle.getValue("PROJECT_NOT_FOUND1") + "\n" + MSGBundle.getValue("PROJECT_NOT_FOUND2");
            JOptionPane.showMessageDialog(itsTopFrame, msg, APP_TITLE, javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
        waitApp(50);
    }

    public ReactionConditions getReactionConditions() {
        return itsReactionConditions;
    }

    public void setReactionConditions(ReactionConditions _rCond) {
        itsReactionConditions = _rCond;
    }

    public boolean isActivated() {
        return isAppActivated;
    }

    public History getHistory() {
        return itsProjHistory;
    }

    public int getDefaultAppMode() {
        return itsDefaultAppMode;
    }

    public void setDefaultAppMode(int defaultAppMode) {
        itsDefaultAppMode = defaultAppMode;
    }

    /**
     * The open project is closed before the settings are saved, and the history is written only
     * for activated runs. An exception before System.exit is printed, and the process then keeps
     * running.
     */
    public void closeApp() {
        try {
            if (Database.IS_OPEN_PROJECT) {
                itsTopFrame.getProjectManager().closeProject();
            }
            saveSearchParams();
            if (isAppActivated) {
                saveHistory();
            }
            /*finally closing the application*/
            System.exit(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A missing file keeps the History made in initApplication, and an unreadable or incompatible
     * file is replaced by a new, empty History for APP_EXTN.
     */
    protected void openHistory() {
        String historyFile = System.getProperty("user.dir")
                + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + itsHistoryFileName;
        if (new File(historyFile).exists()) {
            try {
                ObjectInputStream oisParam = new ObjectInputStream(
                        new FileInputStream(historyFile));
                itsProjHistory = (History) oisParam.readObject();
            } catch (Exception ex) {
                itsProjHistory = new History(APP_EXTN);
            }
        }
    }

    /**
     * Overwrites the history file with the serialized itsProjHistory; a failure is printed and the
     * close continues.
     */
    protected void saveHistory() {
        String historyFile = System.getProperty("user.dir")
                + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + itsHistoryFileName;
        try {
            ObjectOutputStream oosParam = new ObjectOutputStream(
                    new FileOutputStream(historyFile));
            oosParam.writeObject(itsProjHistory);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the serialized map from the search-parameter file in the data folder. A map that is
     * read successfully is used exactly as stored, with no defaults added.
     */
    private void readSearchParams() {
        String strSearchParamsFile = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + FileBundle.getValue("DATA_FILES_FOLDER")
                + System.getProperty("file.separator")
                + FileBundle.getValue("SEARCH_PARAM_FILE");

        try {
            ObjectInputStream oisParam = new ObjectInputStream(new FileInputStream(strSearchParamsFile));
            itsRCondMap = (HashMap) oisParam.readObject();
            oisParam.close();
        } catch (Exception ex) {
            // Any read failure, such as a missing file or a class mismatch, rebuilds the defaults.
            // Because case 1 falls through into case 2, APP_INDEX 1 yields 14 entries, 2 yields 4
            // and any other value yields 1, always including DEFAULT_RCOND.
            itsRCondMap = new HashMap();
            switch (APP_INDEX) {
                case 1:
                    itsRCondMap.put("BEACON_RCOND", new ReactionConditions(2));
                    itsRCondMap.put("NASBA_RCOND", new ReactionConditions(10));
                    itsRCondMap.put("TAQMAN_RCOND", new ReactionConditions(3));
                    itsRCondMap.put("ALPHA_RCOND", new ReactionConditions(4));
                    itsRCondMap.put("FRET_RCOND", new ReactionConditions(8));
                    itsRCondMap.put("SYBRGREEN_RCOND", new ReactionConditions(9));
                    itsRCondMap.put("HRM_RCOND", new ReactionConditions(14));
                    itsRCondMap.put("LNA_RCOND", new ReactionConditions(11));
                    itsRCondMap.put("METHYLIGHT_RCOND", new ReactionConditions(12));
                    itsRCondMap.put("SCORPION_RCOND", new ReactionConditions(13));
                    // falls through
                case 2:
                    ReactionConditions _taggedReactCond = new ReactionConditions(5);
                    ReactionConditions _sequencingReactCond = new ReactionConditions(6);
                    ReactionConditions _invitroexpressionReactCond = new ReactionConditions(7);
                    itsRCondMap.put("TAGGED_RCOND", _taggedReactCond);
                    itsRCondMap.put("SEQUENCING_RCOND", _sequencingReactCond);
                    itsRCondMap.put("INVITROEXPRESION_RCOND", _invitroexpressionReactCond);
                    break;
                default:
                    break;
            }
            itsRCondMap.put("DEFAULT_RCOND", new ReactionConditions(1));
        }

    }

    /**
     * Writes the whole current map, including any changes made to its ReactionConditions objects
     * during the run, so they are read back on the next start.
     */
    private void saveSearchParams() {
        String strSearchParamsFile = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + FileBundle.getValue("DATA_FILES_FOLDER")
                + System.getProperty("file.separator")
                + FileBundle.getValue("SEARCH_PARAM_FILE");

        try {
            ObjectOutputStream oosParam = new ObjectOutputStream(new FileOutputStream(strSearchParamsFile));
            oosParam.writeObject(itsRCondMap);
            oosParam.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public PAppDataBase getDataBase() {
        return itsDatabase;
    }

    /**
     * Maps a tab index to a map key; tab 0 is the only index that also sets the NASBA conditions.
     * An unlisted index such as 6, 7, 9 or 12 leaves the current conditions unchanged, and a key
     * missing from the map sets null.
     */
    public void switchRCond(int tab_index) {
        try {
            switch (tab_index) {
                case 0:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("BEACON_RCOND");
                    itsNASBAReactionConditions = (ReactionConditions) itsRCondMap.get("NASBA_RCOND");
                    break;
                case 1:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("TAQMAN_RCOND");
                    break;
                case 2:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("DEFAULT_RCOND");
                    break;
                case 3:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("ALPHA_RCOND");
                    break;
                case 4:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("FRET_RCOND");
                    break;
                case 5:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("SYBRGREEN_RCOND");
                    break;
                case 8:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("METHYLIGHT_RCOND");
                    break;
                case 10:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("SCORPION_RCOND");
                    break;
                case 11:
                    itsReactionConditions = (ReactionConditions) itsRCondMap.get("HRM_RCOND");
                    break;
            }
        } catch (Exception ex) {
            // Reached on a ClassCastException or a null map, and falls back to new conditions
            // built from the current app mode.
            ex.printStackTrace();
            itsReactionConditions = new ReactionConditions(itsApp_Mode);
        }
    }

    /**
     * exitApplication calls close, which calls closeApp, so every exit path saves the settings
     * before System.exit.
     */
    public void close() {
        closeApp();
    }

    public void showAboutBox() {
        itsTopFrame.showAboutBox();
    }

    /**
     * The request parameter is ignored; the existing frame, if there is one, is passed to the
     * inherited setProperties.
     */
    public void handleNewAppRequest(String _param) {
        if (itsTopFrame != null) {
            setProperties(itsTopFrame);
        }
    }

    public void exitApplication() {
        close();
    }

    public HashMap getRCondMap() {
        return itsRCondMap;
    }

    public void setAppMode(int _appMode) {
        // Updates both the inherited CURRENT_MODE and this instance's mode, which switchRCond uses
        // for its fallback conditions.
        CURRENT_MODE = _appMode;
        itsApp_Mode = _appMode;
    }

    public int getAppMode() {
        return itsApp_Mode;
    }

    /**
     * Once the preferences are cached, later calls return that same object;
     * writeApplicationPrefParam saves to file but does not replace it.
     */
    public static ApplicationPreferences getAppPreferences() {
        if (itsApplicationPreferences == null) {
            itsApplicationPreferences = readApplicationPrefParam();
        }
        return itsApplicationPreferences;
    }

    /**
     * Never returns null: a missing, unreadable or wrongly typed file falls back to a new
     * ApplicationPreferences.
     */
    public static ApplicationPreferences readApplicationPrefParam() {
        ApplicationPreferences result = null;
        try {
            ObjectInputStream oisParam = new ObjectInputStream(
                    new FileInputStream(System.getProperty("user.dir")
                            + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
                            + System.getProperty("file.separator")
                            + FileBundle.getValue("APP_PREF_FILE")));
            result = (ApplicationPreferences) oisParam.readObject();
            oisParam.close();
        } catch (Exception ex) {
            // nothing to do
        }
        if (result == null) {
            result = new ApplicationPreferences();
        }
        return result;
    }

    /**
     * Only an IOException is caught and printed; any other exception reaches the caller.
     */
    public static void writeApplicationPrefParam(ApplicationPreferences _appPrefs) {
        try {
            ObjectOutputStream oosParam = new ObjectOutputStream(
                    new FileOutputStream(System.getProperty("user.dir")
                            + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")
                            + System.getProperty("file.separator")
                            + FileBundle.getValue("APP_PREF_FILE")));
            oosParam.writeObject(_appPrefs);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
