package com.braderen.oligoproject.app;

import com.braderen.common.database.Database;
import com.braderen.common.general.data.History;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.MessageStyledDocument;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.cpgisland.database.CpGIslandModule;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.sequence.database.SequenceModule;
import com.braderen.toolkit300.activation.ActivationGUI;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.SplashScreen;
import com.braderen.toolkit300.activation.SplashUpdate;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Superclass for the OS specific applications
 */

public abstract class PApplication extends Application implements IApplication {
   public static float PREV_VERSION_FROM;
   public static float PREV_VERSION_TO;
   public static int TASKBAR_SIZE;
   public static int itsOS = 1;
   public static final int OS_WIN32 = 1;
   public static String APP_NAME;
   public static String VERSION;
   public static String APP_TITLE;
   public static String APP_EXTN;
   public static String DEFAULT_PATH;
   private HashMap itsRCondMap;
   public static SequenceModule itsSeqModule;
   public static CpGIslandModule itsCpGIslandModule;
   private static ApplicationPreferences itsApplicationPreferences;
   protected PAppDataBase itsDatabase;
   private int itsApp_Mode;
   public static int APP_INDEX = 0;
   public static String PROJECT_PATH = "";
   public static final String FILE_SEPARATOR = System
         .getProperty("file.separator");
   public static ViewLog itsViewLog;
   public static MessageStyledDocument itsMessageDoc;
   protected TopFrame itsTopFrame;
   protected History itsProjHistory;
   private ReactionConditions itsReactionConditions;
   public static int MIN_THREAD = 10;
   protected boolean isAppActivated;
   protected SplashScreen itsSpalshScreen;
   protected String itsHistoryFileName;
   private int itsDefaultAppMode;
   /**
    * Static, so every instance in this JVM shares the verified flag even though its accessors are
    * instance methods.
    */
   private static boolean isProjectFileUptoDate = true;

   static {
      // detect the OS: 1 = other, 2 = mac, 3 = linux
      String lOSName = System.getProperty("os.name");
      // Locale.ENGLISH keeps the prefix test independent of the default locale, for example the
      // Turkish dotted and dotless i.
      if (lOSName.toLowerCase(Locale.ENGLISH).startsWith("mac"))
         itsOS = 2;
      else if (lOSName.toLowerCase(Locale.ENGLISH).startsWith("linux"))
         itsOS = 3;
      // fixed width font name depends on the OS
      SequenceUtil.fontName = "Courier New";
      // Only the mac OS gets no taskbar allowance; every other value keeps 25.
      switch (itsOS) {
      case 1:
         TASKBAR_SIZE = 25;
         break;
      case 2:
         TASKBAR_SIZE = 0;
         break;
      case 3:
         // Overrides the "Courier New" default set above for linux only.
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

   public PApplication(String[] aArgs, String aAppDescriptor, int aAppMode,
         int aIcon, int aIconClosed, int aSplashScreenID, boolean aHasSplash,
         boolean aCanJoin) {
      super(aArgs, aAppDescriptor, aAppMode, aIcon, aIconClosed,
            aSplashScreenID, aHasSplash, aCanJoin);
   }

   /**
    * Holds this object's monitor only while waiting, so a notify on this object ends the pause
    * early; an interrupt is printed and the pause simply ends.
    */
   private void waitApp(long aTime) {
      try {
         synchronized (this) {
            this.wait(aTime); // Wait
         }
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   protected abstract void initDBModules();

   /**
    * launch the app logo splash screen
    */
   protected void launchSplash() {
      // set up splash screen
      itsSpalshScreen = new SplashScreen();
      // The updater runs on its own thread so the splash can refresh while startup continues on
      // this one.
      new Thread(new SplashUpdate(itsSpalshScreen)).start();
      itsSpalshScreen.setVisible(true);
      itsSpalshScreen.update(itsSpalshScreen.getGraphics());
   }

   /**
    * do initial settings for the app meaning mainly activate the app if it is
    * already activated and necessary folders
    */
   protected void initApplication() {
      itsProjHistory = new History(APP_EXTN); 
      isAppActivated = true;
      // MODE 1 marks a non-activated run, which later forces the demo project and skips saving the
      // history.
      if (Application.MODE == 1)
         isAppActivated = false;
      // create necessary folders
      File lDataFolder = new File(System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DATA_FILES_FOLDER"));
      // mkdir creates only the last path element; the working directory itself must already exist.
      if (!lDataFolder.exists())
         // create the folder
         lDataFolder.mkdir();
   }

   /**
    * open the history file
    */
   protected void createApplication() {
      waitApp(50);
      // launch the history    
      openHistory();
      waitApp(50);
   }

   /**
    * open the app, create the message doc, set size, titles etc. open the project
    */
   protected void openApplication() {
      waitApp(50);
      itsMessageDoc = new MessageStyledDocument();
      // The 25 pixels subtracted from the height are a fixed value and do not use TASKBAR_SIZE.
      itsTopFrame.setSize(
            Toolkit.getDefaultToolkit().getScreenSize().width,
            (Toolkit.getDefaultToolkit().getScreenSize().height - 25));
      // open the search params for the project manager
      readSearchParams();
      itsViewLog = new ViewLog(itsTopFrame);
      MessageDialog.createMsgDlg(itsTopFrame, APP_TITLE);
      waitApp(50);
      // open the project
      ProjectManager pm = itsTopFrame.getProjectManager();
      String absProjectPath = "";
      File selectedFile;
      // Only the demo project can be opened while the app is not activated, whatever the history
      // holds.
      if (!isAppActivated) {
         // if app is not yet activated, open the demo project
         absProjectPath = System.getProperty("user.dir") + FILE_SEPARATOR
               + FileBundle.getValue("DEMO_PROJECT") + FILE_SEPARATOR
               + FileBundle.getValue("DEMO_PROJECT") + "." + APP_EXTN;
         selectedFile = new File(absProjectPath);
         waitApp(50);
      } else {
         // app is already activated
         if (ActivationGUI.isFirstTimeActivated) {
            // first time activated, open the default project
            absProjectPath = System.getProperty("user.dir") + FILE_SEPARATOR
                  + DEFAULT_PATH + FILE_SEPARATOR
                  + FileBundle.getValue("DEFAULT_PROJECT") + "." + APP_EXTN;
         } else {
            // not the first time
            // get the last project from the project history
            try {
               // Entry 0 is taken as the most recent project; an empty or unreadable history
               // throws here and falls back to the default project path.
               absProjectPath = (String) itsProjHistory.get(0);
            } catch (Exception e) {
               absProjectPath = System.getProperty("user.dir") + FILE_SEPARATOR
                     + DEFAULT_PATH + FILE_SEPARATOR
                     + FileBundle.getValue("DEFAULT_PROJECT") + "." + APP_EXTN;
            }
         }
         selectedFile = new File(absProjectPath);
      }
      // The project info is read from the path even when it does not exist; validity is checked
      // only when the database opens below.
      ProjectInfo projInfo = pm.readProjectInfo(absProjectPath);
      projInfo.setSelectedProject(selectedFile);
      pm.setProjectInfo(projInfo);
      try {
         // selected file is a valid project file
         itsDatabase.setDBPathAndName(projInfo.getDatabasePath(), projInfo
               .getDatabaseName());
         // open the database connection
         itsDatabase.openConnection();
         // Marked as initialised on both the success and the failure path so the splash screen can
         // finish either way.
         itsSpalshScreen.setInit(true);
         // open the project
         if (pm.checkAndUpdateProject())
            pm.openProject();
      } catch (Exception se) {
         itsSpalshScreen.setInit(true);
         // With no valid project open, index 0 selects the beacon conditions. On an APP_INDEX
         // other than 1 that entry is absent, so the current conditions become null.
         switchRCond(0);
         itsTopFrame.setTitle(APP_TITLE);
         itsTopFrame.setAction();
         itsTopFrame.setVisible(true);
         // selected file is not a valid project file. No project is open
         String msg = absProjectPath + "\n" + APP_NAME + " "
               + MSGBundle.getValue("PROJECT_NOT_VALID1") + "\n"
               + MSGBundle.getValue("PROJECT_NOT_VALID3");
         JOptionPane.showMessageDialog(itsTopFrame, msg, APP_TITLE,
               JOptionPane.INFORMATION_MESSAGE);
      }
      waitApp(50);
   }

   /**
    * get the current reaction conditions
    * 
    * @return
    */
   public ReactionConditions getReactionConditions() {
      return itsReactionConditions;
   }

   public void setReactionConditions(ReactionConditions aRCond) {
      itsReactionConditions = aRCond;
   }

   /**
    * check if the application is activated
    * 
    * @return
    */
   public boolean isActivated() {
      return isAppActivated;
   }

   /**
    * get the project history
    * 
    * @return
    */
   public History getHistory() {
      return itsProjHistory;
   }

   /**
    * close and exit the application
    *  
    */
   public void closeApp() {
      try {
         if (Database.IS_OPEN_PROJECT)
            itsTopFrame.getProjectManager().exitApplication();
         // finally close the application
         saveSearchParams();
         // History is written only for an activated app, so a demo session never records the demo
         // project as the last one opened.
         if (isAppActivated)
            saveHistory();
         // Exits only if the steps above did not throw; an exception from them is printed and the
         // application stays running.
         System.exit(0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * read the project history
    *  
    */
   private void openHistory() {
      String lHFName = System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DATA_FILES_FOLDER")
            + System.getProperty("file.separator") + itsHistoryFileName;
      // A missing file keeps the empty History created in initApplication, so initApplication must
      // run first.
      if (new File(lHFName).exists()) {
         try {
            ObjectInputStream lOIS = new ObjectInputStream(new FileInputStream(
                  lHFName));
            itsProjHistory = (History) lOIS.readObject();
         } catch (Exception e) {
            // An unreadable history file is replaced by an empty history, which in turn makes
            // openApplication fall back to the default project.
            itsProjHistory = new History(APP_EXTN);
         }
      }
   }

   /**
    * write the project history
    *  
    */
   private void saveHistory() {
      String lHFName = System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DATA_FILES_FOLDER")
            + System.getProperty("file.separator") + itsHistoryFileName;
      try {
         // Overwrites the file in the data folder created by initApplication; if that folder is
         // missing the write fails and is only printed.
         ObjectOutputStream lOOS = new ObjectOutputStream(new FileOutputStream(
               lHFName));
         lOOS.writeObject(itsProjHistory);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * read the project manager's search params
    */
   private void readSearchParams() {
      String lHFName = System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DATA_FILES_FOLDER")
            + System.getProperty("file.separator")
            + FileBundle.getValue("SEARCH_PARAM_FILE");
      // Any failure (missing file, unreadable stream, wrong type) rebuilds the map from scratch,
      // so a corrupt file silently resets all stored reaction conditions to their defaults.
      try {
         ObjectInputStream lOIS = new ObjectInputStream(new FileInputStream(
               lHFName));
         // Must run before switchRCond, which reads this map; openApplication calls this before
         // the catch path that calls switchRCond(0).
         itsRCondMap = (HashMap) lOIS.readObject();
         lOIS.close();
      } catch (Exception e) {
         // itsRCondMap does not exist.
         itsRCondMap = new HashMap();
         switch (APP_INDEX) {
         case 1:
            ReactionConditions rCond;
            rCond = new ReactionConditions(2);
            itsRCondMap.put("BEACON_RCOND", rCond);
            rCond = new ReactionConditions(3);
            itsRCondMap.put("TAQMAN_RCOND", rCond);
            rCond = new ReactionConditions(4);
            itsRCondMap.put("ALPHA_RCOND", rCond);
            rCond = new ReactionConditions(8);
            itsRCondMap.put("FRET_RCOND", rCond);
            itsRCondMap.put("SYBRGREEN_RCOND", new ReactionConditions(9));
            itsRCondMap.put("NASBA_RCOND", new ReactionConditions(10));
            itsRCondMap.put("LNA_RCOND", new ReactionConditions(11));
            itsRCondMap.put("HRM_RCOND", new ReactionConditions(14));
         // No break above, so APP_INDEX 1 also gets the three entries below; APP_INDEX 2 gets only
         // these three plus the default one.
         case 2:
            ReactionConditions tagRCond = new ReactionConditions(5);
            ReactionConditions seqRCond = new ReactionConditions(6);
            ReactionConditions expRCond = new ReactionConditions(7);
            itsRCondMap.put("TAGGED_RCOND", tagRCond);
            itsRCondMap.put("SEQUENCING_RCOND", seqRCond);
            itsRCondMap.put("INVITROEXPRESION_RCOND", expRCond);
            break;
         default:
            break;
         }
         // Added for every APP_INDEX, including values with no case, so switchRCond(2) always
         // finds an entry after a failed read.
         ReactionConditions DefaultRCond = new ReactionConditions(1);
         itsRCondMap.put("DEFAULT_RCOND", DefaultRCond);
         itsRCondMap.put("TAQMANMGB_RCOND", new ReactionConditions(11));
      }
   }

   /**
    * write the params used by the project manager
    *  
    */
   private void saveSearchParams() {
      String lHFName = System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DATA_FILES_FOLDER")
            + System.getProperty("file.separator")
            + FileBundle.getValue("SEARCH_PARAM_FILE");
      try {
         ObjectOutputStream lOOS = new ObjectOutputStream(new FileOutputStream(
               lHFName));
         lOOS.writeObject(itsRCondMap);
         lOOS.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * get the pgDatabase
    */
   public PAppDataBase getDataBase() {
      return itsDatabase;
   }
   
   /**
    * switch reaction conditions <br>
    * 0: Beacon Map <br>
    * 1: Taqman Map <br>
    * 2: Default Map <br>
    * 3: Alpha Map <br>
    * 4: FRET Map <br>
    * @param index
    */
   public void switchRCond(int index) {
      // An index outside 0 to 5 leaves the current conditions unchanged. A key missing from the
      // map yields null rather than an exception, so the fallback below runs only if the map
      // itself is null or holds a value of another type.
      try {
         switch (index) {
         case 0:
            // Default beacon params
            itsReactionConditions = (ReactionConditions) itsRCondMap
                  .get("BEACON_RCOND");
            break;
         case 1:
            // Taqman params
            itsReactionConditions = (ReactionConditions) itsRCondMap
                  .get("TAQMAN_RCOND");
            break;
         case 2:
            // Default params
            itsReactionConditions = (ReactionConditions) itsRCondMap
                  .get("DEFAULT_RCOND");
            break;
         case 3:
            // Alpha params
            itsReactionConditions = (ReactionConditions) itsRCondMap
                  .get("ALPHA_RCOND");
            break;
         case 4:
            // FRET params
            itsReactionConditions = (ReactionConditions) itsRCondMap
                  .get("FRET_RCOND");
            break;
         case 5:
            itsReactionConditions = (ReactionConditions) itsRCondMap
                  .get("SYBRGREEN_RCOND");
            break;
         }
      } catch (Exception e) {
         e.printStackTrace();
         // itsApp_Mode is passed as the constructor argument, the same argument slot
         // readSearchParams fills with 1 to 8.
         itsReactionConditions = new ReactionConditions(itsApp_Mode);
      }
   }
   
   /**
    * close and exit the application
    *  
    */
   public void close() {
      closeApp();
   }
   
   /**
    * show about box from the action manager
    */
   public void showAboutBox() {
      itsTopFrame.showAboutBox();
   }

   public void handleNewAppRequest(String name) {
      // Nothing is done before the top frame exists.
      if (itsTopFrame != null)
         setProperties(itsTopFrame);
   }

   public void exitApplication() {
     close();
   }
   
   /**
    * get the project manager's search params
    * @return
    */
   public HashMap getRCondMap() {
      return itsRCondMap;
   }

   /**
    * Sets both the toolkit's shared CURRENT_MODE and this instance's mode, so the two stay the
    * same.
    */
   public void setAppMode(int mode) {
      CURRENT_MODE = mode;
      itsApp_Mode = mode;
   }

   public int getAppMode() {
      return itsApp_Mode;
   }

   public int getDefaultAppMode() {
      return itsDefaultAppMode;
   }

   public void setDefaultAppMode(int defaultAppMode) {
      itsDefaultAppMode = defaultAppMode;
   }

   /**
    * Lazily loads the preferences on first use and caches them in a static field. Later calls
    * return the same instance without rereading the file.
    */
   public static ApplicationPreferences getAppPreferences() {
      if (itsApplicationPreferences == null)
         itsApplicationPreferences = readApplicationPrefParam();
      return itsApplicationPreferences;
   }

   /**
    * Never returns null. Any read or cast failure is swallowed, and fresh default preferences are
    * returned instead.
    */
   public static ApplicationPreferences readApplicationPrefParam() {
      ApplicationPreferences lPrefs = null;
      try {
         ObjectInputStream lOIS = new ObjectInputStream(new FileInputStream(
               System.getProperty("user.dir")
                     + System.getProperty("file.separator")
                     + FileBundle.getValue("DATA_FILES_FOLDER")
                     + System.getProperty("file.separator")
                     + FileBundle.getValue("APP_PREF_FILE")));
         lPrefs = (ApplicationPreferences) lOIS.readObject();
         lOIS.close();
      } catch (Exception e) {
         // no stored preferences: the defaults below are used
      }
      if (lPrefs == null)
         lPrefs = new ApplicationPreferences();
      return lPrefs;
   }

   /**
    * Only IOException is caught here, so any other runtime exception from the write propagates to
    * the caller.
    */
   public static void writeApplicationPrefParam(ApplicationPreferences aPrefs) {
      try {
         ObjectOutputStream lOOS = new ObjectOutputStream(new FileOutputStream(
               System.getProperty("user.dir")
                     + System.getProperty("file.separator")
                     + FileBundle.getValue("DATA_FILES_FOLDER")
                     + System.getProperty("file.separator")
                     + FileBundle.getValue("APP_PREF_FILE")));
         lOOS.writeObject(aPrefs);
         lOOS.close();
      } catch (java.io.IOException e) {
         e.printStackTrace();
      }
      itsApplicationPreferences = aPrefs;
   }

   /**
    * The product version the application definitions were written for: the text of their
    * PRODUCT_VERSION element, or an empty string when they hold none.
    */
   public String getProductVersionFromXML(org.w3c.dom.Document aDoc) {
      org.w3c.dom.NodeList lNodes = aDoc.getElementsByTagName("PRODUCT_VERSION");
      if (lNodes.getLength() == 0)
         return "";
      return lNodes.item(0).getTextContent().trim();
   }

   /**
    * Marks the application definitions in the data folder as verified for the running version:
    * their PRODUCT_VERSION is set to appVer and the file is written back.
    */
   public void verifyAndUpdateAppDefs() {
      try {
         File lFile = new File(System.getProperty("user.dir") + FILE_SEPARATOR
               + RES_FILES.getString("DATA_FOLDER") + FILE_SEPARATOR
               + RES_FILES.getString("PROD_TBLS"));
         org.w3c.dom.Document lDoc = javax.xml.parsers.DocumentBuilderFactory
               .newInstance().newDocumentBuilder().parse(lFile);
         org.w3c.dom.NodeList lNodes = lDoc.getElementsByTagName("PRODUCT_VERSION");
         if (lNodes.getLength() > 0) {
            lNodes.item(0).setTextContent(PROD_INFO_HASHMAP.get("appVer").toString().trim());
            javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                  .transform(new javax.xml.transform.dom.DOMSource(lDoc),
                        new javax.xml.transform.stream.StreamResult(lFile));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
