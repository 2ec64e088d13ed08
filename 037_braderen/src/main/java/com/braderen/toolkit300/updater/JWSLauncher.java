/*
 * Finds the install directory and the server location this launch came from, unpacks bundled
 * resource archives, compares a version file on the server with the local one, and relaunches the
 * application through Java Web Start. checkUpdate opens a stream to the server's version file and
 * keeps it in a field. compareVersions or isUpdateAvailable then read that stream through
 * readServerVersion, which copies it to a temporary version file that getVerInfo turns into the
 * update dialog text. Local version keys, the rejected version, and the Web Start config and JNLP
 * files are all rewritten as in-memory line lists. Each platform branch is picked from
 * Application.OS_NAME.
 */
package com.braderen.toolkit300.updater;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.data.InternetSettings;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.proxy.URL;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Instances carry per-run state: the stream opened by checkUpdate is read once, by the first
 * version comparison made on the same instance.
 */
public class JWSLauncher {

    /**
     * Reset to 1.0 by every readServerVersion and left there when the server data has no APP_VER
     * line, so a failed read never looks newer than a local version of 1.0 or more.
     */
    private float itsServerVersion = 1.0f;

    private URLConnection itsURLCon = null;
    /**
     * Set by openConnection and consumed by readServerVersion; while it is still null,
     * readServerVersion fails inside its own catch and the server version stays 1.0.
     */
    private InputStream itsInputStream;

    private String itsaUsrHome = System.getProperty("user.home");

    /**
     * Install directory: the working directory on the branches launchJNLP labels Windows and
     * Linux, otherwise the path getUsrDir reads from the Web Start cache, which is empty if that
     * file cannot be read.
     */
    private String itsUsrDir = "";
    private String itsFileSep = System.getProperty("file.separator");

    private HashMap itsProdHashMap;
    private String itsServerPath = "";
    private InternetSettingMng itsInternetSettingMng;
    private boolean isOnline = true;
    /**
     * Passed to UpdateMsgDialog and overwritten by getVerInfo whenever the temporary version file
     * has a BTN line.
     */
    public int itsToShowBtnPanel = 1;

    /**
     * Creates a new instance of JWSLauncher
     */
    public JWSLauncher() {

        // Must run before getUsrDir, because getUsrDir builds its cache file path from
        // itsServerPath.
        this.itsServerPath = readServerPath();
        // On the branch launchJNLP labels Mac, the install directory read from the cache is also
        // pushed into user.dir. That way code that reads the property directly (checkUpdate,
        // writeRejectedVer, updateConfigFile) sees the same folder as itsUsrDir.
        if (Application.OS_NAME != 0
                && Application.OS_NAME != 2) {
            this.itsUsrDir = getUsrDir();
            System.setProperty("user.dir", this.itsUsrDir);
        } else {

            // Here itsUsrDir and user.dir start out equal, which the methods that mix the two rely
            // on.
            this.itsUsrDir = System.getProperty("user.dir");
        }
    }// end construstor

    /**
     * getInternetSettingMng Method.
     */
    public InternetSettingMng getInternetSettingMng() {
        // Null until checkUpdate has run on this instance.
        return this.itsInternetSettingMng;
    }

    /**
     * extractFiles Method.
     */
    public void extractFiles() {
        // Each call names an archive key from RES_FILES, a target folder under the install
        // directory, and a third label argument.
        FileExtractor aFileExtractor = new FileExtractor();
        String aFileSep = System.getProperty("file.separator");
        String aLocation = this.itsUsrDir + this.itsFileSep;

        // The branch for OS_NAME 0 unpacks native libraries and a demo project, the one for 2 only
        // a demo project, and any other value the JNI libraries and a different demo project.
        if (Application.OS_NAME == 0) {
            aFileExtractor.extractFile(IApplication.RES_FILES
                    .getString("DLL_JARFILE"), aLocation
                    + IApplication.RES_FILES.getString("NATIVELIB_FOLDER"),
                    "dllFiles");
            aFileExtractor.extractFile(IApplication.RES_FILES
                    .getString("WINDEMOPRJ_JARFILE"), aLocation
                    + IApplication.RES_FILES.getString("DEMOPRJ_FOLDER"),
                    "DemoProject");
        } else if (Application.OS_NAME == 2) {
            aFileExtractor.extractFile(IApplication.RES_FILES
                    .getString("LINUX_DEMOPRJ_JARFILE"), aLocation
                    + IApplication.RES_FILES.getString("DEMOPRJ_FOLDER"),
                    "DemoProject");
        } else {
            aFileExtractor.extractFile(IApplication.RES_FILES
                    .getString("JNILIB_JARFILE"), aLocation
                    + IApplication.RES_FILES.getString("NATIVELIB_FOLDER"),
                    "dllFiles");
            aFileExtractor.extractFile(IApplication.RES_FILES
                    .getString("MACDEMOPRJ_JARFILE"), aLocation
                    + IApplication.RES_FILES.getString("DEMOPRJ_FOLDER"),
                    "DemoProject");
        }
        // The data and version archives go into DATA_FOLDER on every branch, which is where
        // getVersion and writeRejectedVer look for VERSION_FILE.
        aFileExtractor.extractFile(IApplication.RES_FILES
                .getString("DATA_JARFILE"), aLocation
                + IApplication.RES_FILES.getString("DATA_FOLDER"), "dataFiles");
        aFileExtractor.extractFile(IApplication.RES_FILES
                .getString("VERSION_JARFILE"), aLocation
                + IApplication.RES_FILES.getString("DATA_FOLDER"), "version");

    }

    /**
     * launchJNLP Method.
     */
    public void launchJNLP() {
        // The Windows and Linux branches move the user's .javaws config aside before launching,
        // while the Mac branch rewrites its config inside launchMacJNLP.
        if (Application.OS_NAME == 0) {
            System.out.println("launch win JNLP");
            renameConfigFile();
            launchWinJNLP();
        } else {
            if (Application.OS_NAME == 2) {
                System.out.println("launch linux JNLP");
                renameConfigFile();
                launchLinuxJNLP();
            } else {
                System.out.println("launch Mac JNLP");
                launchMacJNLP();
            }
        }
        // Runs as soon as the launch call returns, without waiting for the started process, so
        // this method never returns to its caller.
        System.exit(0);
    }

    /**
     * launchWinJNLP Method.
     */
    private int launchWinJNLP() {
        Runtime aRuntime = Runtime.getRuntime();
        String aJNLPLocation = "";
        try {
            // javaws is expected in a Java Web Start folder inside the install directory, and the
            // trailing space separates the program from its argument.
            String aApp = this.itsUsrDir + this.itsFileSep + "Java Web Start"
                    + this.itsFileSep + "javaws ";
            // The JNLP file name is JNLP_FILENAME prefixed with "AM", found under the server path
            // inside the install directory.
            aJNLPLocation = this.itsUsrDir + this.itsFileSep
                    + this.itsServerPath + this.itsFileSep + "AM"
                    + IApplication.RES_FILES.getString("JNLP_FILENAME");
            String aArg = "\"" + aJNLPLocation + "\"";
            aRuntime.exec(aApp + aArg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is always 0 and launchJNLP ignores it.
        return 0;
    }

    /**
     * launchMacJNLP Method.
     */
    private void launchMacJNLP() {
        Runtime aRuntime = Runtime.getRuntime();
        try {
            // A null environment makes each started process inherit this JVM's environment.
            String[] aEnv = null;
            // The config is rewritten before the script runs, so Web Start starts with the cache
            // directory set by saveCachePathInfo.
            configureJWS();
            String aApp = this.itsUsrDir + this.itsFileSep + "NativeLib"
                    + this.itsFileSep + "launchJWS.sh";

            // Only creates the script when it does not exist yet.
            createLaunchJWS(aApp);

            aApp = this.itsUsrDir + this.itsFileSep + "NativeLib";
            String aCmd = "chmod 777 launchJWS.sh";
            // Runs with NativeLib as its working directory, and waitFor makes sure the permission
            // change has finished before the script is started.
            Process aProcess = aRuntime.exec(aCmd, aEnv, new File(aApp));
            aProcess.waitFor();

            aCmd = "/bin/sh" + " launchJWS.sh";
            // Started without waiting; launchJNLP exits the JVM right after this returns.
            aProcess = aRuntime.exec(aCmd, aEnv, new File(aApp));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createLaunchJWS Method.
     */
    private void createLaunchJWS(String theFileStr) {
        // Points at the "AM" JNLP inside the Mac Web Start cache under the server path, not inside
        // the install directory.
        String aJNLPLocation = this.itsaUsrHome + this.itsFileSep + "Library"
                + this.itsFileSep + "Caches" + this.itsFileSep
                + "Java Web Start" + this.itsFileSep + "Cache" + this.itsFileSep
                + this.itsServerPath + this.itsFileSep + "AM"
                + IApplication.RES_FILES.getString("JNLP_FILENAME");
        File aLaunchJWSFile = new File(theFileStr);

        // An existing script is left untouched, so a later change to the server path or JNLP name
        // does not reach it.
        if (!aLaunchJWSFile.exists()) {
            try {
                File aParentFile = new File(aLaunchJWSFile.getParent());

                if (!aParentFile.exists()) {
                    Debug.println(aParentFile.getPath()
                            + " Dir not found.... trying to create it");
                    aParentFile.mkdirs();
                    Debug.println("Done..");
                }
                FileWriter aWriter = new FileWriter(aLaunchJWSFile);
                String aJavaWebStartLocation = "/Applications" + this.itsFileSep
                        + "Utilities" + this.itsFileSep + "Java Web Start.app";
                File aJWSFile = new File(aJavaWebStartLocation);

                // Only the first bundle location is checked for existence; the fallback is written
                // into the script without a check.
                if (!aJWSFile.exists()) {
                    Debug.println(aJWSFile.getPath() + " File not exists");
                    aJavaWebStartLocation = "/Applications" + this.itsFileSep
                            + "Utilities" + this.itsFileSep + "Java"
                            + this.itsFileSep + "Java Web Start.app";
                    Debug.println("Trying for.... " + aJavaWebStartLocation);
                }

                // The script cds into the bundle's Contents/MacOS folder, then on its second line
                // opens the JNLP with open -a.
                String aCmd = "cd " + "\"" + aJavaWebStartLocation
                        + this.itsFileSep + "Contents" + this.itsFileSep
                        + "MacOS" + "\"";

                aWriter.write(aCmd);
                aWriter.write("\n");

                aCmd = "open -a \"Java Web Start\" \"" + aJNLPLocation + "\"";

                aWriter.write(aCmd);
                aWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * configureJWS Method.
     */
    private void configureJWS() {
        // Reads the javaws.cfg inside the Java Web Start bundle, backs up that file and the user's
        // own copy, then writes a new javaws.cfg at the bundle path from the old lines plus a
        // cache directory line.
        String aCfgPath = "/Applications" + this.itsFileSep + "Utilities"
                + this.itsFileSep + "Java Web Start.app" + this.itsFileSep
                + "Contents" + this.itsFileSep + "MacOS" + this.itsFileSep;
        File aCfgFile = new File(aCfgPath + "javaws.cfg");

        List aContentList = new ArrayList();

        // If the bundle config is missing the list stays empty, so the new file holds only the
        // cache directory line.
        if (aCfgFile.exists()) {
            aContentList = readContents(aCfgFile);
        }
        renameCfgFile(aCfgFile);
        // The old path now names no file after the rename, and saveCachePathInfo creates it again.
        aCfgFile = new File(aCfgPath + "javaws.cfg");
        saveCachePathInfo(aCfgFile, aContentList);

    }

    /**
     * renameCfgFile Method.
     */
    private void renameCfgFile(File theCfgFile) {
        // Both the bundle config and ~/.javaws/javaws.cfg become javaws_bkup.cfg in their own
        // folders; the user's file is only renamed, not recreated.
        if (theCfgFile.exists()) {
            theCfgFile.renameTo(new File(theCfgFile.getParent() + this.itsFileSep
                    + "javaws_bkup.cfg"));
        }

        String aCfgPath = this.itsaUsrHome + this.itsFileSep + ".javaws"
                + this.itsFileSep + "javaws.cfg";
        File aCfgFile = new File(aCfgPath);

        if (aCfgFile.exists()) {
            aCfgFile.renameTo(new File(aCfgFile.getParent() + this.itsFileSep
                    + "javaws_bkup.cfg"));
        }
    }

    /**
     * saveCachePathInfo Method.
     */
    private void saveCachePathInfo(File theFile, List theContentsList) {
        // Every line that contains cache.dir anywhere is dropped and exactly one new line is
        // appended, so repeated runs keep a single entry. For example, "a=1" and
        // "javaws.cfg.cache.dir = /old" become "a=1" followed by the new cache line, which is
        // written without a trailing newline.
        String aCacheLocation = this.itsaUsrHome + this.itsFileSep + "Library"
                + this.itsFileSep + "Caches" + this.itsFileSep
                + "Java Web Start" + this.itsFileSep + "Cache";

        try {
            BufferedWriter aBWriter = new BufferedWriter(
                    new FileWriter(theFile));
            String aLine = "";

            for (int i = 0; i < theContentsList.size(); i++) {
                aLine = (String) theContentsList.get(i);
                if (aLine.indexOf("cache.dir") == -1) {
                    aBWriter.write(aLine);
                    aBWriter.newLine();
                }
            }

            aBWriter
                    .write("javaws.cfg.cache.dir = " + aCacheLocation);
            aBWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * launchLinuxJNLP Method.
     */
    private int launchLinuxJNLP() {
        Runtime aRuntime = Runtime.getRuntime();
        String aJNLPLocation = "";

        try {
            // javaws is expected in a javaws folder inside the install directory, and the JNLP
            // path is appended without quotes.
            String aApp = this.itsUsrDir + this.itsFileSep + "javaws"
                    + this.itsFileSep + "javaws ";
            aJNLPLocation = this.itsUsrDir + this.itsFileSep
                    + this.itsServerPath + this.itsFileSep + "AM"
                    + IApplication.RES_FILES.getString("JNLP_FILENAME");
            String aArg = aJNLPLocation;
            aRuntime.exec(aApp + aArg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * renameConfigFile Method.
     */
    private void renameConfigFile() {
        // Renames the JWS_CFG_FILE in ~/.javaws to the TEMP_CFG_FILE name only if it exists; the
        // result of the rename is not checked.
        String aCfgFilePath = this.itsaUsrHome + this.itsFileSep + ".javaws"
                + this.itsFileSep
                + IApplication.RES_FILES.getString("JWS_CFG_FILE");
        String aRenamedPath = this.itsaUsrHome + this.itsFileSep + ".javaws"
                + this.itsFileSep
                + IApplication.RES_FILES.getString("TEMP_CFG_FILE");

        File aCfgFile = new File(aCfgFilePath);

        if (aCfgFile.exists()) {
            aCfgFile.renameTo(new File(aRenamedPath));
        }
    }

    /**
     * check fro Updates Method.
     */
    public boolean checkUpdate(boolean theCompareRejVersion) throws Exception {
        this.isOnline = true;
        boolean isForceUpdate = false;
        String aSeparator = System.getProperty("file.separator");
        String aInterNetSettFile = System.getProperty("user.dir")
                + aSeparator
                + IApplication.RES_FILES.getString("DATA_FOLDER")
                + aSeparator
                + IApplication.RES_FILES.getString("INTERNET_SETT_FILE");
        // After this call the manager is also returned by getInternetSettingMng.
        this.itsInternetSettingMng = InternetSettingMng.getISettingMgr();
        
        // Turns the cache-style server path into a URL and then appends VERSION_FILE to it.
        String aServerPath = unformatPath(this.itsServerPath);

        aServerPath += "/"
                + IApplication.RES_FILES.getString("VERSION_FILE");

        // On success the open stream stays in itsInputStream for readServerVersion to read.
        this.isOnline = openConnection(aServerPath);
        System.out.println("isOnline " + this.isOnline);
        if (this.isOnline) {
            // The local VER_KEY entry can force an update: "true" in any letter case gives true,
            // and any other non-empty text gives false.
            String aStr = getVersion(IApplication.RES_MSG
                    .getString("VER_KEY"));
            if (aStr.trim().length() > 0) {
                isForceUpdate = new Boolean(aStr).booleanValue();
            }
            // Without a forced update, a rejected-version check that asks the user is used, or a
            // silent version compare, depending on the flag.
            if (!isForceUpdate) {
                if (theCompareRejVersion) {
                    isForceUpdate = compareVersions();
                } else {
                    isForceUpdate = isUpdateAvailable();
                }
            }
            // The Web Start proxy settings are synced only when an update is going ahead.
            if (isForceUpdate) {
                updateConfigFile(isForceUpdate, this.itsInternetSettingMng
                        .getInternetSettings());
            }
        }
        // Runs even when offline, and then records forcedUpdateCheck=false in the JNLP file.
        updateStatus(isForceUpdate);
        return isForceUpdate;
    }

    /**
     * compareVersions Method.
     */
    public boolean compareVersions() {
        boolean isForceUpdate = false;
        float aLocalVer = 1.0f;
        float aRejectedVer = 1.0f;
        // Consumes the stream from checkUpdate. A second call on the same instance reads nothing
        // and overwrites the temporary file, so the server version falls back to 1.0.
        readServerVersion();
        // A local version file without an APP_VER value yields an empty string, and parseFloat
        // then throws out of this method.
        aLocalVer = Float.parseFloat(getVersion(IApplication.RES_MSG
                .getString("APP_VER")));
        if (this.itsServerVersion > aLocalVer) {
            String aRejVersionStr = getVersion(IApplication.RES_MSG
                    .getString("REJECTED_VERKEY"));
            // An empty rejected entry becomes 0, so any server version counts as not rejected.
            if (aRejVersionStr.trim().length() > 0) {
                aRejectedVer = Float.parseFloat(aRejVersionStr);
            } else {
                aRejectedVer = 0f;
            }

            // Exact float equality: with 2.1 rejected, a server at 2.1 shows no dialog, but 2.2
            // shows it again.
            if (this.itsServerVersion != aRejectedVer) {
                // Arguments are evaluated left to right, so getVerInfo has already set
                // itsToShowBtnPanel from the BTN line when its value is passed.
                UpdateMsgDialog aDlg = new UpdateMsgDialog(null,
                        getVerInfo(), true, this.itsToShowBtnPanel);
                // YES forces the update. LATER with "never remind" records the server version as
                // rejected, and any other answer returns false without recording anything.
                int aUsrResponse = aDlg.showDlg();
                if (aUsrResponse == UpdateMsgDialog.YES_OPTION) {
                    isForceUpdate = true;
                } else {
                    if (aUsrResponse == UpdateMsgDialog.LATER_OPTION
                            && aDlg.isRemindNever()) {
                        writeRejectedVer(this.itsServerVersion);
                    }
                }
            }
        }
        return isForceUpdate;
    }

    /**
     * isUpdateAvailable Method.
     */
    public boolean isUpdateAvailable() {
        // Same server read as compareVersions but with no dialog or rejected-version check. For
        // example, server 1.5 against local 1.4 gives true, and equal versions give false.
        boolean isForceUpdate = false;
        float aLocalVer = 1.0f;
        float aRejectedVer = 1.0f;
        readServerVersion();
        aLocalVer = Float.parseFloat(getVersion(IApplication.RES_MSG
                .getString("APP_VER")));
        if (this.itsServerVersion > aLocalVer) {
            isForceUpdate = true;
        }
        return isForceUpdate;
    }

    /**
     * getVersion Method.
     */
    private String getVersion(String theVerType) {
        // Every line containing the key as a substring is checked and the last match wins. The
        // value is the text between the first and second "=", trimmed, so "APP_VER = 1.4" gives
        // "1.4". A missing file gives "".
        String aVerFileStr = "";
        aVerFileStr = this.itsUsrDir
                + this.itsFileSep
                + IApplication.RES_FILES.getString("DATA_FOLDER")
                + this.itsFileSep
                + IApplication.RES_FILES.getString("VERSION_FILE");

        File aFile = new File(aVerFileStr);
        String aVer = "";

        if (aFile.exists()) {
            try {
                BufferedReader aReader = new BufferedReader(new FileReader(
                        aFile));
                String aStr = "";

                while ((aStr = aReader.readLine()) != null) {
                    if (aStr.indexOf(theVerType) != -1) {
                        StringTokenizer aTokenizer = new StringTokenizer(
                                aStr, "=");

                        // A matching line with nothing after "=" throws here inside the try, and
                        // the value found so far, or "", is returned.
                        aTokenizer.nextToken();

                        aVer = aTokenizer.nextToken().trim();
                    }
                }

                aReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aVer;
    }

    /**
     * writeRejectedVer Method.
     */
    private void writeRejectedVer(float theRejectedVer) {
        // Reads user.dir rather than itsUsrDir; the constructor keeps the two equal on every
        // branch.
        String aUsrDir = System.getProperty("user.dir");
        String aFileSep = System.getProperty("file.separator");
        String aVerFileStr = aUsrDir + aFileSep
                + IApplication.RES_FILES.getString("DATA_FOLDER") + aFileSep
                + IApplication.RES_FILES.getString("VERSION_FILE");

        try {
            // The whole file is held in memory first, because opening the FileWriter below
            // truncates it.
            ArrayList aContentList = new ArrayList();
            BufferedReader aReader = new BufferedReader(new FileReader(
                    aVerFileStr));

            String aLine = null;

            while ((aLine = aReader.readLine()) != null) {
                aContentList.add(aLine);
            }

            aReader.close();
            BufferedWriter aBWriter = new BufferedWriter(
                    new FileWriter(aVerFileStr));

            aLine = "";

            for (int i = 0; i < aContentList.size(); i++) {
                aLine = (String) aContentList.get(i);
                // Only an existing rejected-version line is replaced, for example with "KEY =
                // 2.1". If no line holds the key, the file is rewritten unchanged and nothing is
                // recorded.
                if (aLine.indexOf(IApplication.RES_MSG
                        .getString("REJECTED_VERKEY")) != -1) {
                    aLine = IApplication.RES_MSG.getString("REJECTED_VERKEY")
                            + " = " + theRejectedVer;
                }

                aBWriter.write(aLine);
                aBWriter.newLine();
            }

            aBWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateConfigFile(boolean theForceUpdate,
            InternetSettings theInternetSettings) {

        InternetSettings aISettings = theInternetSettings;

        // Proxy lines are wanted only on a forced update whose settings have a proxy; otherwise
        // this is false.
        boolean aProxySet = theForceUpdate;
        if (theForceUpdate) {
            aProxySet = aISettings.isProxySet();
        }

        String aFileSep = System.getProperty("file.separator");
        String aConfigFile = "";

        // The config path follows the same OS_NAME branches as the launch methods, with the last
        // one under the user's Library cache.
        if (Application.OS_NAME == 0) {
            aConfigFile = System.getProperty("user.dir") + aFileSep
                    + "Java Web Start" + aFileSep
                    + IApplication.RES_FILES.getString("JWS_CFG_FILE");
        } else if (Application.OS_NAME == 2) {
            aConfigFile = System.getProperty("user.dir") + aFileSep
                    + "javaws" + aFileSep
                    + IApplication.RES_FILES.getString("JWS_CFG_FILE");
        } else {
            aConfigFile = System.getProperty("user.home") + aFileSep + "Library"
                    + aFileSep + "Caches" + aFileSep + "Java Web Start"
                    + aFileSep
                    + IApplication.RES_FILES.getString("JWS_CFG_FILE");
        }

        // A missing file gives an empty list, so there are no proxy lines to remove.
        ArrayList aConfigInfoList = readContents(new File(aConfigFile));

        String aLine = "";

        ArrayList aRemoveList = new ArrayList();

        boolean isProxySetInFile = false;
        for (int i = 0; i < aConfigInfoList.size(); i++) {
            aLine = (String) aConfigInfoList.get(i);
            // The flag is reset for each line, so after the loop it holds the result for the last
            // line only, and that value drives the add and write steps below.
            isProxySetInFile = false;
            if (aLine.indexOf("cfg.proxy") != -1) {
                isProxySetInFile = true;
            }

            // When no proxy is wanted, every line mentioning cfg.proxy is queued for removal.
            if (isProxySetInFile && !aProxySet) {
                aRemoveList.add(aConfigInfoList.get(i));
            }

        }

        // removeAll matches by equals, so every copy of a queued line goes.
        aConfigInfoList.removeAll(aRemoveList);
        if (!isProxySetInFile && aProxySet && aISettings.isProxySet()) {

            // Adds the manual proxy mode, host and port as three lines at the end of the list.
            aConfigInfoList.add("javaws.cfg.proxy.setting=MANUAL");

            aConfigInfoList.add("javaws.cfg.proxy.http="
                    + aISettings.getHost());

            aConfigInfoList.add("javaws.cfg.proxy.httpport="
                    + aISettings.getPort());

        }

        // The file is written only when the wanted proxy state and the flag differ. For example,
        // proxy wanted with a non-proxy last line writes the three added lines.
        if (aProxySet && !isProxySetInFile || !aProxySet && isProxySetInFile) {

            writeContents(new File(aConfigFile), aConfigInfoList);
        }
    }

    private InternetSettings readInternetSettingInfo(String theFilePath) {

        boolean isProxySet = false;
        InternetSettings aInternetSettings = null;
        ObjectInputStream aIn;
        try {
            // Deserializes a saved InternetSettings; any failure, including a missing file, yields
            // a new default instance instead of null.
            aIn = new ObjectInputStream(
                    new FileInputStream(theFilePath));
            aInternetSettings = (InternetSettings) aIn.readObject();

        } catch (Exception theExce) {

            aInternetSettings = new InternetSettings();
        }

        return aInternetSettings;
    }

    /**
     * getServerVersion Method.
     */
    public float getServerVersion() {
        return this.itsServerVersion;
    }

    /**
     * readServerVersion Method.
     */
    private void readServerVersion() {

        this.itsServerVersion = 1f;
        try {

            // Every server line is copied, each followed by "\n", to TEMP_VERSION_FILE, which
            // getVerInfo reads afterwards.
            DataInputStream aDataStream = new DataInputStream(
                    this.itsInputStream);
            String aOutputFileStr = this.itsUsrDir
                    + this.itsFileSep
                    + IApplication.RES_FILES.getString("DATA_FOLDER")
                    + this.itsFileSep
                    + IApplication.RES_FILES
                            .getString("TEMP_VERSION_FILE");
            FileWriter aWriter = new FileWriter(aOutputFileStr);
            String aLine = "";
            while ((aLine = aDataStream.readLine()) != null) {
                aWriter.write(aLine);
                aWriter.write("\n");
                // The last line containing the APP_VER key wins. parseFloat ignores surrounding
                // spaces, so "APP_VER = 2.1" sets 2.1.
                if (aLine.indexOf(IApplication.RES_MSG
                        .getString("APP_VER")) >= 0) {
                    this.itsServerVersion = Float
                            .parseFloat(parseBuildNo(aLine));
                }
            }

            aWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getVerInfo Method.
     */
    public String getVerInfo() {
        String aVersionFileStr = this.itsUsrDir
                + this.itsFileSep
                + IApplication.RES_FILES.getString("DATA_FOLDER")
                + this.itsFileSep
                + IApplication.RES_FILES.getString("TEMP_VERSION_FILE");
        String aMsg = "<HTML><BODY><B>"
                + IApplication.RES_MSG.getString("UPDATE_AVAILABLE")
                + "</B><BR><BR>";
        try {
            FileReader aReader = new FileReader(aVersionFileStr);
            BufferedReader aBReader = new BufferedReader(aReader);
            String aLine = "";
            String aDescription = "";
            String aURL = "";
            String aSize = "";

            // Keywords are tried in the order Description, Size, URL, BTN, so a line containing
            // two of them counts only for the first.
            while ((aLine = aBReader.readLine()) != null) {
                if (aLine.indexOf("Description") != -1) {
                    aDescription = parse(aLine);
                    aMsg += "Upgrade Description: " + aDescription + "<BR>";

                } else if (aLine.indexOf("Size") != -1) {
                    aSize = parse(aLine);

                    aMsg += "Download Size: " + aSize + "<BR>";

                } else if (aLine.indexOf("URL") != -1) {
                    aURL = parse(aLine);

                    aMsg += "More information is available at: <a href="
                            + aURL + ">" + aURL + "<BR>";

                } else if (aLine.indexOf("BTN") != -1) {
                    String aBtnPanelStr = parse(aLine);
                    // A non-numeric BTN value throws and is caught, so the message is returned
                    // without its closing tags.
                    this.itsToShowBtnPanel = Integer.parseInt(aBtnPanelStr
                            .trim());

                }
            }
            aMsg += "</body></html>";

            aBReader.close();
            aReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the temporary file cannot be read, only the header and heading are returned.
        return aMsg;
    }

    /**
     * parseBuildNo Method.
     */
    private String parseBuildNo(String theLine) {
        // Returns the text between the first and second "=" untrimmed, for example " 2.1" from
        // "APP_VER = 2.1"; a line with no "=" throws.
        StringTokenizer aTokenizer = new StringTokenizer(theLine, "=");
        aTokenizer.nextToken();
        return aTokenizer.nextToken();
    }

    /**
     * parse Method.
     */
    private String parse(String theLine) {
        // Everything after the first "=", so "Size=2 MB" gives "2 MB" and "a=b=c" gives "b=c".
        // With no "=", indexOf gives -1, the start becomes 0 and the whole line is returned.
        String aDescStr = theLine.substring(theLine.indexOf("=") + 1);
        return aDescStr;
    }

    /**
     * getUsrDir Method.
     */
    private String getUsrDir() {
        String aUserHome = System.getProperty("user.home");
        String aInstallPath = "";
        String aFileSep = System.getProperty("file.separator");
        // The install path is read from a file in the Mac Web Start cache, under the server path.
        String aPathFileStr = aUserHome + aFileSep + "Library" + aFileSep
                + "Caches" + aFileSep + "Java Web Start" + aFileSep + "Cache"
                + aFileSep + this.itsServerPath + aFileSep
                + IApplication.RES_FILES.getString("USERDIR_MAC_FILE");

        try {
            FileReader aReader = new FileReader(aPathFileStr);
            BufferedReader aBReader = new BufferedReader(aReader);
            String aLine = null;

            while ((aLine = aBReader.readLine()) != null) {

                // Splitting on "=" and line breaks means a path that itself contains "=" is cut at
                // that point.
                StringTokenizer aTokenizer = new StringTokenizer(aLine,
                        "=\n\r");
                // An empty line throws here; reading stops and whatever path was already found is
                // returned.
                String aToken = aTokenizer.nextToken();
                if (aToken.trim().startsWith("user.dir")) {
                    aInstallPath = aTokenizer.nextToken().trim();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return aInstallPath;
    }

    /**
     * getLocalVer Method.
     */
    private float getLocalVer() throws Exception {
        String aVerFileStr = "";
        aVerFileStr = this.itsUsrDir
                + this.itsFileSep
                + IApplication.RES_FILES.getString("DATA_FOLDER")
                + this.itsFileSep
                + IApplication.RES_FILES.getString("VERSION_FILE");

        File aFile = new File(aVerFileStr);
        float aVer = 1.0f;

        if (aFile.exists()) {
            try {
                BufferedReader aReader = new BufferedReader(new FileReader(
                        aFile));
                // Only the first line is used and it must be a bare number; a missing file or a
                // parse failure gives 1.0.
                String aStr = aReader.readLine();
                aVer = Float.parseFloat(aStr);
                aReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aVer;
    }

    /**
     * updateStatus Method.
     */
    private void updateStatus(boolean theForceUpdate) {
        String aJNLPFileStr = "";

        // OS_NAME 0 and 2 use the "AL" JNLP in the install directory, and 1 uses the Mac cache.
        // Any other value leaves the path empty, so nothing is read and the write fails inside
        // writeContents.
        if ((Application.OS_NAME == 0)
                || (Application.OS_NAME == 2)) {
            aJNLPFileStr = this.itsUsrDir + this.itsFileSep + this.itsServerPath
                    + this.itsFileSep + "AL"
                    + IApplication.RES_FILES.getString("JNLP_FILENAME");
        } else if (Application.OS_NAME == 1) {
            aJNLPFileStr = this.itsaUsrHome + this.itsFileSep + "Library"
                    + this.itsFileSep + "Caches" + this.itsFileSep
                    + "Java Web Start" + this.itsFileSep + "Cache"
                    + this.itsFileSep + this.itsServerPath + this.itsFileSep
                    + "AL"
                    + IApplication.RES_FILES.getString("JNLP_FILENAME");
        }

        File aJNLPFile = new File(aJNLPFileStr);

        ArrayList aContentsList = readContents(aJNLPFile);
        String aLine = "";
        // Existing forcedUpdateCheck lines are dropped and one fresh line is appended at the end,
        // for example _default.forcedUpdateCheck=true.
        for (int i = 0; i < aContentsList.size(); i++) {
            aLine = (String) aContentsList.get(i);
            if (aLine.indexOf("forcedUpdateCheck") != -1) {
                aContentsList.remove(i);
            }

        }
        aContentsList.add("_default.forcedUpdateCheck=" + theForceUpdate);
        writeContents(aJNLPFile, aContentsList);
    }

    /**
     * writeContents Method.
     */
    private void writeContents(File theFile, ArrayList theContentsList) {
        try {
            // Truncates the file and writes each entry followed by the platform line separator;
            // failures are printed, not thrown.
            BufferedWriter aBWriter = new BufferedWriter(
                    new FileWriter(theFile));
            String aLine = "";

            for (int i = 0; i < theContentsList.size(); i++) {
                aLine = (String) theContentsList.get(i);
                aBWriter.write(aLine);
                aBWriter.newLine();
            }
            aBWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * readContents Method.
     */
    private ArrayList readContents(File theFile) {
        // Never returns null: a missing file gives an empty list, and a read error returns the
        // lines read so far.
        ArrayList aContentList = new ArrayList();
        try {
            BufferedReader aReader = null;

            if (theFile.exists()) {
                aReader = new BufferedReader(new FileReader(theFile));

                String aLine = null;

                while ((aLine = aReader.readLine()) != null) {
                    aContentList.add(aLine);
                }

                aReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aContentList;
    }

    public String getServerPath() {
        return this.itsServerPath;
    }

    /**
     * readServerPath Method.
     */
    private String readServerPath() {
        ClassLoader aClassLoader = this.getClass().getClassLoader();
        // A resource that cannot be found makes getResource return null, and getPath then throws
        // out of the constructor.
        String aLocation = aClassLoader.getResource(
                IApplication.RES_FILES.getString("TK_RESOURCE")).getPath();
        // A location without "http" means the code is not running from the Web Start cache, so the
        // working directory is used as the server path.
        if (aLocation.indexOf("http") == -1)
            return System.getProperty("user.dir");
        // Keeps the text from "http" onward, then cuts two trailing segments:
        // "/c/http/a/b/d/r.txt" gives "http/a/b/d/r.txt", then "http/a/b/d", then "http/a/b".
        aLocation = aLocation.substring(aLocation.indexOf("http"));
        aLocation = aLocation.substring(0, aLocation.lastIndexOf("/"));
        aLocation = aLocation.substring(0, aLocation.lastIndexOf("/"));

        return aLocation;
    }

    /**
     * unformatPath Method.
     */
    private String unformatPath(String thePath) {
        // Rebuilds a server URL from the segments of a Web Start cache path
        StringTokenizer aTokenizer = new StringTokenizer(thePath, "/");
        StringBuffer aPath = new StringBuffer();
        String aToken = "";
        while (aTokenizer.hasMoreTokens()) {
            aToken = aTokenizer.nextToken();

            if (aToken.indexOf("http") != -1) {
                aPath.append(aToken + "://");
            } else if (aToken.indexOf("premier") != -1) {
                aPath.append(aToken.substring(1) + "/");
            } else if (aToken.indexOf("P80") != -1) {
                aPath.append("");
            } else {
                // A segment shorter than two characters throws here.
                aPath.append(aToken.substring(2) + "/");
            }

        }
        // Removes the trailing "/" from the last segment; an empty input leaves nothing to delete
        // and throws.
        aPath.deleteCharAt(aPath.length() - 1);
        return aPath.toString();
    }

    /**
     * openConnection Method.
     */
    private boolean openConnection(String theServerPath) throws Exception {
        boolean isOnline = true;
        try {
            // Uses the project's own URL class, not java.net.URL. Any exception marks the server
            // offline and leaves itsInputStream unchanged.
            URL aUrl = new URL(theServerPath);
            this.itsInputStream = aUrl.openStream();
        } catch (Exception e) {
            isOnline = false;
            e.printStackTrace();
        }
        return isOnline;

    }

    public boolean isOnline() {
        // True until a checkUpdate call finds the server unreachable; it reflects the most recent
        // check.
        return this.isOnline;
    }

}
