package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.gui.PermanentActivationDlg;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * AboutBox is the class which implements the dialog to display AboutBox
 */

public class AboutBox extends JDialog {

  /**
   * Reference to the ParentFrame
   */
  private JFrame itsParentFrame;

  /**
   * Constructor AboutBox
   *
   * @param theFrame
   * @param theTitle
   */
  public AboutBox(JFrame theFrame, String theTitle) {
    // The true argument makes the dialog modal, so the setVisible(true) call at the end of this
    // constructor blocks until dispose() runs.
    super(theFrame, theTitle, true);

    itsParentFrame = theFrame;
    createGUI();
    // pack() must run after createGUI and before the centering code, because getSize() returns the
    // packed size used to compute the location.
    pack();
    setResizable(false);

    // Ctrl + Shift + A opens the activation dialog,
    // on Mac Apple + Shift + A
    KeyStroke aKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.SHIFT_MASK
        + InputEvent.CTRL_MASK);
    // When the branch below applies, the 1.3 path removes Ctrl from the mask and adds Meta: Shift
    // (1) plus Ctrl (2) is 3, then 3 minus 2 plus 4 gives 5, which is Shift plus Meta. The
    // subtraction only works because each mask is a distinct bit already present in the sum.
    if (Application.OS_NAME == 1) {
      // on Mac
      String aJavaVersion = System.getProperty("java.version");
      // This is a plain substring test on the version string, so a value such as "1.3.1" takes the
      // first branch and every other value takes the second.
      if (aJavaVersion.toLowerCase(Locale.ENGLISH).indexOf("1.3") > -1) {
        // Java VM is version 1.3.x
        aKeyStroke = KeyStroke.getKeyStroke(aKeyStroke.getKeyCode(),
            aKeyStroke.getModifiers() - java.awt.Event.CTRL_MASK
            + java.awt.Event.META_MASK);
      } else {
        // any other Java VM version
        aKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.SHIFT_MASK
            + InputEvent.META_MASK);
      }
    }
    // WHEN_IN_FOCUSED_WINDOW on the root pane fires the shortcut whichever component in the dialog
    // has focus.
    getRootPane().registerKeyboardAction(new ActivationListener(), aKeyStroke,
        JComponent.WHEN_IN_FOCUSED_WINDOW);

    // center it on the screen
    Dimension aScreensize = Toolkit.getDefaultToolkit().getScreenSize();
    int aHeight = (int) aScreensize.getHeight();
    int aWidth = (int) aScreensize.getWidth();
    Dimension aDim = getSize();
    // For a 1280x1024 screen and a 400x500 dialog this gives (640 - 200, 512 - 250) = (440, 262).
    setLocation(aWidth / 2 - aDim.width / 2, aHeight / 2 - aDim.height / 2);
    // Blocks here until the dialog is disposed, because the dialog is modal.
    setVisible(true);

  }

  /**
   * createGUI creates a GUI of AboutBox dialog
   */
  private void createGUI() {
    URL aSplashURL = null;
    // getClassLoader() returns null for classes loaded by the bootstrap loader, which would throw
    // here. In that case the catch retries with Class.getResource, which accepts the same name.
    try {
      ClassLoader aClassLoader = this.getClass().getClassLoader();
      aSplashURL = aClassLoader
          .getResource((String) Application.PROD_INFO_HASHMAP.get("SplScrFileName"));
    } catch (Exception e) {
      aSplashURL = getClass().getResource(
          (String) Application.PROD_INFO_HASHMAP.get("SplScrFileName"));
      e.printStackTrace();
    }
    JPanel aMainPanel = new JPanel();
    ImageIcon aIcon = new ImageIcon(aSplashURL);

    // The icon is scaled to its own width and height, so the label shows the image at its source
    // size.
    JLabel aImageLabel = new JLabel(new ImageIcon(aIcon.getImage().getScaledInstance(
        aIcon.getIconWidth(), aIcon.getIconHeight(), Image.SCALE_FAST)));
    JPanel aImagePanel = new JPanel();
    aImagePanel.add(aImageLabel);

    // Create the name and version string and set its font.
    JLabel aVersionLabel = new JLabel(new StringBuffer().append(
        (String) Application.PROD_INFO_HASHMAP.get("appName")).append(" ").append(
        (String) Application.PROD_INFO_HASHMAP.get("appVer")).toString());
    aVersionLabel.setFont(new Font("SansSerif", Font.BOLD, 18));

    // Create the update string and set its font.
    JLabel aUpdateLabel = new JLabel(new StringBuffer().append("Build ").append(
        readProductId()).toString());
    aUpdateLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));

    // Create a JPanel to hold the name and version string and the update
    // string.
    JPanel aVersionPanel = new JPanel();
    aVersionPanel.setLayout(new VerticalFlowLayout(1, 2, 0, false, false));
    aVersionPanel.add(aVersionLabel);
    aVersionPanel.add(aUpdateLabel);
    aVersionPanel.setForeground(Color.black);

    //   Create a JPanel to hold the address strings
    JPanel aAddressPanel = new JPanel();
    aAddressPanel.setLayout(new VerticalFlowLayout(1, 2, 1, false, false));
    aAddressPanel.add(new JLabel((String) Application.PROD_INFO_HASHMAP.get("address1")));
    aAddressPanel.add(new JLabel((String) Application.PROD_INFO_HASHMAP.get("address2")));
    aAddressPanel.add(new JLabel(new StringBuffer().append(IApplication.RES_LABEL.getString("Tel"))
        .append(" ").append((String) Application.PROD_INFO_HASHMAP.get("phone")).toString()));
    aAddressPanel.add(new JLabel(new StringBuffer().append(IApplication.RES_LABEL.getString("Fax"))
        .append(" ").append((String) Application.PROD_INFO_HASHMAP.get("fax")).toString()));

    // Create a JPanel to hold the website string
    JPanel aPanel = new JPanel();

    // Wrapping the text in <HTML> makes Swing render the label as HTML.
    JLabel aLabel = new JLabel(new StringBuffer().append("<HTML>").append(
        IApplication.RES_LABEL.getString("Web")).append("</HTML>").append(" ").toString());
    final JLabel aWebLabel = new JLabel(new StringBuffer().append("<HTML><U>")
        .append("<font color=\"#3333FF\">").append(
            (String) Application.PROD_INFO_HASHMAP.get("homepage")).append("</FONT></U></HTML>")
        .toString());
    aWebLabel.setForeground(Color.blue);
    aWebLabel.addMouseListener(new MouseAdapter() {

      public void mousePressed(MouseEvent theMEvent) {
        try {
          SiteLauncher.displaySite(new StringBuffer().append("http://").append(
              (String) Application.PROD_INFO_HASHMAP.get("homepage")).toString());
        } catch (IOException ioe) {
        }
      }

      public void mouseEntered(MouseEvent theMEvent) {
        // setCursor here resolves to the dialog's own method, so the cursor changes for the whole
        // dialog while the pointer is over the web label and returns to default on exit.
        setCursor(new Cursor(Cursor.HAND_CURSOR));
      }

      public void mouseExited(MouseEvent theMEvent) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    });

    aPanel.add(aLabel);
    // Set Tooltip for the web address
    aWebLabel.setToolTipText(IApplication.RES_LABEL.getString("URL_ToolTip"));
    aPanel.add(Box.createHorizontalStrut(4));
    aPanel.add(aWebLabel);
    aAddressPanel.add(aPanel);
    //   Create a JPanel to hold the EMail address strings
    aPanel = new JPanel();
    aLabel = new JLabel(new StringBuffer().append("<HTML>").append(
        IApplication.RES_LABEL.getString("E_mail")).append("</HTML>").append(" ").toString());

    String aMailString = new StringBuffer().append("<HTML><U><click a href=").append(
        IApplication.RES_LABEL.getString("mailto")).append("></a></U></HTML>").toString();

    JLabel aMailLabel = new JLabel(new StringBuffer().append("<HTML><U><font color=\"#3333FF\">")
        .append("<a href=\"").append(IApplication.RES_LABEL.getString("mailto")).append(
            (String) Application.PROD_INFO_HASHMAP.get("salesemail")).append("\">").append(
            (String) Application.PROD_INFO_HASHMAP.get("salesemail")).append("</a>").append(
            "</FONT></U></HTML>").toString());

    aPanel.add(aLabel);
    aMailLabel.setForeground(Color.blue);

    aPanel.add(aMailLabel);
    // Set Tooltip for E-mail address
    aMailLabel.setToolTipText(IApplication.RES_LABEL.getString("EMail_ToolTip"));
    aAddressPanel.add(aPanel);

    // Create a JLabel to hold the copyright string and set its font.
    JLabel aCopyR = new JLabel(new StringBuffer().append(
        IApplication.RES_LABEL.getString("Copyright")).append(" ").append(
        (String) Application.PROD_INFO_HASHMAP.get("copyrightyear")).append(" ").append(
        (String) Application.PROD_INFO_HASHMAP.get("name")).append(". ").append(
        IApplication.RES_LABEL.getString("Rights")).toString());
    aCopyR.setFont(new Font("SansSerif", Font.BOLD, 10));
    aAddressPanel.add(aCopyR);

    // Create an OK button and add it to a JPanel.
    JButton aOKButton = new JButton(IApplication.RES_LABEL.getString("OK"));
    JPanel aOKButtonPanel = new JPanel();
    aOKButtonPanel.add(aOKButton);

    // Create an ActionListener that is called when the user clicks OK.  The
    // ActionListener simply calls dispose() on the dialog.

    ActionListener aOKActionListener = new ActionListener() {
      public void actionPerformed(ActionEvent theEvent) {
        dispose();
      }
    };
    // With root-pane checking off, a plain add() would go to the dialog itself. The components are
    // still placed through getContentPane() further down.
    setRootPaneCheckingEnabled(false);

    // Escape runs the same listener as the OK button, so it also disposes the dialog.
    getRootPane().registerKeyboardAction(aOKActionListener,
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    aOKButton.grabFocus();
    // Making OK the default button lets Enter close the dialog.
    getRootPane().setDefaultButton(aOKButton);
    aOKButton.addActionListener(aOKActionListener);
    aOKButton.requestDefaultFocus();

    // Create a JLabel to hold the company name and set its font.
    JLabel aCompanyLabel = new JLabel((String) Application.PROD_INFO_HASHMAP.get("name"));
    aCompanyLabel.setFont(new Font("SansSerif", Font.BOLD, 14));

    // Add all the components to the JPanel.
    aMainPanel.setLayout(new VerticalFlowLayout(1, 3, 2, false, false));
    aMainPanel.add(aImagePanel);
    aMainPanel.add(aVersionPanel);
    aMainPanel.add(aCompanyLabel);
    aMainPanel.add(aAddressPanel);
    aMainPanel.add(aOKButtonPanel);

    // The next statement reads this bevel back through getBorder() and wraps it in a 5-pixel empty
    // margin on the outside. Swapping the two statements would lose the bevel.
    aMainPanel.setBorder(BorderFactory.createLoweredBevelBorder());
    aMainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5,
        5, 5), aMainPanel.getBorder()));

    // The main panel is the only component added to the content pane.
    getContentPane().add(aMainPanel);
  }

  /**
   * Method to read ProductId
   *
   * @return Product Id
   */
  public String readProductId() {
    FileReader aReader = null;
    BufferedReader aBReader = null;
    // This default is returned when no line matches, and also when the file cannot be opened,
    // since the exception then leaves the value unchanged.
    String aProductId = "AB0021";
    String aUserDir = System.getProperty("user.dir");
    String aFileSep = System.getProperty("file.separator");

    try {
      // The path is user.dir, then the DATA_FOLDER entry, then the VERSION_FILE entry, joined with
      // the platform file separator. It therefore depends on the working directory, not on the
      // class path.
      String aVerFilePath = new StringBuffer().append(aUserDir).append(aFileSep).append(
          IApplication.RES_FILES.getString("DATA_FOLDER")).append(aFileSep).append(
          IApplication.RES_FILES.getString("VERSION_FILE")).toString();

      aReader = new FileReader(aVerFilePath);
      aBReader = new BufferedReader(aReader);
      while ((aProductId = aBReader.readLine()) != null) {

        // The key is matched as a substring anywhere in the line, and the first matching line wins
        // because of the break below.
        if (aProductId.indexOf(IApplication.RES_MSG.getString("APP_VER")) >= 0) {
          StringTokenizer aTokenizer = new StringTokenizer(aProductId, "=");

          // skip the key, the value follows the '='
          aTokenizer.nextToken();
          // Returns the text between the first and second '=', so "KEY=1.2=x" yields "1.2". For a
          // line like "KEY=" there is no second token, and nextToken throws.
          aProductId = aTokenizer.nextToken();
          break;
        }
      }

      // A null here means the loop read to end of file without a match.
      if (aProductId == null) {
        return "AB0021";
      } else {
        return aProductId;
      }
    } catch (Exception e) {
      // After an exception the method returns whatever aProductId last held. For a matched line
      // with nothing after '=', that is the whole raw line.
      e.printStackTrace();
    }

    return aProductId;
  }

  /**
   * Inner class to activate on keyboard event
   */
  private class ActivationListener implements ActionListener {
    /**
     * actionPerformed is an event handler for the activation key stroke
     */
    public void actionPerformed(ActionEvent theAEvent) {

      // Nothing happens, apart from the console message, unless Application.MODE equals 1.
      if (Application.MODE == 1) {
        RegistrationManager aRMgr = RegistrationManager.getInstance();
        // The manager is a shared instance, so these two setters change state seen by its other
        // users. They run before the dialog is built so it sees a running application and the
        // right parent frame.
        aRMgr.setAppRunning(true);
        aRMgr.setParentFrame(itsParentFrame);
        // AboutBox.this is passed as owner so the activation dialog sits over the About dialog,
        // not over the frame.
        PermanentActivationDlg aActivationWizardDlg = new PermanentActivationDlg(AboutBox.this, aRMgr);
        int aChangedMode = aActivationWizardDlg.showDlg();
        // Only a return value of 3 is written back to Application.MODE. Any other value leaves
        // MODE at 1.
        if( aChangedMode == 3 ) {
          Application.MODE = 3;
        }
      } else {
        System.out.println("Already in activated mode");
      }
    }
  }
}
