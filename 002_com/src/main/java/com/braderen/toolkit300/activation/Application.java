/*
 * Sets up a desktop program at start: it fixes the look and feel and the OS code, runs a
 * single-instance check, reads product and licence state, optionally looks for updates, and then
 * hands over to launchProduct. The static block runs before any constructor, so OS_NAME is already
 * set when the constructor and the socket code branch on it. A first instance writes the loopback
 * port it listens on into a temp file in the data folder, and a later instance reads that port and
 * sends its first argument there before exiting. Static fields such as MODE, IS_PERMANENTACTIVE
 * and PROD_INFO_HASHMAP hold the state shared with the rest of the program.
 */
package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.handler.MacAppHandler;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.updater.JWSLauncher;
import com.braderen.toolkit300.utility.IUpdaterProperties;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Color;
import java.awt.Frame;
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
 * Being abstract, it leaves launchProduct and handleNewAppRequest to its concrete subclass, and
 * the constructor calls them only after the instance check and the licence mode are settled.
 */
public abstract class Application implements IApplication {
    public static boolean IS_SHOW_TUTORIAL_BTN = true;
    public static boolean IS_SHOW_PREFERENCES_OPTION = false;

    /**
     * Returns the static flag, so every instance reports the same value.
     */
    public boolean isShowPreferencesOption() {
        return IS_SHOW_PREFERENCES_OPTION;
    }


    /**
     * Lock file used by checkFile on Linux; it stays null on other systems.
     */
    private File itsFile;

    private String itsFileSep = System.getProperty("file.separator");
    /**
     * Created by init only when isUpdate is true, and only the update path in checkUpdateNMode
     * dereferences it.
     */
    JWSLauncher itsJWSLauncher = null;
    private InternetSettingMng itsInternetSettingMng;
    /**
     * Stream opened on the temp file by isRunning and kept open for the rest of the process, which
     * is what makes a later instance's delete of that file fail.
     */
    private FileOutputStream itsFOS;

    /**
     * Each message below starts with a space so it can be appended straight after APP_NAME_STR in
     * the dialogs.
     */
    protected String APP_NAME_STR = IApplication.RES_MSG.getString("APP_NAME_STR");
    protected String PORT_MESSAGE_1 = new StringBuffer()
            .append(" ")
            .append(IApplication.RES_MSG.getString("PORT_MESSAGE_1"))
            .toString();
    protected String PORT_MESSAGE_2 = new StringBuffer()
            .append(" ")
            .append(IApplication.RES_MSG.getString("PORT_MESSAGE_2"))
            .toString();
    protected String PORT_MESSAGE_3 = new StringBuffer()
            .append(" ")
            .append(IApplication.RES_MSG.getString("PORT_MESSAGE_3"))
            .toString();
    protected String APP_RUNNING_MSG = new StringBuffer()
            .append(" ")
            .append(IApplication.RES_MSG.getString("APP_RUNNING_MSG"))
            .append("\n")
            .append(IApplication.RES_MSG.getString("APP_RUNNING_MSG2"))
            .toString();

    /**
     * First port tried when listening; createServerSocket counts upward from it and readPort falls
     * back to it. initializePortNumAndMsg runs before any use, so a subclass can change it there.
     */
    protected int itsPortNum = 61352;
    public static int MACHINE_ID;
    /**
     * Replaced by RegistrationManager results during construction; checkUpdateNMode branches on
     * the values 1, 2 and 118.
     */
    public static int MODE = 1;
    /** the running program's mode, set by the application through setAppMode */
    public static int CURRENT_MODE;

    /**
     * The four seed and offset values are copied from the constructor arguments by init.
     */
    public static int SEED_NUM1;
    public static int SEED_NUM2;
    public static int OFFSET1;
    public static int OFFSET2;
    // 0 = Windows, 1 = Mac, 2 = Linux/other
    public static int OS_NAME = 0;
    /**
     * Full path of the activation file inside the data folder, built by init.
     */
    public static String ACTIVATION_FILE_NAME;
    public static boolean IS_OSSPECIFIC;
    public static boolean IS_PERMANENTACTIVE = false;
    public static boolean MULTIPLE_APP_ALLOWED = false;
    /**
     * Loaded by readInfo, which also rewrites its batchNo entry and adds BatchNo.
     */
    public static HashMap PROD_INFO_HASHMAP;

    static {
        // Runs once at class load, before any constructor, so OS_NAME is decided before the
        // constructor's OS checks.
        loadLookAndFeel();
    }

    /**
     * Relative name, so the color file is resolved against the working directory.
     */
    private static String itsColorFileName = "AppColor";

    /**
     * The order matters: init must run before checkUpdateNMode because it creates itsJWSLauncher,
     * and checkMultipleInstances may end the JVM before any update or licence work begins.
     */
    public Application(String args[], String activationFileName, int sn1, int sn2, int offset1, int offset2, boolean isOSSpecific, boolean isUpdate) {
        initHost();
        init(activationFileName, sn1, sn2, offset1, offset2, isOSSpecific, isUpdate);
        checkMultipleInstances(args);
        if (isUpdate) {
            checkUpdateNMode();
            renameCfgOnMac();
        } else {
            // Without the update path, product info is still required: readInfo() exits the JVM if
            // it can't load it. MODE and IS_PERMANENTACTIVE are asked from the RegistrationManager
            // as on the update path, so this start passes the licence check no more than that one.
            readInfo();
            MODE = RegistrationManager.getInstance().checkRegistration();
            IS_PERMANENTACTIVE = RegistrationManager.getInstance().getSecurityManager().isPermanentActivation();
        }
        // Called once MODE and IS_PERMANENTACTIVE are set on either path.
        launchProduct();
        // On Mac (OS_NAME 1) a handler is registered only after the product has launched.
        if (OS_NAME == 1) {
            new MacAppHandler(this).registerAppHandler();
        }
    }

    /**
     * Reads HostInfo.txt from the working directory; every line overwrites HOST_NAME, so the last
     * trimmed line wins, and an empty file leaves it as it was. Any exception, such as a missing
     * file, falls back to HostInfo.getFinalHost().
     */
    private void initHost() {
        try {
            String hostInfoFile = new StringBuffer(System.getProperty("user.dir")).append(itsFileSep).append("HostInfo.txt").toString();
            FileReader fr = new FileReader(hostInfoFile);
            BufferedReader br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null) {
                HostInfo.HOST_NAME = line.trim();
            }
        } catch (Exception e) {
            HostInfo.HOST_NAME = HostInfo.getFinalHost();
        }
    }

    private void init(String activationFileName, int sn1, int sn2, int offset1, int offset2, boolean isOSSpecific, boolean isUpdate) {
        SEED_NUM1 = sn1;
        SEED_NUM2 = sn2;
        OFFSET1 = offset1;
        OFFSET2 = offset2;
        IS_OSSPECIFIC = isOSSpecific;
        if (isUpdate)
            itsJWSLauncher = new JWSLauncher();

        String temp = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
        File folder = new File(temp);
        // Creates the data folder one level deep; the result of mkdir is ignored, so a failure
        // surfaces later when files inside it are opened.
        if (!folder.exists() || !folder.isDirectory())
            folder.mkdir();

        // For example, an activationFileName of lic.dat gives <user.dir>/<DATA_FOLDER>/lic.dat.
        ACTIVATION_FILE_NAME = new StringBuffer(temp).append(System.getProperty("file.separator")).append(activationFileName).toString();

    }

    /**
     * Extracts files, loads product info, gets the registration mode, decides from it whether to
     * look for an update, and launches the JNLP update when one is found and allowed.
     */
    protected void checkUpdateNMode() {

        final DefaultProgressBarModel model = new DefaultProgressBarModel();

        // On Mac both extractions run on a background thread while a progress dialog with its
        // cancel button disabled is shown, and the thread marks the model done once both finish.
        // Elsewhere they run inline, in the opposite order.
        if (OS_NAME == 1) {
            final ProgressDlg progressDlg = new ProgressDlg(new JFrame(), model, IApplication.RES_MSG.getString("UPDATE_SYS_STATE"), false);
            progressDlg.disableCancelBtn();
            new Thread() {
                public void run() {
                    itsJWSLauncher.extractFiles();
                    extractFiles();
                    model.setDone();
                }
            }.start();
            progressDlg.showDlg();
        } else {
            extractFiles();
            itsJWSLauncher.extractFiles();
        }
        readInfo();

        boolean shouldLaunch = false;
        MODE = RegistrationManager.getInstance().checkRegistration();
        // isConnected is never set to true, so the test below depends on MODE alone.
        boolean isConnected = false;
        try {
            // With MODE 2 no update check is made. With MODE 1 it checks only if verifyConnection
            // succeeds, and with any other mode it checks without a connection test.
            if (MODE != 2 && !isConnected) {
                if (MODE == 1) {
                    if (InternetSettingMng.getISettingMgr().verifyConnection()) {
                        shouldLaunch = itsJWSLauncher.checkUpdate(true);
                    }
                } else {
                    shouldLaunch = itsJWSLauncher.checkUpdate(true);
                }
            } else {
                shouldLaunch = false;
            }

            // If anything above throws, this line is skipped and itsInternetSettingMng stays null.
            itsInternetSettingMng = itsJWSLauncher.getInternetSettingMng();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When an update was found and MODE is 118, needRegistration gives the new mode, and a
        // result of 1 or 2 cancels the launch.
        if (shouldLaunch && MODE == 118) {
            MODE = RegistrationManager.getInstance().needRegistration();
            if (MODE == 1 ||
                    MODE == 2) {
                shouldLaunch = false;
            }
        }
        IS_PERMANENTACTIVE = RegistrationManager.getInstance().getSecurityManager().isPermanentActivation();
        // Launches the update only when one was found and either MODE is 1 or the security manager
        // allows an upgrade.
        if (shouldLaunch && (MODE == 1 ||
                RegistrationManager.getInstance().getSecurityManager().canUpgrade())) {
            itsJWSLauncher.launchJNLP();
        }
        // Runs whether or not an update was found or the checks above failed.
        new IUpdaterProperties().set();
    }

    /**
     * Linux only: the first instance creates MultiAppTemp.dat and marks it read-only. A later
     * instance that finds it not writable shows the running message and exits, and deleteOnExit
     * removes the file at a normal exit.
     */
    protected void checkFile() {
        if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("linux")) {
            try {
                String dataDr = new StringBuffer(System.getProperty("user.dir"))
                        .append(System.getProperty("file.separator"))
                        .append(IApplication.RES_FILES.getString("DATA_FOLDER"))
                        .append(System.getProperty("file.separator")).toString();

                itsFile = new File(new StringBuffer(dataDr).append("MultiAppTemp.dat")
                        .toString());
                if (!itsFile.exists()) {
                    itsFile.createNewFile();
                    itsFile.setReadOnly();
                    itsFile.deleteOnExit();
                } else {
                    if (!itsFile.canWrite()) {
                        JOptionPane.showMessageDialog(null, new StringBuffer(APP_NAME_STR).append(APP_RUNNING_MSG).toString(), APP_NAME_STR, JOptionPane.INFORMATION_MESSAGE);
                        System.exit(0);
                    } else {
                        itsFile.setReadOnly();
                        itsFile.deleteOnExit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries to bind itsPortNum on loopback. If that works it returns false. If it fails, something
     * already holds the port, so it asks that listener three questions and checks the replies
     * against the ones MultiRequestThread gives. The process exits either way: with the running
     * message on a match, or with the port message on a mismatch or error.
     */
    private boolean isLinuxAppRunning() {
        boolean isRunning = false;
        ServerSocket soc = null;
        Socket s = null;

        try {
            soc = new ServerSocket(itsPortNum, 50, InetAddress.getLoopbackAddress());
            s = new Socket(InetAddress.getLoopbackAddress(), itsPortNum);
        } catch (Exception e) {
            try {
                isRunning = true;
                s = new Socket(InetAddress.getLoopbackAddress(), itsPortNum);
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                out.println("name");
                out.println("port");
                out.println("company");
                BufferedReader in = new
                        BufferedReader(new InputStreamReader(s.getInputStream()));

                // A one-second read timeout means a listener that never replies ends in the port
                // message instead of a hang.
                s.setSoTimeout(1000);
                String name = in.readLine();
                String port = in.readLine();
                String company = in.readLine();
                // A null reply causes a NullPointerException, which the same catch turns into the
                // port message.
                if (!name.equals("application")) {
                    throw new Exception();
                }
                // Compares the reply with the port as a decimal string, so 61352 must come back as
                // "61352".
                if (!port.equals(new StringBuffer().append(itsPortNum).append("").toString().trim())) {
                    throw new Exception();
                }
                if (!company.equals("pbi")) {
                    throw new Exception();
                }

                JOptionPane.showMessageDialog(null, new StringBuffer().append(APP_NAME_STR).append(APP_RUNNING_MSG).toString(), APP_NAME_STR, JOptionPane.INFORMATION_MESSAGE);
                s.close();
                System.exit(0);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null,
                        new StringBuffer().append(APP_NAME_STR).append(PORT_MESSAGE_1)
                                .append(itsPortNum).append(". ").append(PORT_MESSAGE_2)
                                .append(" ").append(APP_NAME_STR).append(PORT_MESSAGE_3).toString(),
                        APP_NAME_STR, JOptionPane.INFORMATION_MESSAGE
                );
                System.exit(0);
            }
        }
        return isRunning;
    }

    /**
     * On Linux (OS_NAME 2) it returns false at once. Elsewhere it makes sure the temp file exists
     * and then tries to delete it. If the delete succeeds, it reopens the file and keeps it open
     * in itsFOS. Every path that returns yields false, and a detected instance ends the process
     * instead.
     */
    private boolean isRunning(String args[]) {
        Socket s = null;
        if (OS_NAME == 2) {
            return false;
        }
        try {
            String temp = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
            File folder = new File(temp);
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdir();
            }

            String pathName = new StringBuffer(temp).append(System.getProperty("file.separator")).append(IApplication.RES_FILES.getString("TEMP_FILE")).toString();
            File file = new File(pathName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // A running instance keeps the temp file open, so it cannot be deleted:
            // forward the first argument to that instance and quit.
            boolean isDeleted = file.delete();
            if (!isDeleted) {
                try {
                    // readPort returns itsPortNum when the temp file cannot be read. With args
                    // {"a.txt"}, the line a.txt is sent to that port, and with no args the
                    // connection closes without a line.
                    int port = readPort();
                    s = new Socket(InetAddress.getLoopbackAddress(), port);
                    PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                    if (args.length > 0)
                        out.println(args[0]);
                    out.close();
                    s.close();
                } catch (ConnectException | StreamCorruptedException ce) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.exit(0);
            }
            itsFOS = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Repaints the frame, restores it if it was iconified, and raises it above other windows.
     */
    public void setProperties(JFrame frame) {
        frame.update(frame.getGraphics());
        frame.setState(Frame.NORMAL);
        frame.toFront();
    }

    /**
     * Runs on an OpenSocketClass thread and returns at once on Linux. Elsewhere it binds the first
     * free loopback port from itsPortNum upward and records it through writePort so that later
     * instances can find it. It then accepts connections forever, handing each one to its own
     * MultiRequestThread.
     */
    public void openServerSocket() {
        if (OS_NAME == 2) {
            return;
        }
        ServerSocket serverSocket = null;
        int i = itsPortNum;
        boolean isSocketOpen = true;
        try {
            if (OS_NAME == 2) {
                try {
                    serverSocket = new ServerSocket(i, 50, InetAddress.getLoopbackAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                    System.exit(0);
                }
            } else {
                serverSocket = createServerSocket(serverSocket, i);
            }
            writePort(serverSocket.getLocalPort());
            // isSocketOpen is never cleared, so the loop ends only when accept throws, and the
            // exception goes to the catch.
            while (isSocketOpen) {
                new MultiRequestThread(this, serverSocket.accept()).start();
            }
            serverSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries port i and retries with i + 1 on any failure, recursing once per busy port. For
     * example, if 61352 is taken and 61353 is free, it returns a socket on 61353. The socket
     * parameter only carries the result.
     */
    public ServerSocket createServerSocket(ServerSocket socket, int i) throws Exception {
        try {
            socket = new ServerSocket(i, 50, InetAddress.getLoopbackAddress());
        } catch (Exception e) {
            i = i + 1;
            socket = createServerSocket(socket, i);
        }
        return socket;
    }

    public InternetSettingMng getInternetSettingMng() {
        return itsInternetSettingMng;
    }

    /**
     * Deserializes the product info map, then replaces batchNo with an OS letter (W, M or L)
     * followed by the old batchNo and the app version times 100. Any failure, including a missing
     * appVer, shows the reinstall error and exits the JVM, so callers can rely on
     * PROD_INFO_HASHMAP being set once it returns.
     */
    protected void readInfo() {
        try {
            String dataDir = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
            File folder = new File(dataDir);
            if (!folder.exists() || !folder.isDirectory())
                folder.mkdir();
            String productInfoPath = new StringBuffer(dataDir).append(System.getProperty("file.separator")).append(IApplication.RES_FILES.getString("Product_Info_File")).toString();

            FileInputStream fil = new FileInputStream(productInfoPath);
            ObjectInputStream ois = new ObjectInputStream(fil);
            PROD_INFO_HASHMAP = (HashMap) ois.readObject();
            String aOsName = "W";
            if (OS_NAME == 1) {
                aOsName = "M";
            } else if (OS_NAME == 2) {
                aOsName = "L";
            }
            // The float is multiplied by 1000000, divided by 10000 and truncated by the cast. For
            // example, appVer 2.5 gives 250, so on Windows a batchNo of 12 becomes W12250.
            int aLaVer = (int) (Float.parseFloat(PROD_INFO_HASHMAP.get("appVer").toString()) * 1000000 / 10000);
            System.out.println("After Cei laVer" + aLaVer);

            String aBatchNo = new StringBuffer().append(aOsName)
                    .append(PROD_INFO_HASHMAP.get("batchNo")).append(aLaVer).toString();
            System.out.println("aBatchNo" + aBatchNo);
            // Stores the same value under both spellings of the key.
            PROD_INFO_HASHMAP.put("batchNo", aBatchNo);
            PROD_INFO_HASHMAP.put("BatchNo", aBatchNo);
            ois.close();
            fil.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(new JFrame(), new StringBuffer().append(IApplication.RES_MSG.getString("EXIT")).append("\n").append(IApplication.RES_MSG.getString("FILE_MISSING")).append("\n").append(IApplication.RES_MSG.getString("REINSTALL")).toString(), IApplication.RES_MSG.getString("SYSTEM_ERROR"), JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }

    /**
     * Overwrites the temp file with the port as a serialized int. Errors are swallowed, and
     * readPort then falls back to itsPortNum.
     */
    private void writePort(int port) {
        try {
            String temp = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
            File folder = new File(temp);
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdir();
            }
            String pathName = new StringBuffer(temp).append(System.getProperty("file.separator")).append(IApplication.RES_FILES.getString("TEMP_FILE")).toString();
            FileOutputStream fos = new FileOutputStream(pathName);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeInt(port);
            oos.flush();
            oos.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reads back the int that writePort stored; any failure, including a missing or empty file,
     * gives itsPortNum.
     */
    private int readPort() {
        int port = 0;
        try {
            String temp = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
            File folder = new File(temp);
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdir();
            }
            String pathName = new StringBuffer(temp).append(System.getProperty("file.separator")).append(IApplication.RES_FILES.getString("TEMP_FILE")).toString();

            FileInputStream fis = new FileInputStream(pathName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            port = ois.readInt();
            ois.close();
            fis.close();
        } catch (Exception e) {
            port = itsPortNum;
        }
        return port;
    }

    /**
     * Mac only. In the Java Web Start bundle, it puts javaws_bkup.cfg back as javaws.cfg, but only
     * after the current javaws.cfg has been deleted. In ~/.javaws it renames the backup straight
     * onto javaws.cfg.
     */
    protected void renameCfgOnMac() {
        try {
            if (OS_NAME == 1) {
                String javawsCfgPath = new StringBuffer().append("/Applications").append(itsFileSep).append("Utilities").
                        append(itsFileSep).append("Java Web Start.app").append(itsFileSep).append("Contents").append(itsFileSep).
                        append("MacOS").append(itsFileSep).toString();
                String oldName = new StringBuffer().append(javawsCfgPath).append("javaws_bkup.cfg").toString();
                File backUpCfg = new File(oldName);
                if (backUpCfg.exists()) {
                    String newName = new StringBuffer().append(javawsCfgPath).append("javaws.cfg").toString();
                    File currentCfg = new File(newName);
                    if (currentCfg.delete()) {
                        backUpCfg.renameTo(new File(newName));
                    }
                }
                String userName = System.getProperty("user.home");
                String path = new StringBuffer().append(userName).
                        append(itsFileSep).append(".javaws").append(itsFileSep).toString();
                String currentName = new StringBuffer().append(path).append("javaws_bkup.cfg").toString();
                File backupFile = new File(currentName);
                if (backupFile.exists()) {
                    String backupname = new StringBuffer().append(path).append("javaws.cfg").toString();
                    backupFile.renameTo(new File(backupname));
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Empty hook called by checkMultipleInstances before any port or message is used; a subclass
     * can override it to set itsPortNum or the messages.
     */
    public void initializePortNumAndMsg() {
    }

    // Copies the file writing every byte twice, then replaces it with the copy under the new name.
    public static void insertBytes(String filePath, String destFilePath) throws Exception {
        // Temp.dat is relative to the working directory. The source is deleted before the rename,
        // so for example the bytes 01 02 end up as 01 01 02 02 in destFilePath.
        String tempFilePath = "Temp.dat";
        FileInputStream fis = new FileInputStream(filePath);
        FileOutputStream fos = new FileOutputStream(tempFilePath);
        int readInt = 0;
        while ((readInt = fis.read()) != -1) {
            fos.write(readInt);
            fos.write(readInt);
        }
        fis.close();
        fos.close();
        new File(filePath).delete();
        new File(tempFilePath).renameTo(new File(destFilePath));
    }

    public static void main(String args[]) {
        try {
            String filePath = new StringBuffer(System.getProperty("user.dir"))
                    .append("/classes/com/braderen/toolkit300/activation/").toString();
            System.out.println("Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the registration manager's parent frame, if there is one, so an open registration
     * window comes forward when another launch forwards its argument.
     */
    private void registrationDialogToFront() {
        if (RegistrationManager.getInstance().getParentFrame() != null)
            RegistrationManager.getInstance().getParentFrame().toFront();
    }

    /**
     * Calls the hook first so that overrides apply, runs the exit-or-continue check only when
     * multiple instances are not allowed, and always starts the listener thread, so this instance
     * can receive arguments from later launches.
     */
    private void checkMultipleInstances(String[] argsLocal) {
        initializePortNumAndMsg();

        if (!MULTIPLE_APP_ALLOWED) {
            isRunning(argsLocal);
        }
        new OpenSocketClass(this).start();
    }

    /**
     * Sets the system look and feel and derives OS_NAME from the os.name prefix. On Mac the
     * screen-menu property name used depends on whether java.version contains 1.4.
     */
    private static void loadLookAndFeel() {
        try {
            System.setProperty("swing.noxp", "true");
            String java_version = System.getProperty("java.version");
            System.out.println("JavaVersion == " + java_version);
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            System.setProperty("space", " ");
            if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("win"))
                OS_NAME = 0;
            else if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("mac")) {
                OS_NAME = 1;
                if (java_version.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1) {
                    System.setProperty("apple.laf.useScreenMenuBar", "true");
                    System.setProperty("com.apple.mrj.application.apple.menu.about.name ",
                            "Beacon Designer");
                    System.setProperty("com.apple.mrj.application.live-resize", "true");
                } else {
                    System.setProperty("com.apple.macos.useScreenMenuBar", "true");
                    System.setProperty("com.apple.mrj.application.apple.menu.about.name",
                            "Beacon Designer");
                    System.setProperty("com.apple.mrj.application.live-resize", "true");
                }
            } else {
                OS_NAME = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected static  void setXPLookAndFeel(){
    }
    /**
     * Puts the color under many background keys in the UIManager defaults; components whose UI is
     * installed afterwards pick it up, while existing ones keep their colors.
     */
    public static void setAppColor(Color lightGray){
           UIManager.getDefaults().put("Button.background", lightGray);
           UIManager.getDefaults().put("CheckBox.background", lightGray);
           UIManager.getDefaults().put("CheckBoxMenuItem.background", lightGray);
           UIManager.getDefaults().put("ColorChooser.background", lightGray);
           UIManager.getDefaults().put("ComboBox.background", lightGray);
           UIManager.getDefaults().put("EditorPane.background", lightGray);
           UIManager.getDefaults().put("FormattedTextField.background", lightGray);
           UIManager.getDefaults().put("Label.background", lightGray);
           UIManager.getDefaults().put("List.background", lightGray);
           UIManager.getDefaults().put("Menu.background", lightGray);
           UIManager.getDefaults().put("MenuBar.background", lightGray);
           UIManager.getDefaults().put("MenuItem.background", lightGray);
           UIManager.getDefaults().put("OptionPane.background", lightGray);
           UIManager.getDefaults().put("Panel.background", lightGray);
           UIManager.getDefaults().put("PasswordField.background", lightGray);
           UIManager.getDefaults().put("PopupMenu.background", lightGray);
           UIManager.getDefaults().put("ProgressBar.background", lightGray);
           UIManager.getDefaults().put("RadioButton.background", lightGray);
           UIManager.getDefaults().put("RadioButtonMenuItem.background", lightGray);
           UIManager.getDefaults().put("ScrollPane.background", lightGray);
           UIManager.getDefaults().put("Spinner.background", lightGray);
           UIManager.getDefaults().put("TabbedPane.background", lightGray);
           UIManager.getDefaults().put("Table.background", lightGray);
           UIManager.getDefaults().put("TableHeader.background", lightGray);
           UIManager.getDefaults().put("TextArea.background", lightGray);
           UIManager.getDefaults().put("TextField.background", lightGray);
           UIManager.getDefaults().put("TextField.disabled.background", lightGray);
           UIManager.getDefaults().put("TextPane.background", lightGray);
           UIManager.getDefaults().put("TitledBorder.background", lightGray);
           UIManager.getDefaults().put("ToggleButton.background", lightGray);
           UIManager.getDefaults().put("ToolBar.background", lightGray);
           UIManager.getDefaults().put("ToolTip.background", lightGray);
           UIManager.getDefaults().put("Tree.background", lightGray);
           UIManager.getDefaults().put("Viewport.background", lightGray);
           UIManager.getDefaults().put("SplitPane.background", lightGray);
           UIManager.getDefaults().put("CheckBoxMenuItem.background", lightGray);
           UIManager.getDefaults().put("MenuItem.background", lightGray);
           UIManager.getDefaults().put("Menu.background", lightGray);
           UIManager.getDefaults().put("RadioButtonMenuItem.background", lightGray);
           UIManager.getDefaults().put("InternalFrame.background", lightGray);
           UIManager.getDefaults().put("OptionPane.background", lightGray);
    }
    /**
     * Serializes the color, which may be null, to the AppColor file in the working directory.
     */
    public static void writeAppColor(Color appColor){
        try{
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(itsColorFileName));
            oos.writeObject(appColor);
        }catch(IOException ioe){
            ioe.printStackTrace();
        }
    }
    /**
     * Returns the stored color, or null. On any failure, such as a missing file or a non-Color
     * object, it writes null so that the file exists afterwards.
     */
    public static Color readAppColor(){
        Color appColor = null;
        try{
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(itsColorFileName));
            appColor = (Color)ois.readObject();
        }catch(Exception e){
            appColor = null;
            writeAppColor(appColor);
        }

        return appColor;
    }

    /**
     * Wraps openServerSocket in its own thread because its accept loop blocks forever.
     */
    private static class OpenSocketClass extends Thread {
        private final Application application;

        public OpenSocketClass(Application application) {
            this.application = application;
        }

        public void run() {
            application.openServerSocket();
        }
    }

    /**
     * One thread per accepted connection. On Linux it answers the name, port and company queries
     * that isLinuxAppRunning sends, ignores unknown lines and stops after company or at end of
     * stream. Elsewhere it reads a single line and passes it on.
     */
    public static class MultiRequestThread extends Thread {
        private Socket itsSocket;
        private final Application application;

        public MultiRequestThread(Application application, Socket socket) {
            super("MultiRequestThread");
            this.application = application;
            this.itsSocket = null;
            this.itsSocket = socket;
        }

        public void run() {
            try {
                BufferedReader in = new BufferedReader(new
                        InputStreamReader(itsSocket.getInputStream()));
                if (OS_NAME == 2) {
                    PrintWriter out = new
                            PrintWriter(itsSocket.getOutputStream(), true);
                    String command;
                    while ((command = in.readLine()) != null) {
                        if (command.equals("name")) {
                            out.println("application");
                            continue;
                        }
                        if (command.equals("port")) {
                            // getLocalPort is the port the listener is bound to, which matches the
                            // port the caller connected to.
                            out.println(itsSocket.getLocalPort());
                            continue;
                        }
                        if (command.equals("company")) {
                            out.println("pbi");
                            break;
                        }
                    }
                    out.close();
                } else {
                    // Is null when the forwarding instance had no arguments, since isRunning then
                    // sends no line; handleNewAppRequest receives that null.
                    String arg = in.readLine();
                    application.registrationDialogToFront();
                    application.handleNewAppRequest(arg);
                }
                in.close();
                itsSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
