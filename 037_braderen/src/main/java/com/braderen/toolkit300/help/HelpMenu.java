/*
 * Builds a Swing Help menu whose items open web pages, run the registration check, check for
 * updates and show the about box. Which items appear depends on Application.MODE,
 * Application.OS_NAME, RegistrationManager's bonus-registration flag and the online-tour
 * constructor flag. Both constructors store their arguments and then call init. init first
 * resolves the image paths into the static URL fields and then creates each nested action; the
 * action constructors read those static fields, so they must be built after that lookup. The
 * Register and update actions call back into the enclosing menu's register and checkUpdate.
 * checkUpdate runs the update check on a worker thread while a progress dialog is shown, and may
 * then rewrite the version file through updateVerInfo or writeRejectedVer.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.ICrypt;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.mail.MailManager;
import com.braderen.toolkit300.updater.JWSLauncher;
import com.braderen.toolkit300.updater.UpdateMsgDialog;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 *  The help menu. Among other standard items, it contains Register and Update
 *  items.
 *
 */
public class HelpMenu extends PMenu {
  /**
   *  This attribute will hold the path for help picture.
   */
  private String itsHelpImage = IApplication.RES_FILES.getString("HELP_IMAGE");

  /**
   *  This attribute will hold the path for online tour picture.
   */
  private String itsOnlineTourImage = IApplication.RES_FILES.
      getString("EMPTY_IMAGE");

  /**
   *  This attribute will hold the path for home page picture.
   */
  private String itsHomePageImage = IApplication.RES_FILES.getString(
      "HOMEPAGE_IMAGE");

  /**
   *  This attribute will hold the path for request feature picture.
   */
  private String itsReqFeatureImage = IApplication.RES_FILES.
      getString("EMPTY_IMAGE");

  /**
   *  This attribute will hold the path for about box picture.
   */
  private String itsAboutBoxImage = IApplication.RES_FILES.getString(
      "EMPTY_IMAGE");

  /**
   *  This attribute will hold the path for register picture.
   */
  private String itsRegisterImage = IApplication.RES_FILES.getString(
      "EMPTY_IMAGE");

  /**
   *  This attribute will hold the path for check update picture.
   */
  private String itsCheckUpdateImage = IApplication.RES_FILES.getString(
      "EMPTY_IMAGE");

  /**
   *  This attribute will hold the path for empty picture.
   */
  private String itsEmptyImage = IApplication.RES_FILES.getString(
      "EMPTY_IMAGE");

  /**
   *  This attribute will hold the path for help icon.
   */
  private URL itsHelpURL;

  /**
   *  This attribute will hold the online tour address.
   */
  URL itsOnlineTourURL;
  /**
   * Text of the online tour item; the seven-argument constructor replaces this default with the
   * caller's label.
   */
  private String itsOnlineTourLabel = "Online Tour";

  /**
   *  This attribute will hold the path for home page icon.
   */
  private static URL itsHomePageURL;

  /**
   *  This attribute will hold the path for request feature icon.
   */
  private static URL itsReqFeatureURL;

  /**
   *  This attribute will hold the path for about box icon.
   */
  private static URL itsAboutBoxURL;
  /**
   * Like the other static URL fields, this is set in init and read by the nested action
   * constructors for their icons; because it is static, each HelpMenu built replaces the value for
   * all instances.
   */
  private static URL itsCheckUpdateURL;
  private static URL itsRegisterURL;
  /**
   * Icon for the Order Now and Renew Maintenance submenus and for actions that take no image
   * choice, loaded from the EMPTY_IMAGE resource path.
   */
  private static URL itsEmptyImageURL;
  /**
   * When true, init picks the action constructors that add an icon; when false, it builds
   * text-only items, except for actions that always carry the empty image.
   */
  private boolean isImageShown;
  /**
   * Kept so register can disable the Register item after the check returns 3, in addition to init
   * disabling it at build time when Application.MODE is 3.
   */
  private RegisterAction itsRegisterAction;

  /**
   * a flag to indicate whether to show online tour menu item or not
   */
  private boolean isToShowOnlineTour = false;
  
  /**
   * Holds the Help menu item.
   */
  private PMenuItem itsHelpMenuItem;

  /**
   *  holds the frame that contains the help menu.
   */
  JFrame itsTopFrame = null;

  /**
   *  This constructor creates the help menu without the Online Tour menu item.
   *
   *@param  theTopFrame  holds the main frame that contains the Help menu.
   */

  public HelpMenu(JFrame theTopFrame, String theHelpMenu,
      boolean isImageShown) {
    // With this constructor the online tour stays hidden: isToShowOnlineTour keeps its false
    // default and itsOnlineTourURL stays null.
    super(theHelpMenu);
    this.itsTopFrame = theTopFrame;
    this.isImageShown = isImageShown;
    // init must run after the fields above are set, because it reads isImageShown to choose every
    // action's constructor.
    init();
  }

  /**
   *  This constructor creates the help menu, with the Online Tour menu item
   *  if isToShowOnlineTour is set.
   *
   *@param  theTopFrame  holds the main frame that contains the Help menu.
   */
  public HelpMenu(JFrame theTopFrame, String theHelpMenu, boolean isImageShown,
      URL theOnlineTourURL, String theOnlineTourImage,
      boolean isToShowOnlineTour,
      String theOnlineTourLabel) {
    super(theHelpMenu);
    this.itsTopFrame = theTopFrame;
    this.isImageShown = isImageShown;
    // The URL is only read when the tour item is clicked, so it is stored as given.
    this.itsOnlineTourURL = theOnlineTourURL;
    // Replaces the default EMPTY_IMAGE path; init resolves it through the class loader for the
    // tour icon.
    this.itsOnlineTourImage = theOnlineTourImage;
    this.isToShowOnlineTour = isToShowOnlineTour;
    Debug.println("In Constructor TK " + isToShowOnlineTour);
    this.itsOnlineTourLabel = theOnlineTourLabel;
    // Called last so the tour flag, URL, image and label are all in place when the items are
    // built.
    init();
  }

  /**
   *  This method initializes the help menu.
   */
  protected void init() {
    // All image paths are resolved as class-path resources; a path that is not found gives a null
    // URL.
    ClassLoader aClassLoader = getClass().getClassLoader();
    itsHelpURL = aClassLoader.getResource(itsHelpImage);
    // These static fields must be filled before any nested action is constructed below, since
    // those constructors read them for their icons.
    itsHomePageURL = aClassLoader.getResource(itsHomePageImage);
    itsReqFeatureURL = aClassLoader.getResource(itsReqFeatureImage);
    itsAboutBoxURL = aClassLoader.getResource(itsAboutBoxImage);
    itsRegisterURL = aClassLoader.getResource(itsRegisterImage);
    itsCheckUpdateURL = aClassLoader.getResource(itsCheckUpdateImage);
    itsEmptyImageURL = aClassLoader.getResource(itsEmptyImage);
    Debug.println("In Constructor init() TK " + isToShowOnlineTour);
    this.setMnemonic(KeyEvent.VK_H);
    AbstractAction helpContentAction;
    // Both branches give an action with the Contents label; the first also adds the help image as
    // its icon.
    if (isImageShown)
      helpContentAction = new AbstractAction(IApplication.RES_LABEL.getString(
          "Contents"), new ImageIcon(itsHelpURL)) {
        public void actionPerformed(ActionEvent e) {
        }

      };
    else

      helpContentAction = new AbstractAction(IApplication.RES_LABEL.getString(
          "Contents")) {
        public void actionPerformed(ActionEvent e) {
        }

      };

    PMenuItem aMenuItem = new PMenuItem(helpContentAction);
    this.add(aMenuItem);
    aMenuItem.setMnemonic(KeyEvent.VK_C);
    // F1 becomes the shortcut for Contents only when Application.OS_NAME is not 1; the About item
    // at the end follows the same test.
    if (Application.OS_NAME != 1)
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    // The tour icon comes from itsOnlineTourImage, which is the EMPTY_IMAGE path unless the
    // seven-argument constructor supplied another.
    URL aImageURL = aClassLoader.getResource(itsOnlineTourImage);
    AbstractAction aOnlineTourAction = new AbstractAction(itsOnlineTourLabel,
        new ImageIcon(aImageURL)) {
      //This method displays the online tour.
      public void actionPerformed(ActionEvent theEvent) {

        try {

          // itsOnlineTourURL is read at click time, so the tour opens whatever address the field
          // holds then; a failure is printed and the menu carries on.
          SiteLauncher.displaySite(itsOnlineTourURL.toString());
        }
        catch (Exception theExcep) {
          theExcep.printStackTrace();
        }

      }
      //End of actionPerformed( ActionEvent ).
    };
    //End of AbstractAction of the onlineTour item.
    aMenuItem = new PMenuItem(aOnlineTourAction);
    // The tour item is always built but only added when isToShowOnlineTour is true, so the
    // three-argument constructor's null URL is never clicked.
    aMenuItem.setMnemonic(KeyEvent.VK_O);
    if (isToShowOnlineTour) {
        this.add(aMenuItem);
      }
    this.addSeparator();

    // The Register action is kept in a field rather than a local because register later disables
    // it.
    if (isImageShown)
      itsRegisterAction = new RegisterAction(this, true);
    else
      itsRegisterAction = new RegisterAction(this);

    aMenuItem = new PMenuItem(itsRegisterAction);
    // Disabling the action, not just the item, greys out every component that uses it.
    if (Application.MODE == 3)
      itsRegisterAction.setEnabled(false);

    this.add(aMenuItem);
    aMenuItem.setMnemonic(KeyEvent.VK_E);

    UpdateCheckAction aUpdateCheckAction;
    if (isImageShown)
      aUpdateCheckAction = new UpdateCheckAction(this, true);
    else
      aUpdateCheckAction = new UpdateCheckAction(this);
    aMenuItem = new PMenuItem(aUpdateCheckAction);
    this.add(aMenuItem);
    aMenuItem.setMnemonic(KeyEvent.VK_U);
    this.addSeparator();

    HomePageAction aHomePageAction;
    if (isImageShown)
      aHomePageAction = new HomePageAction(this, true);
    else
      aHomePageAction = new HomePageAction(this);
    aMenuItem = new PMenuItem(aHomePageAction);
    this.add(aMenuItem);
    aMenuItem.setMnemonic(KeyEvent.VK_P);

    // My Home appears only when Application.MODE is 3; its constructor also builds an activation
    // model from the public key file path.
    if (Application.MODE == 3) {
      MyHomeAction aMyHomeAction;
      if (isImageShown)
        aMyHomeAction = new MyHomeAction(this, true);
      else
        aMyHomeAction = new MyHomeAction(this);
      aMenuItem = new PMenuItem(aMyHomeAction);
      this.add(aMenuItem);
      aMenuItem.setMnemonic(KeyEvent.VK_M);
    }

    RequestFeatureAction aRequestFeatureAction;
    if (isImageShown)
      aRequestFeatureAction = new RequestFeatureAction(this, true);
    else
      aRequestFeatureAction = new RequestFeatureAction(this);
    aMenuItem = new PMenuItem(aRequestFeatureAction);
    this.add(aMenuItem);
    aMenuItem.setMnemonic(KeyEvent.VK_R);
    this.addSeparator();

    // Order Now shows for MODE 1 or 2, or for any mode with a bonus registration. The next two
    // blocks need MODE 3 without a bonus registration. So with MODE 3 and a bonus registration
    // only Order Now appears, and with MODE 3 and none only Renew Maintenance and Order Second
    // License appear.
    if (Application.MODE == 1
        || Application.MODE == 2
        || RegistrationManager.getInstance().isBonusRegistration()) {
      PMenu aSubMenu = new PMenu("Order Now");
      aSubMenu.setMnemonic(KeyEvent.VK_N);
      aSubMenu.setIcon(new ImageIcon(itsEmptyImageURL));
      OrderNowOnlineAction aOrderNowOnlineAction = new
          OrderNowOnlineAction(this);
      aMenuItem = new PMenuItem(aOrderNowOnlineAction);
      aMenuItem.setMnemonic(KeyEvent.VK_O);
      aSubMenu.add(aMenuItem);
      OrderNowOfflineAction aOrderNowOfflineAction = new
          OrderNowOfflineAction(this);
      aMenuItem = new PMenuItem(aOrderNowOfflineAction);
      aMenuItem.setMnemonic(KeyEvent.VK_F);
      aSubMenu.add(aMenuItem);
      this.add(aSubMenu);
    }
    if (Application.MODE == 3 &&
        !RegistrationManager.getInstance().isBonusRegistration()) {
      // Days remaining are read once and used for both renewal items.
      int aDaysRemaining = RegistrationManager.getInstance().
          getNumDaysRemaining();

      PMenu aSubMenu = new PMenu("Renew Maintenance");
      aSubMenu.setMnemonic(KeyEvent.VK_M);
      aSubMenu.setIcon(new ImageIcon(itsEmptyImageURL));
      RenewMaintenanceOnlineAction aRenewMaintenanceOnlineAction = new
          RenewMaintenanceOnlineAction(this);
      aMenuItem = new PMenuItem(aRenewMaintenanceOnlineAction);
      aMenuItem.setMnemonic(KeyEvent.VK_O);
      aSubMenu.add(aMenuItem);
      // Renewal is offered only near expiry: with 61 days left the item is disabled, and with 60
      // or fewer it stays enabled; the submenu itself stays enabled either way.
      if (aDaysRemaining > 60) aMenuItem.setEnabled(false);

      RenewMaintenanceOfflineAction aRenewMaintenanceOfflineAction = new
          RenewMaintenanceOfflineAction(this);
      aMenuItem = new PMenuItem(aRenewMaintenanceOfflineAction);
      aMenuItem.setMnemonic(KeyEvent.VK_F);
      aSubMenu.add(aMenuItem);
      if (aDaysRemaining > 60) aMenuItem.setEnabled(false);
      this.add(aSubMenu);
        }
    // Same test as the renewal block, asked of RegistrationManager again.
    if (Application.MODE == 3
        && !RegistrationManager.getInstance().isBonusRegistration()) {
      OrderSecLicenseAction aOrderSecLicenseAction = new
          OrderSecLicenseAction(this);
      aMenuItem = new PMenuItem(aOrderSecLicenseAction);
      aMenuItem.setMnemonic(KeyEvent.VK_S);
      this.add(aMenuItem);
    }

    // The About item and its separator are added only when Application.OS_NAME is not 1.
    if (Application.OS_NAME != 1) {

      this.addSeparator();
      AboutBoxAction aAboutBoxAction;
      if (isImageShown)
        aAboutBoxAction = new AboutBoxAction(this, true);
      else
        aAboutBoxAction = new AboutBoxAction(this);
      aMenuItem = new PMenuItem(aAboutBoxAction);
      this.add(aMenuItem);
      aMenuItem.setMnemonic(KeyEvent.VK_A);
    }
  }

  /**
   *  This method starts the registration check from the help menu.
   */
  private void register() {
    // The running flag and the top frame are handed to the manager first, so both are set when
    // checkRegistrationFromHelp runs.
    RegistrationManager aRMgr = RegistrationManager.getInstance();
    aRMgr.setAppRunning(true);
    aRMgr.setParentFrame(itsTopFrame);
    int aMode = aRMgr.checkRegistrationFromHelp();
    // A result of 3 disables this menu's Register item, and 2 opens the registration panel through
    // needRegistrationWithRegPanel; any other value does nothing further.
    if (aMode == 3)
      itsRegisterAction.setEnabled(false);
    else if (aMode == 2)
      aRMgr.needRegistrationWithRegPanel();
  }

  /**
   *  This method checks for any updates in the online repository.
   */
  private void checkUpdate() {
    // The model is shared between the worker thread and the progress dialog: the thread calls
    // setDone when it finishes and reads isIntrupted after the check returns.
    IProgressBarModel aProgressBarModel = new DefaultProgressBarModel();
    ProgressDlg aProgressDlg = new ProgressDlg(this.itsTopFrame,
        aProgressBarModel, "Checking for Upgrade....", false);
    // The check runs off the calling thread so that showDlg below can display progress while it
    // works.
    Thread aThread = new Thread() {
      public void run() {
        JWSLauncher aLauncher = new JWSLauncher();

        try {
          // A true result leads to the update dialog; false leads to one of two messages, chosen
          // by isOnline.
          boolean isUpdateAvailable = aLauncher.checkUpdate(false);
          // If the progress model reports an interruption once the check returns, the result is
          // dropped and no dialog is shown.
          if (aProgressBarModel.isIntrupted()) {
            isUpdateAvailable = false;
            aProgressBarModel.setDone();
            return;
          }
          // setDone is called before each dialog, so the progress model is finished before the
          // user is asked anything.
          if (isUpdateAvailable) {
            aProgressBarModel.setDone();
            UpdateMsgDialog aDlg = new UpdateMsgDialog(itsTopFrame,
                aLauncher.getVerInfo(), false, aLauncher.itsToShowBtnPanel);
            int aUsrResponse = aDlg.showDlg();
            // Accepting sets the version file's VER_KEY line to true and its rejected-version line
            // to 0, then shows the UPDATE_AVA_RESTARTAPP message.
            if (aUsrResponse == UpdateMsgDialog.YES_OPTION) {
              updateVerInfo(true);
              String aMsg = IApplication.RES_MSG.getString(
                  "UPDATE_AVA_RESTARTAPP");
              String aTitle = IApplication.RES_MSG.getString(
                  "UPDATE_AVAILABLE_TITLE");
              JOptionPane.showMessageDialog(itsTopFrame, aMsg, aTitle,
                  JOptionPane.INFORMATION_MESSAGE);
            }
            else if (aUsrResponse == UpdateMsgDialog.LATER_OPTION) {
              // Choosing later with the never-remind option set records the server's version as
              // rejected; choosing later without it changes nothing on disk.
              if (aDlg.isRemindNever())
                writeRejectedVer(aLauncher.getServerVersion());
            }
          }
          else {
            // With no update, isOnline picks between the no-update message and the
            // connection-refused message; each has a single OK button.
            if (aLauncher.isOnline()) {
              aProgressBarModel.setDone();
              String aMsg = IApplication.RES_MSG.getString(
                  "NO_UPDATE_AVAILABLE");
              String aTitle = IApplication.RES_MSG.getString(
                  "NO_UPDATE_AVAILABLE_TITLE");
              String[] aOptions = {
                  "OK"};
              JOptionPane.showOptionDialog(itsTopFrame, aMsg, aTitle,
                  JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                  null, aOptions, aOptions[0]);
            }
            else {
              aProgressBarModel.setDone();
              String aMsg = IApplication.RES_MSG.getString("CON_REFUSED");
              String aTitle = IApplication.RES_MSG.getString(
                  "CON_REFUSED_TITLE");
              String[] aOptions = {
                  "OK"};
              JOptionPane.showOptionDialog(itsTopFrame, aMsg, aTitle,
                  JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                  null, aOptions, aOptions[0]);
            }
          }
        }
        catch (Exception theExc) {
          theExc.printStackTrace();
          aProgressBarModel.setDone();
        }
        // Reached on every path except the interrupted early return, so setDone may run twice on a
        // path that already called it.
        aProgressBarModel.setDone();
      }

    };
    // The thread starts before showDlg so the check is already under way when the dialog opens.
    aThread.start();
    aProgressDlg.showDlg();
    if (aProgressBarModel.isIntrupted())
      return;

  } //End of  checkUpdate().

  /**
   * Rewrites the version file at user.dir, DATA_FOLDER, VERSION_FILE. Each line containing the
   * REJECTED_VERKEY text is replaced by that key, " = " and theRejectedVer; for 2.5f the line
   * becomes the key followed by " = 2.5".
   */
  final void writeRejectedVer(float theRejectedVer) {
    String aUsrDir = System.getProperty("user.dir");
    String aFileSep = System.getProperty("file.separator");
    String aVerFileStr = aUsrDir + aFileSep + IApplication.RES_FILES.getString(
        "DATA_FOLDER") + aFileSep + IApplication.RES_FILES.getString(
        "VERSION_FILE");
    try {
      ArrayList aContentList = new ArrayList();
      // The whole file is read and the reader closed before the FileWriter opens, because opening
      // the FileWriter truncates the file and its old lines would otherwise be lost.
      BufferedReader aReader = new BufferedReader(new FileReader(aVerFileStr));
      String aLine = null;
      while( (aLine = aReader.readLine()) != null) {
        aContentList.add(aLine);
      }
      aReader.close();
      BufferedWriter aBWriter = new BufferedWriter(new FileWriter(
          aVerFileStr));
      aLine = "";
      for (int i = 0; i < aContentList.size(); i++) {
        aLine = (String) aContentList.get(i);
        // Matching is by substring anywhere in the line, so each matching line is replaced and
        // other lines are copied unchanged; if no line matches, the file is rewritten as it was
        // and no key is added.
        if (aLine.indexOf(IApplication.RES_MSG.getString("REJECTED_VERKEY")) !=
            -1) {
          aLine = IApplication.RES_MSG.getString("REJECTED_VERKEY") + " = " +
              theRejectedVer;
        }
        aBWriter.write(aLine);
        aBWriter.newLine();
      }
      aBWriter.close();
    }
    catch (Exception e) {
      // A missing or unreadable file only prints the stack trace, and nothing is written in that
      // case.
      e.printStackTrace();
    }
  }

  /**
   * Uses the same read-then-rewrite as writeRejectedVer, but sets the VER_KEY line to " = " plus
   * theForceUpdate and resets the rejected-version line to " = 0". checkUpdate calls it with true
   * when the user accepts an update.
   */
  final void updateVerInfo(boolean theForceUpdate) {
    String aUsrDir = System.getProperty("user.dir");
    String aFileSep = System.getProperty("file.separator");
    String aVerFileStr = aUsrDir + aFileSep + IApplication.RES_FILES.getString(
        "DATA_FOLDER") + aFileSep + IApplication.RES_FILES.getString(
        "VERSION_FILE");
    try {
      ArrayList aContentList = new ArrayList();
      BufferedReader aReader = new BufferedReader(new FileReader(aVerFileStr));
      String aLine = null;
      while( (aLine = aReader.readLine()) != null) {
        aContentList.add(aLine);
      }
      aReader.close();
      BufferedWriter aBWriter = new BufferedWriter(new FileWriter(
          aVerFileStr));
      aLine = "";
      for (int i = 0; i < aContentList.size(); i++) {
        aLine = (String) aContentList.get(i);
        if (aLine.indexOf(IApplication.RES_MSG.getString("VER_KEY")) != -1) {
          aLine = IApplication.RES_MSG.getString("VER_KEY") + " = " +
              theForceUpdate;
        }
        // Both tests run on every line, the second on the possibly already replaced text, so a
        // line that matches both ends up as the REJECTED_VERKEY line with 0.
        if (aLine.indexOf(IApplication.RES_MSG.getString("REJECTED_VERKEY")) !=
            -1)
          aLine = IApplication.RES_MSG.getString("REJECTED_VERKEY") + " = 0";
        aBWriter.write(aLine);
        aBWriter.newLine();
      }
      aBWriter.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Added only when Application.MODE is 3 without a bonus registration; it always carries the
   * empty image icon.
   */
  private static class OrderSecLicenseAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    public OrderSecLicenseAction(HelpMenu theHelpMenu) {
      super("Order Second License", new ImageIcon(itsEmptyImageURL));
      helpMenu = theHelpMenu;
    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        // The PIEmail value comes from the security manager's response and is appended to the
        // address as the Email parameter; any exception ends the action with no message.
        String aUSerEmailID = (String) RegistrationManager.getInstance().
            getSecurityManager().getResponse().get("PIEmail");
        SiteLauncher.displaySite(
            "http://www.vendor.example/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?Email=" +
            aUSerEmailID + "&done=/jsp/customer/ordering/SecLicForm.jsp");
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Order Now submenu item for the online order form; it is built without an icon.
   */
  private static class OrderNowOnlineAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    public OrderNowOnlineAction(HelpMenu theHelpMenu) {
      super("Online");
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        SiteLauncher.displaySite(
            "http://www.vendor.example/jsp/customer/ordering/OrderingForm.jsp");
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Offline variant; it opens the same order form address with an added query parameter.
   */
  private static class OrderNowOfflineAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    public OrderNowOfflineAction(HelpMenu theHelpMenu) {
      super("Offline");
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        SiteLauncher.displaySite(
            "http://www.vendor.example/jsp/customer/ordering/OrderingForm.jsp?POOF=true");
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Built with the empty image icon; init disables its item when more than 60 days remain.
   */
  private static class RenewMaintenanceOnlineAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    public RenewMaintenanceOnlineAction(HelpMenu theHelpMenu) {
      super("Online", new ImageIcon(itsEmptyImageURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        // Uses the PIEmail entry of the security manager's response as the Email parameter; unlike
        // most actions here, a failure prints its stack trace.
        String aUSerEmailID = (String) RegistrationManager.getInstance().
            getSecurityManager().getResponse().get("PIEmail");
        SiteLauncher.displaySite(
            "http://www.vendor.example/servlet/com.pbi.crm.clientside.ValidateAMLoginInfoServlet?Email=" +
            aUSerEmailID);
      }
      catch (Exception theExcep) {
        theExcep.printStackTrace();
      }
    }
  }

  /**
   * Opens a PDF form for offline renewal; its item is disabled under the same 60-day rule as the
   * online one.
   */
  private static class RenewMaintenanceOfflineAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    public RenewMaintenanceOfflineAction(HelpMenu theHelpMenu) {
      super("Offline", new ImageIcon(itsEmptyImageURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        SiteLauncher.displaySite(
            "http://www.vendor.example/templates/Fax_form_AM.pdf");
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Both constructors label the item from the PBI_Homepage resource; the two-argument one also
   * adds the home page icon.
   */
  private static class HomePageAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    HomePageAction(HelpMenu theHelpMenu) {
      super(IApplication.RES_LABEL.getString("PBI_Homepage"));
      helpMenu = theHelpMenu;

    }

    HomePageAction(HelpMenu theHelpMenu, boolean isImageShown) {
      super(IApplication.RES_LABEL.getString("PBI_Homepage"),
          new ImageIcon(itsHomePageURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        SiteLauncher.displaySite(
            "http://" +
            (String) Application.PROD_INFO_HASHMAP.get("homepage"));

      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Constructing a MailManager is the whole action; any exception is dropped.
   */
  private static class GetInTouchAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    public GetInTouchAction(HelpMenu theHelpMenu) {
      super("Get In Touch", new ImageIcon(itsEmptyImageURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        new MailManager();
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Each constructor builds its own ActivationModel over a BCCrypt made from the public key file
   * path, so the model exists as soon as init creates the item rather than when it is clicked.
   */
  private static class MyHomeAction
      extends AbstractAction {

    ActivationModel itsActModel;
    private final HelpMenu helpMenu;

    MyHomeAction(HelpMenu theHelpMenu) {
      super(IApplication.RES_LABEL.getString("MY_HOME"));
      helpMenu = theHelpMenu;

      // The path is user.dir, the separator, DATA_FOLDER, the separator and PUB_KEY_FILE; the
      // nested String.valueOf calls only turn the buffer into its text.
      String aPublicKeyPath = (String.valueOf(String.valueOf( (new StringBuffer()).
          append(System.getProperty("user.dir")).append(System.
          getProperty("file.separator")).
          append(IApplication.RES_FILES.getString("DATA_FOLDER")).append(
          System.getProperty("file.separator")).
          append(IApplication.RES_FILES.getString("PUB_KEY_FILE")))));
      ICrypt aCrypt = new BCCrypt(aPublicKeyPath, 0);
      itsActModel = new ActivationModel(aCrypt);

    }

    /**
     * Same as the one-argument constructor but with the home page icon, so this item and the home
     * page item share that image.
     */
    MyHomeAction(HelpMenu theHelpMenu, boolean isImageShown) {
      super(IApplication.RES_LABEL.getString("MY_HOME"),
          new ImageIcon(itsHomePageURL));
      helpMenu = theHelpMenu;

      String aPublicKeyPath = (String.valueOf(String.valueOf( (new StringBuffer()).
          append(System.getProperty("user.dir")).append(System.
          getProperty("file.separator")).
          append(IApplication.RES_FILES.getString("DATA_FOLDER")).append(
          System.getProperty("file.separator")).
          append(IApplication.RES_FILES.getString("PUB_KEY_FILE")))));
      ICrypt aCrypt = new BCCrypt(aPublicKeyPath, 0);
      itsActModel = new ActivationModel(aCrypt);

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        String aEmailID = (String) itsActModel.getValue("PIEmail");
        // STEmail is used when it is present and not blank after trimming; for a value of only
        // spaces, or none, PIEmail is used, and a null PIEmail is appended as the text null.
        if ( (String) itsActModel.getValue("STEmail") != null &&
            !( (String) itsActModel.getValue("STEmail")).trim().equals("")) {
          aEmailID = (String) itsActModel.getValue("STEmail");
        }

        // The address is HostInfo.HOST_NAME followed by the servlet path, with the chosen email as
        // the Email parameter.
        SiteLauncher.displaySite(
            HostInfo.HOST_NAME +
            "/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?Email=" +
            aEmailID);
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Opens the product suggestion page; the two-argument constructor adds the request feature icon.
   */
  private static class RequestFeatureAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    RequestFeatureAction(HelpMenu theHelpMenu) {
      super(IApplication.RES_LABEL.getString("Request_Feature"));
      helpMenu = theHelpMenu;

    }

    RequestFeatureAction(HelpMenu theHelpMenu, boolean isImageShown) {
      super(IApplication.RES_LABEL.getString("Request_Feature"),
          new ImageIcon(itsReqFeatureURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        SiteLauncher.displaySite(
            "http://www.vendor.example/products/suggestion/suggestion.html");
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Package-private rather than private like the other actions. Its label and the about box title
   * are both the About resource, a space and the appName entry of PROD_INFO_HASHMAP.
   */
  static class AboutBoxAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    AboutBoxAction(HelpMenu theHelpMenu) {
      super(String.valueOf(String.valueOf( (new StringBuffer()).
                                          append(IApplication.RES_LABEL.
          getString("About")).append(" ").
                                          append( (String)
          Application.
          PROD_INFO_HASHMAP.get(
          "appName")))));
      helpMenu = theHelpMenu;

    }

    AboutBoxAction(HelpMenu theHelpMenu, boolean isImageShown) {
      super(String.valueOf(String.valueOf( (new StringBuffer()).
                                          append(IApplication.RES_LABEL.
          getString("About")).append(" ").
                                          append( (String)
          Application.
          PROD_INFO_HASHMAP.get(
          "appName")))),
            new ImageIcon(itsAboutBoxURL));
      helpMenu = theHelpMenu;

    }

    /**
     * Uses the enclosing menu's itsTopFrame as owner, then repaints that frame after the AboutBox
     * constructor returns.
     */
    public void actionPerformed(ActionEvent theAEvent) {
      new AboutBox(helpMenu.itsTopFrame,
                   String.
                   valueOf(String.
                           valueOf( (new StringBuffer()).append(IApplication.
          RES_LABEL.getString("About")).append(" ").
                                   append( (String) Application.
                                          PROD_INFO_HASHMAP.
                                          get("appName")))));
      helpMenu.itsTopFrame.repaint();
    }
  }

  /**
   * Delegates to checkUpdate on the enclosing menu; exceptions thrown there are dropped, while the
   * worker thread handles its own.
   */
  private static class UpdateCheckAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    UpdateCheckAction(HelpMenu theHelpMenu) {
      super(IApplication.RES_LABEL.getString("CHECK_UPDATE_MENUITEM"));
      helpMenu = theHelpMenu;

    }

    UpdateCheckAction(HelpMenu theHelpMenu, boolean isImageShown) {
      super(IApplication.RES_LABEL.getString("CHECK_UPDATE_MENUITEM"),
          new ImageIcon(itsCheckUpdateURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        helpMenu.checkUpdate();
      }
      catch (Exception theExcep) {}
    }
  }

  /**
   * Delegates to register on the enclosing menu, which may disable this same action through
   * itsRegisterAction.
   */
  private static class RegisterAction
      extends AbstractAction {

    private final HelpMenu helpMenu;

    RegisterAction(HelpMenu theHelpMenu) {
      super(IApplication.RES_LABEL.getString("REGISTER_MENUITEM"));
      helpMenu = theHelpMenu;

    }

    RegisterAction(HelpMenu theHelpMenu, boolean isImageShown) {
      super(IApplication.RES_LABEL.getString("REGISTER_MENUITEM"),
          new ImageIcon(itsRegisterURL));
      helpMenu = theHelpMenu;

    }

    public void actionPerformed(ActionEvent theAEvent) {
      try {
        helpMenu.register();
      }
      catch (Exception theExcep) {}
    }
  }

}
