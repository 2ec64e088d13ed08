package com.braderen.toolkit300.manager;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.data.InternetSettings;
import com.braderen.toolkit300.data.LoginInfo;
import com.braderen.toolkit300.data.TKAuthenticator;
import com.braderen.toolkit300.proxy.URL;
import com.braderen.toolkit300.proxy.manager.IURLManager;
import com.braderen.toolkit300.proxy.manager.StandardURLManager;
import com.braderen.toolkit300.utility.InstanceCreator;
import com.braderen.toolkit300.utility.InternetSettingDlg;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.ProxyUserNameDlg;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Holds the proxy and internet settings loaded from a serialized file and checks connectivity
 * through proxy handler classes. The shared instance comes from getISettingMgr.
 */
public class InternetSettingMng implements IInternetSettingMng {
    private static TKAuthenticator itsTKAuthenticator;

    private InternetSettings itsInternetSettings;

    private JFrame itsParentFrame;

    private String itsFilePath;

    private boolean itsStatus = false;

    private String itsProxyDlgHelpIndex = "";

    private String itsUserNameDlgHelpIndex = "";

    /**
     * Set to true by showISettingDlg. The constructor sets it from its argument.
     */
    private boolean itsUserPWDlgVisible;

    ProgressDlg itsProgressDlg;

    /**
     * String to have Proxy Handler Names.
     */
    static String itsProxyNames[] = {
            "com.braderen.toolkit300.proxy.manager.StandardURLManager",
            "com.braderen.toolkit300.proxy.manager.NtlmURLManager" };

    private boolean itsOperationCancelled = false;

    public static InternetSettingMng itsISettingManager = null;

    /**
     * Connectivity status; 3 represents there is no network connectivity.
     */
    private static int itsConStatus = 3;
    
    /**
     * Flag to cater the direct/br. server connection check.
     */
    private boolean isDirectCon = false;

    /**
     * Instance of Proxy Handler class.
     */
    IURLManager itsHandler = null;
    
    /**
     * Flag value set when trying to connect to the local server urls.
     */
    boolean itsLocalServerStatus = false;
    
    /**
     * HTTP status code for an unavailable service. If found, a dialog box
     * informs the user.
     */
    String HTTP_UNAVAILABLE = "503";

    /**
     * Constructor
     * 
     * @param theFrame -
     *            Parent frame.
     * @param theFilePath -
     *            File Path where Setting Dialog's data is stored.
     */
    private InternetSettingMng(JFrame theFrame, String theFilePath) {
        this(theFrame, theFilePath, true);
    }

    /**
     * Constructor
     * 
     * @param theFrame -
     *            Parent frame.
     * @param theFilePath -
     *            File Path where Setting Dialog's data is stored.
     * @param theUserPWDlgVisible -
     *            whether the User Password dialog is visible.
     */
    private InternetSettingMng(JFrame theFrame, String theFilePath,
            boolean theUserPWDlgVisible) {
        itsParentFrame = theFrame;
        itsFilePath = theFilePath;
        itsUserPWDlgVisible = theUserPWDlgVisible;

        // - Reading internet settings stored in the hard disk.
        itsInternetSettings = readInternetSettings(itsFilePath);
    }

    /**
     * Method to show Internet Setting Dialog.
     * 
     * @param theFrame -
     *            Parent frame.
     */
    public void showISettingDlg(JFrame theFrame) {
        itsParentFrame = theFrame;
        itsUserPWDlgVisible = true;

        // The dialog receives this manager, so it can read or change the manager's state while it
        // is open.
        InternetSettingDlg aDlg = new InternetSettingDlg(itsParentFrame,
                itsProxyDlgHelpIndex, this);

        int aOption = aDlg.showDlg();

        if (aOption == JOptionPane.YES_OPTION) {
            itsInternetSettings = aDlg.getInternetSettings();
            
            // - Writing the internet settings in the hard disk.
            if (itsInternetSettings.isProxySet()) {
                writeInternetSettings(itsFilePath);
            }
        }
    }

    /**
     * Method to show the proxy user name dialog.
     */
    public int showUserPWDlg() {
        // Needs itsHandler to be set already by verifyConnectivity or verifyProxyServer. Otherwise
        // this call fails with a null pointer.
        itsProgressDlg = itsHandler.getProgressDlg();

        ProxyUserNameDlg aDlg = new ProxyUserNameDlg(itsProgressDlg,
                itsUserNameDlgHelpIndex, itsInternetSettings.getLoginInfo());
        int aOption = aDlg.showDlg();

        if (aOption == JOptionPane.YES_OPTION) {
            LoginInfo aLoginInfo = aDlg.getLoginInfo();

            itsInternetSettings.setLoginInfo(aLoginInfo);

            // - Writing the internet settings in the hard disk.
            writeInternetSettings(itsFilePath);
        }

        return aOption;
    }

    /**
     * Method to return status in the User Password dialog is visible or not.
     * 
     * @return boolean - returns status in the User Password dialog is visible
     *         or not.
     */
    public boolean getUserPWDlgVisible() {
        return itsUserPWDlgVisible;
    }

    /**
     * Method to set status value.
     * 
     * @param theStatus -
     *            PROXY setting status.
     */
    public void setStatus(boolean theStatus) {
        itsStatus = theStatus;
    }

    /**
     * Method to return status.
     */
    public boolean getStatus() {
        return itsStatus;
    }

    /**
     * Method to get whether the internet settings are stored already in the
     * hard disk or not.
     * 
     * @param theFilePath -
     *            File Path where Setting Dialog's data is stored.
     * @return InternetSettings - returns whether the internet settings are
     *         stored in the hard disk if yes the values.
     */
    public InternetSettings readInternetSettings(String theFilePath) {
        // This default is returned whenever the file is missing, unreadable, or of the wrong type,
        // because every exception is swallowed.
        InternetSettings aInternetSettings = new InternetSettings();

        try {
            ObjectInputStream aIn = new ObjectInputStream(new FileInputStream(
                    theFilePath));

            aInternetSettings = (InternetSettings) aIn.readObject();

            // Login details not marked for persistence are dropped, replaced by an empty
            // LoginInfo.
            if (!aInternetSettings.getLoginInfo().isPersistanceAllow()) {
                aInternetSettings.setLoginInfo(new LoginInfo());
            }

            aIn.close();
        } catch (Exception theExce) {
        }

        return aInternetSettings;
    }

    /**
     * Method to write Internet settings in the hard disk.
     * 
     * @param theFilePath -
     *            File Path where Setting Dialog's data is stored.
     */
    private void writeInternetSettings(String theFilePath) {
        try {
            // This overwrites the whole file with the current settings object.
            ObjectOutputStream aOut = new ObjectOutputStream(
                    new FileOutputStream(theFilePath));

            aOut.writeObject(itsInternetSettings);

            aOut.close();
        } catch (IOException theExce) {
            theExce.printStackTrace();
        }
    }

    /**
     * Method to return the Internet Settings.
     * 
     * @retrun InternetSettings - Internet Settings Object
     */
    public InternetSettings getInternetSettings() {
        return itsInternetSettings;
    }

    /**
     * Method to set Proxy Dialog Help's Index file name.
     * 
     * @param theProxyDlgHelpIndex -
     *            Proxy Dialog Help's Index file name.
     */
    public void setProxyDlgHelpIndex(String theProxyDlgHelpIndex) {
        itsProxyDlgHelpIndex = theProxyDlgHelpIndex;
    }

    /**
     * Method to set User Name Dialog Help's Index file name.
     * 
     * @param theUserNameDlgHelpIndex -
     *            User Name Dialog Help's Index file name.
     */
    public void setUserNameDlgHelpIndex(String theUserNameDlgHelpIndex) {
        itsUserNameDlgHelpIndex = theUserNameDlgHelpIndex;
    }

    /**
     * Method to return Parent Frame object.
     * 
     * @return JFrame - Parent Frame object.
     */
    public JFrame getParentFrame() {
        return itsParentFrame;
    }

    /**
     * Method to return User Name Dialog Help's Index file name.
     * 
     * @return String - User Name Dialog Help's Index file name.
     */
    public String getUserNameDlgHelpIndex() {
        return itsUserNameDlgHelpIndex;
    }

    /**
     * Method to verify internet connectivity.
     * 
     * @return boolean - connectivity is verified or not.
     */
    private boolean verifyConnectivity() {
        // Uses the handler saved from the last proxy connection if there was one. Otherwise it
        // searches through all handlers.
        boolean aVerify = false;

        // A status that is already true skips every check.
        if (!itsStatus) {
            if (getInternetSettings().getIsProxySetPrev()) {
                // Reflection mechanism to create objects of any proxy handler
                // class.
                Class[] aArgsType = { InternetSettingMng.class };
                Object[] aArgsValues = { this };

                // The saved handler class name is created by reflection with this manager as its
                // only constructor argument.
                itsHandler = (IURLManager) InstanceCreator.createObj( 
                        getInternetSettings().getProxyHandlerName(),
                        aArgsValues, aArgsType);

                try {
                    aVerify = itsHandler.verifyProxy();
                } catch (UnknownHostException theUHE) {
                    int aInt = JOptionPane.showConfirmDialog(
                            new GeneralParentFrame(), IApplication.RES_MSG
                                    .getString("PROXY_DISCONNECT")
                                    + "\n"
                                    + IApplication.RES_MSG
                                            .getString("CURR_PROXY_SETTINGS_MSG")
                                    + "\n"
                                    + "Host: "
                                    + getISettingMgr()
                                            .getInternetSettings().getHost()
                                    + ", "
                                    + "Port: "
                                    + getISettingMgr()
                                            .getInternetSettings().getPort()
                                    + "\n"
                                    + IApplication.RES_MSG
                                            .getString("PROXY_VERIFY"),
                            (String) Application.PROD_INFO_HASHMAP
                                    .get("appTitle"), JOptionPane.YES_NO_OPTION);

                    if (aInt == JOptionPane.YES_OPTION) {
                        // After the dialog closes, aVerify stays false even if new settings were
                        // accepted.
                        showISettingDlg(new GeneralParentFrame());
                    } else {
                        setConStatus(3);
                    }
                } catch (IOException theIOE) {
                }
            } else {
                aVerify = verifyProxyServer();
            }
        } else {
            aVerify = true;
        }

        // This only ever raises itsStatus to true, never clears it.
        if (aVerify) {
            itsStatus = aVerify;
        }

        return aVerify;
    }

    /**
     * Method to tell operation is cancelled or not.
     * 
     * @return boolean - operation is cancelled or not.
     */
    public boolean isOperationCancelled() {
        return itsOperationCancelled;
    }

    /**
     * Method to set boolean value depending upon the operation cancel.
     * 
     * @param theCancelStatus -
     *            boolean value to operation cancel.
     */
    public void setOperationCancelled(boolean theCancelStatus) {
        itsOperationCancelled = theCancelStatus;
    }

    /**
     * Method to check connection present or not.
     * It used to check and take decision about the connection
     * 
     * @return boolean - connection or no connection.
     */
    public boolean verifyConnection() {
        boolean aVerified = false;

        // Once itsStatus is true, later calls return true at once without checking again.
        if (!itsStatus) {
            // If Before connection was Direct
            if (!getInternetSettings().getIsProxySetPrev()) {
                // This test is always true here because of the outer check.
                if (!itsStatus) {
                    aVerified = checkDirectConnection();
                }

                if (!aVerified) { // If there is no direct connection
                    // isDirectCon is never set to true in this class, so the prompt is always
                    // shown when the direct check fails.
                    if(!isDirectCon) {
	                    //If the server is not availablereturn the control.
	                    int aInt = JOptionPane.showConfirmDialog(
	                            new GeneralParentFrame(),
	                            IApplication.RES_MSG
	                                    .getString("PROXY_DISCONNECT_OPTION"),
	                            (String) Application.PROD_INFO_HASHMAP
	                                    .get("appTitle"), JOptionPane.YES_NO_OPTION);
	
	                    if (aInt == JOptionPane.YES_OPTION) {
	
	                        // Show the InternetSetting dialog
	                        showISettingDlg(new GeneralParentFrame());
	                        // Whatever the settings dialog left in itsStatus becomes the result.
	                        aVerified = itsStatus;
	
	                    } else {
	                        setConStatus(3);
	                    }
                    }
                } else {
                    itsStatus = aVerified;
                }
            } else { // If Before connection was via some proxy
                aVerified = verifyConnectivity();
            }

        } else { // If already exist
            aVerified = itsStatus;
        }

        return aVerified;
    }
    
    /**
     * Method to check direct internet connection
     * 
     * @return boolean -status of connection.
     */
    public boolean checkDirectConnection(){
        // Resets the shared status first, so any failure leaves it false.
        itsStatus = false;
        IURLManager aHandler = new StandardURLManager(this);
        
        try {
        	itsStatus = aHandler.verifyProxy();
        } catch (UnknownHostException theUhe) {
        	// An IOException other than an unknown host leaves isDirectCon as it was.
        	isDirectCon = false;
        } catch (IOException theIOE) {
        }
        
        return itsStatus;
    }

    /**
     * Method to find a proxy handler through which a connection exists.
     * 
     * @return boolean - status of connection.
     * */
    public boolean verifyProxyServer() {

        List aProxyList = new ArrayList();
        String aProxyHandlerName = "";
        int i = 0;

        for (i = 0; i < itsProxyNames.length; i++) {
            aProxyList.add(itsProxyNames[i]);
        }

        // Reflection mechanism to create objects of any proxy handler class.
        Class[] aArgsType = { InternetSettingMng.class };
        Object[] aArgsValues = { this };

        boolean aStatus = false;

        boolean aCheckNext = true;

        // Tries each handler in order. Any exception stops the search at once, with no later
        // handlers tried.
        for (i = 0; i < aProxyList.size(); i++) {
            itsStatus = false;

            itsHandler = (IURLManager) InstanceCreator.createObj(
                    (String) aProxyList.get(i), aArgsValues, aArgsType);

            // aCheckNext is only cleared just before a break, so this early return can never run.
            if (!aCheckNext) {
                return aStatus;
            }

            try {
                aStatus = itsHandler.verifyProxy();
            } catch (UnknownHostException uhe) {

                aCheckNext = false;
                aStatus = false;

                break;
            } catch (IOException ie) {

                aCheckNext = false;
                aStatus = false;

                break;
            }

            itsStatus = aStatus;

            if (aStatus) {
                // Saves the winning handler so later calls to verifyConnectivity can reuse it.
                // This is not written to disk here.
                itsInternetSettings.setProxyHandlerName((String) aProxyList.get(i));

                itsInternetSettings.setIsProxySetPrev(aStatus);
                itsStatus = true;

                break;
            }
        }

        if (itsStatus) {           
            JOptionPane.showMessageDialog(
                    new GeneralParentFrame(),
                    IApplication.RES_MSG.getString("PROXY_CONNECT"),
                    (String) Application.PROD_INFO_HASHMAP.get("appTitle"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else if (!itsOperationCancelled) {
           
            JOptionPane.showMessageDialog(new GeneralParentFrame(),
                    IApplication.RES_MSG.getString("PROXY_DISCONNECT"),
                    (String) Application.PROD_INFO_HASHMAP.get("appTitle"),
                    JOptionPane.ERROR_MESSAGE);
        } else {
            // A cancelled operation hides the failure message, and the flag is cleared so it
            // affects only one search.
            itsOperationCancelled = false;
        }

        // Making sure that proxy settings are correct by opening the test URL.
        if (aStatus) {
            try {
                String aReadUrl = "";
                URL aUrl = new URL(IApplication.RES_FILES.getString("PROXY_TEST_URL"));
                
                // The stream is opened to test the proxy but never read or closed, and failures
                // are only printed.
                aUrl.openStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aStatus;
    }

    // Getting instance of this class
    public static InternetSettingMng getISettingMgr() {
        // Lazy singleton with no synchronization, so calls must not race from more than one
        // thread.
        if (itsISettingManager == null) {
            String aSeparator = System.getProperty("file.separator");
            // The settings file path is the working directory, then the data folder, then the file
            // name, all from resources.
            String aFileName = System.getProperty("user.dir") + aSeparator
                    + IApplication.RES_FILES.getString("DATA_FOLDER")
                    + aSeparator
                    + IApplication.RES_FILES.getString("INTERNET_SETT_FILE");

            itsISettingManager = new InternetSettingMng(null, aFileName);
            itsISettingManager .setProxyDlgHelpIndex(IApplication.RES_FILES
                    .getString("INTERNET_SET_HELP_INDEX")
                    + ".htm");
            itsISettingManager .setUserNameDlgHelpIndex(IApplication.RES_FILES
                    .getString("INTERNET_SET_HELP_INDEX")
                    + ".htm");
            
            //Setting instance of this class while iniating the InternetSettingMng class
            URL.setISettingMng(itsISettingManager);
        }

        return itsISettingManager;
    }
    
    /**
     * Method to update connectivity status
     * @param theConStatus- int parameter.
     */
    public void setConStatus(int theConStatus) {
        itsConStatus = theConStatus;
    }

    /**
     * Method to return itsConStatus.
     * @return int - value of itsConStatus.
     */
    public int getConStatus() {
        return itsConStatus;
    }

    /**
     * Method to return File path  which is used to store the proxy settings. 
     * @return String - value of File path.
     */
    public String getFilePath() {
        return itsFilePath;
    }
    
    /**
     * Opens the URL on a worker thread while a progress dialog with its cancel button disabled
     * waits for it. Returns whether a stream was obtained.
     */
    public boolean verifyLocalResource(boolean isToShowMsg, String theTitle,
            final String theURLStr) {
        final IProgressBarModel aProgressBarModel = new DefaultProgressBarModel();

        itsProgressDlg = new ProgressDlg(itsParentFrame, aProgressBarModel,
                theTitle, false);
        itsProgressDlg.disableCancelBtn();

        Thread aThread = new Thread() {
            public void run() {
                try {
                    com.braderen.toolkit300.proxy.URL aURL = new com.braderen.toolkit300.proxy.URL(
                            theURLStr);
                    InputStream aStream = aURL.openStream();

                    if (aStream == null) {
                        itsLocalServerStatus = false;
                    } else {
                        itsLocalServerStatus = true;
                        aStream.close();
                    }

                } catch (java.net.UnknownHostException uhe) {
                    itsLocalServerStatus = false;
                    System.out
                            .println("This is an UnknownHostException  ...In the InternetSettingMng..."
                                    + uhe.getMessage());
                } catch (IOException ioe) {
                    String aStr = ioe.getMessage();
                    System.out
                            .println("In the InternetSettingMng ...Exception : "
                                    + aStr);
                    // A "503" anywhere in the exception message is treated as the local server
                    // being unavailable, and the user is told.
                    if (aStr != null && aStr.indexOf(HTTP_UNAVAILABLE) != -1) {
                        JOptionPane.showMessageDialog(
                                itsProgressDlg,
                                IApplication.RES_MSG
                                        .getString("LOCAL_SERVER_ERR_MSG"),
                                (String) Application.PROD_INFO_HASHMAP
                                        .get("appTitle"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                    itsLocalServerStatus = false;
                } catch (Exception theExcep) {
                    theExcep.printStackTrace();
                    itsLocalServerStatus = false;
                    System.out.println("ISA - Proxy ...");
                }

                // Signals the progress dialog to finish. It runs on every path, because all
                // exceptions are caught above.
                aProgressBarModel.setDone();
            }
        };

        aThread.start();

        // The result is read after showDlg returns, so this depends on the dialog blocking until
        // setDone is called.
        itsProgressDlg.showDlg();
        return itsLocalServerStatus;
    }
}
