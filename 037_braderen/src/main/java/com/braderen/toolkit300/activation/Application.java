/*
 * Starts an application. A static block runs when the class loads and sets the look and feel and
 * the OS_NAME code (0, 1 or 2). The constructor then reads the host name, stores the activation
 * seeds and the activation file path, and runs the single-instance check. After that it either
 * extracts files, checks registration and launches an update, or just loads the product info as
 * permanently active. Single-instance control on Windows and Mac uses a temp file in the data
 * folder that stays open while the app runs, and a loopback server socket whose port is written
 * into that same file. A later instance reads that port, sends its first argument and exits;
 * MultiRequestThread then passes that argument to handleNewAppRequest. Product info is kept in the
 * shared static PROD_INFO_HASHMAP.
 */
package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.handler.IAppHandler;
import com.braderen.toolkit300.handler.MacAppHandler;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.updater.JWSLauncher;
import com.braderen.toolkit300.utility.IUpdaterProperties;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
	Application

	<DL><DT><B>Description</B></DT><DD>
		Base class of the applications. It reads the activation and
		product data, checks for updates and keeps a single running
		instance unless multiple instances are allowed.
	</DD></DL>

*/


public abstract class Application implements IApplication
{
   /**
	This System dependent file separator uses as "/" in linux and mac
	while "\" is used in case of windows.
   */
   private String itsFileSep = System.getProperty("file.separator");
   /**
	This variable stored Socket Port number for this Application.
   */
   protected int itsPortNum = 61352;
   /**
	Specifies whether more than one instance of the application may run.
   */
   public static boolean MULTIPLE_APP_ALLOWED = false;


   /**
		Launcher used to extract files and check for updates;
		only created in installer/updater mode.
   */
   JWSLauncher itsJWSLauncher = null;
	/**
	 * Copied from the constructor's isOSSpecificKeys flag by init.
	 */
	public static boolean IS_OSSPECIFIC;
   private InternetSettingMng itsInternetSettingMng;

   /**
    * Set to true when not in installer mode; in installer mode checkUpdateNMode takes its value
    * from the security manager's isPermanentActivation.
    */
   public static boolean IS_PERMANENTACTIVE = false;
   protected String APP_NAME_STR = RES_MSG.getString("APP_NAME_STR");

   /**
    * Used only by checkFile, for the Linux MultiAppTemp.dat read-only lock.
    */
   private File itsFile;
   /**
    * Keeps the temp file open for the life of the process; isRunning treats a failed delete of
    * that file as proof that another instance is running.
    */
   private FileOutputStream itsFOS;
   /**
    * Seeds and offsets are stored statically by init so other classes can read them without a
    * reference to this object.
    */
   public static int SEED_NUM1, SEED_NUM2;
   public static int OFFSET1, OFFSET2;
   public static int MACHINE_ID;
   /**
    * Registration state. In installer mode it comes from checkRegistration and possibly
    * needRegistration; otherwise it is forced to 3. In checkUpdateNMode, 2 skips the update check,
    * 1 checks only when a connection is verified, and 118 triggers a registration recheck.
    */
   public static int MODE = 1;
   /** the running program's mode, set by the application through setAppMode */
   public static int CURRENT_MODE;
   /**
    * Full path built by init as user.dir, then DATA_FOLDER, then the file name given to the
    * constructor.
    */
   public static String ACTIVATION_FILE_NAME;

   /**
		Displayed message when Application is already running
		and user tries to open new one
   */
   protected String APP_RUNNING_MSG   = " " +
   						RES_MSG.getString("APP_RUNNING_MSG") + "\n" +
   						RES_MSG.getString("APP_RUNNING_MSG2");
   /**
    * The three port messages are joined around the port number in the dialog isLinuxAppRunning
    * shows when the port is held by something that fails the handshake.
    */
   protected String PORT_MESSAGE_1 = " " + RES_MSG.getString("PORT_MESSAGE_1");
   protected String PORT_MESSAGE_2 = " " + RES_MSG.getString("PORT_MESSAGE_2");
   protected String PORT_MESSAGE_3 = " " + RES_MSG.getString("PORT_MESSAGE_3");
   // 0 = Windows, 1 = Mac, 2 = other (Linux)
   public static int OS_NAME = 0;
   /**
    * Filled by readInfo. Its "batchNo" entry is replaced in place with the prefixed batch number,
    * so a second readInfo call would prefix it again.
    */
   public static HashMap PROD_INFO_HASHMAP;

    /**
     * Runs once when the class loads, so OS_NAME is already set before the constructor and the
     * socket code read it.
     */
    static
        {
            loadLookAndFeel();
        }

   /**
    * The order matters. The instance check may call System.exit before any extraction, update
    * check or product launch happens. The Mac handler is registered only after launchProduct.
    */
   public Application(String []theArgs, 
   		      String theActFileName, 
   		      int theSeedNum1, 
   		      int theSeedNum2, 
   		      int theOffset1, 
   		      int theOffset2,
		   boolean isOSSpecificKeys,
		   boolean theInstallerUpdater)
   {
           initHost();

      // init must run first, because it creates the data folder and sets ACTIVATION_FILE_NAME
      // before the instance check and the registration code use them.
      init(theActFileName, theSeedNum1, theSeedNum2, theOffset1, theOffset2, isOSSpecificKeys,theInstallerUpdater);
      checkMultipleInstances(theArgs);

      if (theInstallerUpdater){
          checkUpdateNMode();
          renameCfgOnMac();
      }
      else{
         // Without the installer/updater there is no JWSLauncher, so the product info is loaded
         // directly and the app is treated as permanently active in mode 3.
         readInfo();
         MODE = 3;
         IS_PERMANENTACTIVE = true;
      }

      launchProduct();
      if (Application.OS_NAME == 1){
         IAppHandler aHandler = new MacAppHandler(this);
	 aHandler.registerAppHandler();
      }
   }

    /**
     * Reads HostInfo.txt from the working directory. Each line overwrites HOST_NAME, so the last
     * line wins, and an empty file leaves HOST_NAME unchanged. Any exception, such as a missing
     * file, falls back to HostInfo.getFinalHost().
     */
    private void initHost(){
        try{
            String aHostInfoFile = System.getProperty("user.dir") + itsFileSep + "HostInfo.txt";
            FileReader aFileReader = new FileReader(aHostInfoFile);
            BufferedReader aBr = new BufferedReader(aFileReader);
            String aStr;
            while ((aStr = aBr.readLine()) != null) {
                HostInfo.HOST_NAME = aStr.trim();
            }

        }
        catch(Exception theExcp){
            HostInfo.HOST_NAME = HostInfo.getFinalHost();
        }
    }


   private void init(String theActFileName, int theSeedNum1, int theSeedNum2, int theOffset1, int theOffset2, 
   					boolean isOSSpecificKeys, boolean theInstallerUpdater){
      SEED_NUM1 = theSeedNum1;
      SEED_NUM2 = theSeedNum2;
      OFFSET1 = theOffset1;
      OFFSET2 = theOffset2;
      IS_OSSPECIFIC = isOSSpecificKeys;
      // itsJWSLauncher stays null outside installer mode, so only the installer path may call
      // checkUpdateNMode.
      if (theInstallerUpdater)
          itsJWSLauncher = new JWSLauncher();
	
      // Creates the data folder if it is missing. mkdir creates only one level, so this depends on
      // user.dir already existing.
      String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") + RES_FILES.getString("DATA_FOLDER");
      File aFile = new File(aPath);
      if (!aFile.exists() || !aFile.isDirectory())
         aFile.mkdir();

      aPath = aPath + System.getProperty("file.separator") + theActFileName;
      ACTIVATION_FILE_NAME = aPath;
   }


    /**
	This checks for the registration status of this softwre and
	checks for the updates of the softwre and if found an update it
	launches it.
	*/

    protected void checkUpdateNMode(){
        boolean isBonusRegNo = false;
        IProgressBarModel aPrgModel = new DefaultProgressBarModel();

        // On Mac, extraction runs on ExtractFilesThread while a progress dialog with its cancel
        // button disabled is shown; the thread marks the model done when it finishes. On other
        // systems both extractions run inline, the application's first and then the launcher's.
        if (OS_NAME == 1){
            ProgressDlg aPrgDlg = new ProgressDlg(new JFrame(), aPrgModel,
                RES_MSG.getString("UPDATE_SYS_STATE"), false);
            aPrgDlg.disableCancelBtn();
            Thread aThread = new ExtractFilesThread(this, aPrgModel);
            aThread.start();
            aPrgDlg.showDlg();
        }
        else{
            this.extractFiles();
            itsJWSLauncher.extractFiles();
        }

        // Product info is loaded only after extraction has finished, and before the registration
        // check.
        readInfo();

        boolean isUpdateAvailable = false;   
        // The registration result decides the branch. For mode 2 no update check runs; mode 1
        // checks only if verifyConnection succeeds; any other mode checks unconditionally.
        MODE = RegistrationManager.getInstance().checkRegistration();

        try
        {
                if (isBonusRegNo)
                   isUpdateAvailable = false;

                else if (MODE != 2)
                {

                    // in mode 1 look for updates only when a connection is available
                    if (MODE == 1)
                    {
                       boolean isNetAvailable = InternetSettingMng.getISettingMgr().verifyConnection();
                       if (isNetAvailable)
                          isUpdateAvailable = itsJWSLauncher.checkUpdate(true);
                    }
                    else
                       isUpdateAvailable = itsJWSLauncher.checkUpdate(true);
                }
            // Runs inside the try, so if checkUpdate throws, this line is skipped and
            // getInternetSettingMng returns null.
            itsInternetSettingMng = itsJWSLauncher.getInternetSettingMng();

        }
        catch(Exception e){
            e.printStackTrace();
        }
        
        // an update is pending: check the registration again first

        if (isUpdateAvailable && MODE == 118){

            MODE = RegistrationManager.getInstance().needRegistration();

            if (MODE == 1 ||
                MODE ==	2){

                isUpdateAvailable = false;
		}
	}

	IS_PERMANENTACTIVE = RegistrationManager.getInstance().getSecurityManager().isPermanentActivation();

	// The JNLP update launches only when an update is still pending and either the mode is 1 or
	// the security manager allows an upgrade.
	if (isUpdateAvailable && (MODE == 1 ||
	    RegistrationManager.getInstance().getSecurityManager().canUpgrade())){
            itsJWSLauncher.launchJNLP();
	}

        IUpdaterProperties aIUpdaterProperties = new IUpdaterProperties();
        aIUpdaterProperties.set();

    }

   /**
	Thread to Open Socket, so that this application acts as server
	for new instances of this software.
   */
    private static class OpenSocketClass extends Thread
    {
        private final Application application;
        public OpenSocketClass(Application application1)
        {
            application = application1;
        }

        public void run()
        {
            application.openServerSocket();
        }

    }

    /**
     * Linux lock through a read-only marker file. The first run creates MultiAppTemp.dat and marks
     * it read-only and delete-on-exit. A later run that finds it not writable shows the
     * already-running message and exits. A writable existing file is taken over in the same way.
     */
    protected void checkFile()
    {
        String aOSName = System.getProperty("os.name");
        if (aOSName.toLowerCase(Locale.ENGLISH).startsWith("linux"))
        {
            try {
                String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                        RES_FILES.getString("DATA_FOLDER") + System.getProperty("file.separator");
                itsFile = new File(aPath + "MultiAppTemp.dat");

                if (!itsFile.exists()) {
                    itsFile.createNewFile();
                    itsFile.setReadOnly();
                    itsFile.deleteOnExit();
                } else {
                    if (!itsFile.canWrite()) {
                        JOptionPane.showMessageDialog(null, APP_NAME_STR + APP_RUNNING_MSG, APP_NAME_STR, JOptionPane.INFORMATION_MESSAGE);
                        System.exit(0);
                    } else {
                        itsFile.setReadOnly();
                        itsFile.deleteOnExit();
                    }
                }
            } catch(Exception theExcp) {
                theExcp.printStackTrace();
            }
        }
    }

    /**
     * Tries to bind itsPortNum on loopback; if that succeeds, no other instance holds the port and
     * the method returns false. If the bind fails, it connects and sends "name", "port" and
     * "company", then expects "application", the port number as text (for example "61352") and
     * "pbi" within a 1000 ms read timeout.
     */
    private boolean isLinuxAppRunning()
    {
        boolean aRunning = false;
        Socket aSocket = null;
        ServerSocket aServerSocket = null;
        try {
            aServerSocket = new ServerSocket(itsPortNum, 50, InetAddress.getByName(null));
            aSocket = new Socket(InetAddress.getByName(null), itsPortNum);
            return false;
        }
        catch (Exception ex){
            try
            {
                // Either result of the handshake exits the process. A full match shows the running
                // message. A mismatch, timeout or closed stream (readLine returns null and equals
                // throws) shows the port-in-use message.
                aRunning = true;
                aSocket = new Socket(InetAddress.getByName(null), itsPortNum);
                PrintWriter aOut = new PrintWriter(aSocket.getOutputStream(), true);
                aOut.println("name");
                aOut.println("port");
                aOut.println("company");
                BufferedReader aBr = new BufferedReader(new InputStreamReader(aSocket.getInputStream()));
                aSocket.setSoTimeout(1000);
                String aName = aBr.readLine();
                String aLocalPort = aBr.readLine();
                String aCompany = aBr.readLine();

                if (!aName.equals("application"))
                    throw (new Exception());
                String aPortStr = itsPortNum + "";
                aPortStr = aPortStr.trim();
                if (!aLocalPort.equals(aPortStr))
                    throw (new Exception());
                if (!aCompany.equals("pbi"))
                    throw (new Exception());
                JOptionPane.showMessageDialog(null, APP_NAME_STR + APP_RUNNING_MSG, APP_NAME_STR, JOptionPane.INFORMATION_MESSAGE);
                aSocket.close();
                System.exit(0);
            }
            catch(Exception exp)
            {
                JOptionPane.showMessageDialog(null, APP_NAME_STR + PORT_MESSAGE_1 + itsPortNum + ". " + PORT_MESSAGE_2 + " " + APP_NAME_STR + PORT_MESSAGE_3, APP_NAME_STR, JOptionPane.INFORMATION_MESSAGE);
                System.exit(0);
            }
            return aRunning;
        }
    }

   /**
	Except on Linux:
	This temp file DataFolder/TempFile will remain open untill this app
	closes. If it cannot be deleted another instance is running, so the
	arguments are passed to that instance and this one exits.
   */
   private boolean isRunning(String[] theArgs)
   {
      ServerSocket aServerSocket = null;
      if (OS_NAME == 2)
         return false;

      try {
         String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                                   RES_FILES.getString("DATA_FOLDER");
         File aDataFile = new File(aPath);
         if (!aDataFile.exists() || !aDataFile.isDirectory())
            aDataFile.mkdir();
         aPath = aPath + System.getProperty("file.separator") + RES_FILES.getString("TEMP_FILE");
         File aFile = new File(aPath);
         if (!aFile.exists())
            aFile.createNewFile();
         if (!aFile.delete())
         {
            Socket aSocket = null;
            PrintWriter aWriter = null;
            try
            {
               int aPort = readPort();
               aSocket = new Socket(InetAddress.getByName(null), aPort);
               aWriter = new PrintWriter(aSocket.getOutputStream(), true);
               // With no arguments the connection is just opened and closed, so the receiving
               // thread reads null and passes null to handleNewAppRequest.
               if (theArgs.length > 0)
                  aWriter.println(theArgs[0]);
               aWriter.close();
               aSocket.close();
            }
            catch(ConnectException theExcep)
            {
            }
            catch(StreamCorruptedException theExcep)
            {
            }
            catch(Exception theExcep)
            {
               theExcep.printStackTrace();
            }
            System.exit(0);
         }
         // The delete succeeded, so this is the first instance; reopening the file and keeping the
         // stream is what makes later deletes fail.
         itsFOS = new FileOutputStream(aFile);
      } catch(Exception ex) { ex.printStackTrace(); }

      return false;
   }

   /**
    * Repaints the frame, restores it from the minimized state and raises it, so a running window
    * can be shown when another launch is attempted.
    */
   public void setProperties(JFrame theTopFrame)
   {
      theTopFrame.update(theTopFrame.getGraphics());
      theTopFrame.setState(theTopFrame.NORMAL);
      theTopFrame.toFront();
   }

   /**
	Open Server Socket from this class (not on Linux).
	It binds to the first free port starting at itsPortNum, stores that
	port in the temp file and serves requests from new instances.
   */
    public void openServerSocket()
    {
        if (OS_NAME == 2)
            return;

        Socket aSocket = null;
        ServerSocket aServerSocket = null;
        int aPort = itsPortNum;
        boolean listening = true;

        try {

            if (OS_NAME == 2) {
                try {
                    aServerSocket = new ServerSocket(aPort, 50, InetAddress.getByName(null));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    System.exit(0);
                }
            } else aServerSocket = createServerSocket(aServerSocket, aPort);
            writePort(aServerSocket.getLocalPort());
            while (listening) {
                MultiRequestThread aThread = new MultiRequestThread(this, aServerSocket.accept());
                aThread.start();
            }
            aServerSocket.close();
        }  catch (Exception e) { e.printStackTrace(); }
    }

    /**
 	Thread handling one connection from another instance.
    */

    public static class MultiRequestThread extends Thread
    {
        private Socket itsSocket;
        private final Application application;

        public MultiRequestThread(Application application1, Socket theSocket)
        {
            super("MultiRequestThread");
            application = application1;
            itsSocket = null;
            itsSocket = theSocket;
        }

        /**
         * On Linux it answers the isLinuxAppRunning handshake line by line and stops after
         * "company". Elsewhere it reads one line (an argument or null), brings the registration
         * dialog forward and hands the line to handleNewAppRequest.
         */
        public void run(){
            try {

                BufferedReader aBReader = new BufferedReader(new InputStreamReader(itsSocket.getInputStream()));

                if (Application.OS_NAME == 2) {
                    PrintWriter aOut = new PrintWriter(itsSocket.getOutputStream(), true);
                    String aStr;
                    while ((aStr = aBReader.readLine()) != null) {
                        if (aStr.equals("name"))
                            aOut.println("application");
                        else if (aStr.equals("port"))
                            aOut.println(itsSocket.getLocalPort());
                        else if (aStr.equals("company")) {
                            aOut.println("pbi");
                            break;
                        }
                    }
                    aOut.close();
                }
                else
                {
                    String aArgs = aBReader.readLine();
                    application.registrationDialogToFront();
                    application.handleNewAppRequest(aArgs);
                }
                aBReader.close();
                itsSocket.close();
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Retries recursively with the next port on any bind failure. For example, if 61352 is busy it
     * tries 61353, and so on until a bind succeeds.
     */
    public ServerSocket createServerSocket(ServerSocket theServerSocket, int thePort) throws Exception {
        try {
            theServerSocket = new ServerSocket(thePort, 50, InetAddress.getByName(null));
        } catch (Exception e) {
            thePort++;
            theServerSocket = createServerSocket(theServerSocket, thePort);
        }
        return theServerSocket;
   }

   public InternetSettingMng getInternetSettingMng(){
        return itsInternetSettingMng;
   }

   /**
 	Reads the product info file into PROD_INFO_HASHMAP and builds
 	the batch number; exits if the file cannot be read.
   */

   protected void readInfo(){

        try{
            String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") + RES_FILES.getString("DATA_FOLDER");
            File aFile = new File(aPath);
            if (!aFile.exists() || !aFile.isDirectory())
                aFile.mkdir();

            aPath = aPath + System.getProperty("file.separator") + RES_FILES.getString("Product_Info_File");

            FileInputStream aFIS = new FileInputStream(aPath);
            ObjectInputStream aOIS = new ObjectInputStream(aFIS);
            PROD_INFO_HASHMAP = (HashMap)(aOIS.readObject());

            String aBatchSuffix = "W";
            if (OS_NAME == 1)
                aBatchSuffix = "M";
            else if (OS_NAME == 2)
                aBatchSuffix = "L";

            float aVersion = Float.parseFloat(PROD_INFO_HASHMAP.get("appVer").toString());
            int aVer = (int)(aVersion * 1000000.0f /10000.0f);
            System.out.println("After Cei laVer" + aVer );
            String aBatchNo = aBatchSuffix + PROD_INFO_HASHMAP.get("batchNo") + aVer;
            System.out.println("aBatchNo" + aBatchNo );
            PROD_INFO_HASHMAP.put("batchNo", aBatchNo);
            PROD_INFO_HASHMAP.put("BatchNo", aBatchNo);

            aOIS.close();
            aFIS.close();
        }
        catch(Exception theExcep){
            theExcep.printStackTrace();
            JOptionPane.showMessageDialog(new JFrame(), RES_MSG.getString("EXIT") + "\n" + RES_MSG.getString("FILE_MISSING")
                      + "\n" + RES_MSG.getString("REINSTALL"), RES_MSG.getString("SYSTEM_ERROR"), JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }

   /**
    * Overwrites TEMP_FILE with the port as an object-stream int; readPort must use the same
    * format. Write failures are ignored, so a later instance then falls back to itsPortNum.
    */
   private void writePort(int thePort)
   {
      try {
         String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                                   RES_FILES.getString("DATA_FOLDER");
         File aFile = new File(aPath);
         if (!aFile.exists() || !aFile.isDirectory())
            aFile.mkdir();

         aPath = aPath + System.getProperty("file.separator") + RES_FILES.getString("TEMP_FILE");
         FileOutputStream aFOS = new FileOutputStream(aPath);
         ObjectOutputStream aOOS = new ObjectOutputStream(aFOS);
         aOOS.writeInt(thePort);
         aOOS.flush();
         aOOS.close();
         aFOS.flush();
         aFOS.close();
      }
      catch(Exception theExcep)
      {
      }
   }

   /**
    * Reads back the int written by writePort; on any failure it returns itsPortNum.
    */
   private int readPort()
   {
      int aPort;
      try {
         String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                                   RES_FILES.getString("DATA_FOLDER");
         File aFile = new File(aPath);
         if (!aFile.exists() || !aFile.isDirectory())
            aFile.mkdir();
         aPath = aPath + System.getProperty("file.separator") + RES_FILES.getString("TEMP_FILE");
         FileInputStream aFOS = new FileInputStream(aPath);
         ObjectInputStream aOOS = new ObjectInputStream(aFOS);
         aPort = aOOS.readInt();
         aOOS.close();
         aFOS.close();
      }
      catch(Exception theEx)
      {
         aPort = itsPortNum;
      }
      return aPort;
   }

    /**
     * Mac only. Restores javaws.cfg from javaws_bkup.cfg in two places. In the system Java Web
     * Start folder the backup is renamed only after the current javaws.cfg is deleted; in the
     * user's .javaws folder it is renamed directly.
     */
    protected void renameCfgOnMac() {
        try {
            if (OS_NAME == 1)
            {
                String aCfgPath = "/Applications" + itsFileSep + "Utilities" + itsFileSep + "Java Web Start.app" + itsFileSep +
                        "Contents" + itsFileSep + "MacOS" + itsFileSep;
                File aCfgFile = new File(aCfgPath + "javaws_bkup.cfg");
                if (aCfgFile.exists()) {
                    File aJWSFile = new File(aCfgPath + "javaws.cfg");
                    if (aJWSFile.delete())
						aCfgFile.renameTo(new File(aCfgPath + "javaws.cfg"));
                }
                aCfgPath = System.getProperty("user.home") + itsFileSep + ".javaws" + itsFileSep;
                aCfgFile = new File(aCfgPath + "javaws_bkup.cfg");
                if (aCfgFile.exists())
                    aCfgFile.renameTo(new File(aCfgPath + "javaws.cfg"));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty here. It runs in checkMultipleInstances before the instance check, so an override can
     * change itsPortNum and the messages before they are used.
     */
    public void initializePortNumAndMsg(){
    }


   /**
    * Copies the input file into Temp.dat in the working directory, writing every byte twice (bytes
    * 01 02 become 01 01 02 02). It then deletes the input and renames Temp.dat to the new name.
    */
   public static void insertBytes(String theClassName, String theNewFileName)throws Exception
   {
      FileInputStream aIStr = new FileInputStream(theClassName);
      FileOutputStream aOStr = new FileOutputStream("Temp.dat");

      int aByte = -1;
      while ((aByte = aIStr.read()) != -1)
      {
         aOStr.write(aByte);
         aOStr.write(aByte);
      }

      aIStr.close();
      aOStr.close();

      File aFile = new File(theClassName);
      aFile.delete();
      File aTemp = new File("Temp.dat");
      aTemp.renameTo(new File(theNewFileName));

   }

   public static void main(String [] args)
   {
      try {
            String aPath = System.getProperty("user.dir") +
                    "/classes/com/braderen/toolkit300/activation/";

            System.out.println("Done");

      }
      catch(Exception e) { e.printStackTrace(); }


   }


    /**
     * Raises the registration parent frame, if one exists, before a forwarded request is handled.
     */
    private void registrationDialogToFront()
    {
        if (RegistrationManager.getInstance().getParentFrame() != null)
            RegistrationManager.getInstance().getParentFrame().toFront();
    }

    /**
		Check, if this Application is allowed to run as multiple instances or not
        @param theArgs Arguments passed to main
    */

    private void checkMultipleInstances(String []theArgs){
		initializePortNumAndMsg();
		if (!Application.MULTIPLE_APP_ALLOWED)
		   isRunning(theArgs);

		OpenSocketClass aClass = new OpenSocketClass(this);
		aClass.start();
    }

        /**
         * Calls setXPLookAndFeel, then applies the system look and feel, then maps the os.name
         * prefix "win" to 0, "mac" to 1 (setting Mac menu-bar and about properties with keys
         * chosen by whether java.version contains "1.4"), and anything else to 2. If the look and
         * feel call throws, OS_NAME keeps its default of 0.
         */
        private static void loadLookAndFeel()
                {
                    try {
                        setXPLookAndFeel();

						String aJavaVersion = System.getProperty("java.version");
						System.out.println("JavaVersion == " + aJavaVersion);
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

						System.setProperty("space", " ");

						if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("win")){
							OS_NAME = 0;
						}
						else if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("mac")){
							OS_NAME = 1;

                            if (aJavaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1){
                                System.setProperty("apple.laf.useScreenMenuBar", "true");
                                System.setProperty("com.apple.mrj.application.apple.menu.about.name ", "Beacon Designer");
                                System.setProperty("com.apple.mrj.application.live-resize", "true");
                            }
                            else{
                                System.setProperty("com.apple.macos.useScreenMenuBar", "true");
                                System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Beacon Designer");
                                System.setProperty("com.apple.mrj.application.live-resize", "true");
                            }
                        }
						else OS_NAME = 2;
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }

        /**
         * Empty; loadLookAndFeel calls it before the system look and feel is applied.
         */
        protected static void setXPLookAndFeel()
        {
        }

}
