/*
 * Displays an HTML message in a read-only editor pane, turning the first "contact us" in the text
 * into a link, with a row of buttons taken from itsOptions and an optional reminder checkbox. Each
 * constructor stores the message, link target and offline page, then calls initializeComponents
 * and setLayout, which build the panels from those fields. Clicking the link opens itsURL through
 * SiteLauncher, or opens the offline page when a stream to itsURL can't be opened. A button press
 * stores its index in itsOptions as itsOption, which showDialog returns, and disposes the dialog
 * together with any JFrame parent.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.proxy.URL;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class MessageDlg
    extends AbstractDlg
{
  private String itsMessage = "";
  private String itsURL = "";
  private String itsOffLinePage = "";
  JEditorPane itsEditorPane;
  private JCheckBox itsRemindMeChkBox;
  /**
   * Only when this is true does getMessagePanel create itsRemindMeChkBox; only the options
   * constructor sets it.
   */
  private boolean itsIncludeReminder = false;
  /**
   * Button labels in order: index 0 relabels itsOkBtn, the rest become extra buttons, and actions
   * maps a pressed label back to its index here.
   */
  private String[] itsOptions = new String[]
      {
      IApplication.RES_LABEL.getString("DIALOG_BUTTON_OK")};

  public MessageDlg(JFrame theParentFrame, String theTitle, String theMessage)
  {
    // Defaults to the CONTACT_US link and builds the offline page path from user.dir, then
    // DATA_FOLDER, then OFFLINE_CONTACT_US, joined by the platform file separator.
    this(theParentFrame, theTitle, theMessage,
         IApplication.RES_FILES.getString("CONTACT_US"),
         System.getProperty("user.dir") +
         System.getProperty("file.separator") +
         IApplication.RES_FILES.getString("DATA_FOLDER") +
         System.getProperty("file.separator") +
         IApplication.RES_FILES.getString("OFFLINE_CONTACT_US"));
  }

  public MessageDlg(JFrame theParentFrame, String theTitle, String theMessage,
                    String theURL, String theOffLinePage)
  {
    super(theParentFrame, theTitle);
    // These fields must be assigned before initializeComponents and setLayout run, because the
    // panels read itsMessage, itsOptions and itsIncludeReminder while they are built.
    itsMessage = theMessage;
    itsURL = theURL;
    itsOffLinePage = theOffLinePage;
    initializeComponents();
    setLayout();
  }

  public MessageDlg(JDialog theParentDlg, String theTitle, String theMessage,
                    String theURL, String theOffLinePage)
  {
    super(theParentDlg, theTitle);
    itsMessage = theMessage;
    itsURL = theURL;
    itsOffLinePage = theOffLinePage;
    initializeComponents();
    setLayout();
  }

  public MessageDlg(JDialog theParentDlg, String theTitle, String theMessage)
  {
    // Uses the same offline page as the JFrame variant, but the link defaults to
    // LICENSE_PURCHASE_WEB_ADDRESS.
    this(theParentDlg, theTitle, theMessage,
         IApplication.RES_FILES.getString("LICENSE_PURCHASE_WEB_ADDRESS"),
         System.getProperty("user.dir") +
         System.getProperty("file.separator") +
         IApplication.RES_FILES.getString("DATA_FOLDER") +
         System.getProperty("file.separator") +
         IApplication.RES_FILES.getString("OFFLINE_CONTACT_US"));
  }

  public MessageDlg(JDialog theParentDlg, String theTitle)
  {
    // Uses the REGISTRATION_INVALID_TITLE resource as the message body and keeps the defaults of
    // the three-argument JDialog constructor.
    this(theParentDlg, theTitle,
         IApplication.RES_MSG.getString("REGISTRATION_INVALID_TITLE"));

  }
  public MessageDlg(JFrame theParentDlg, String theTitle, String theMessage,
                    String[] theOptions, boolean theReminder)
  {
    super(theParentDlg, theTitle);
    // itsURL and itsOffLinePage keep their empty-string initial values here, so a "contact us"
    // link in this message gets an empty target.
    itsOptions = theOptions;
    itsMessage = theMessage;
    itsIncludeReminder = theReminder;
    initializeComponents();
    setLayout();
  }

  /**
   * initialize components.
   */
  protected void initializeComponents()
  {
    super.initializeComponents();

    //if the parent is defined as JFrame dragging/moving the dialog moves
    //the parent also.
    if (getParent() instanceof JFrame)
    {
      addComponentListener(new ComponentAdapter()
                           {
        public void componentMoved(ComponentEvent e)
        {
          // Makes the parent frame follow the dialog by placing its top-left corner at the
          // dialog's centre; for example, a 400x200 dialog moved to (100, 80) puts the parent at
          // (300, 180).
          getParent().setLocation( (int) (getLocation().getX() +
                                          getWidth() / 2),
                                  (int) (getLocation().getY() +
                                         getHeight() / 2));
        }
      });
    }
  }

  /**
   * appearance of the dialog
   */
  protected void setLayout()
  {
    Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
    addWindowListener(new WindowAdapter()
                      {
      public void windowOpened(WindowEvent e)
      {
        // Moves focus off the editor pane so that the OK button, not the HTML text, holds keyboard
        // focus when the window opens.
        itsEditorPane.transferFocus();
        itsOkBtn.grabFocus();
        if (getParent() instanceof JFrame)
        {
          // Applies the same centre offset as the move listener, then shows the parent and hands
          // focus back to the dialog so the dialog stays in front.
          getParent().setLocation( (int) (getLocation().getX() +
              getWidth() / 2),
                                  (int) (getLocation().getY() +
                                         getHeight() / 2));
          getParent().setVisible(true);
          getParent().transferFocus();
          requestFocus();
        }
      }
    });
    getContentPane().add(getMessagePanel(), BorderLayout.CENTER);
    getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
    // The size comes from the screen: on 1920x1080 the width is 15 + 768 = 783 and the height is
    // 1080*2/7 = 308 (integer division) + 25 = 333.
    pack(15 + aParentSize.width * 2 / 5, aParentSize.height * 2 / 7 + 25, true);
  }

  public void setText(String theText)
  {
    // Only updates the field; the editor pane text is built once in getMessagePanel during
    // construction and is not re-rendered here.
    itsMessage = theText;
  }

  public void setURL(String theURL)
  {
    // The link handler and isOnline read this value again when the link is clicked, but the href
    // already embedded in the pane keeps the value from construction.
    itsURL = theURL;
  }

  public void setOfflinePage(String theOffLinePage)
  {
    itsOffLinePage = theOffLinePage;
  }

  private JPanel getBtnPanel()
  {
    JPanel aBtnPanel = new JPanel();
    if (itsOptions != null && itsOptions.length > 0)
    {
      itsOkBtn.setText(itsOptions[0]);
    }
    aBtnPanel.add(itsOkBtn);
    // Each label after the first gets its own button wired to itsBtnListener, so pressing it
    // reaches actions with that label as the action command.
    if (itsOptions.length > 1)
    {
      JButton[] aBtn = new JButton[itsOptions.length - 1];
      for (int i = 0; i < aBtn.length; i++)
      {
        aBtn[i] = new JButton(itsOptions[i + 1]);
        aBtn[i].addActionListener(itsBtnListener);
        aBtnPanel.add(aBtn[i]);
      }
    }
    return aBtnPanel;
  }

  /**
   * shows the dialog
   */
  public int showDialog()
  {
    itsOkBtn.requestDefaultFocus();
    setVisible(true);
    // itsOption is read as soon as setVisible returns, so it holds whatever actions stored by that
    // point.
    return itsOption;
  }

  /**
   * returns the value of reminder check box.
   * @return the boolean value of reminder check box.
   */
  public boolean getRemindMeLater()
  {
    if (itsRemindMeChkBox != null)
    {
      // The checkbox exists only when itsIncludeReminder was true; otherwise the result is always
      // false.
      return itsRemindMeChkBox.isSelected();
    }
    return false;
  }

  private JPanel getMessagePanel()
  {
    itsEditorPane = new JEditorPane();
    itsEditorPane.setEditable(false);
    // Matching the dialog background makes the non-editable pane read like a label rather than a
    // text field.
    itsEditorPane.setBackground(getBackground());
    itsEditorPane.setContentType("text/html");
    itsEditorPane.addHyperlinkListener(new HyperLinkAction());
    try
    {
      String aMsg = "<html><body>" +
          getFormattedMessage() +
          "</body></html>";
      itsEditorPane.setText(aMsg);
    }
    catch (Exception theExcep)
    {
      // A failure here leaves the pane's text unset, but the dialog is still built.
      theExcep.printStackTrace();
    }
    Border aBorder = BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5),
        BorderFactory.createTitledBorder("")
        );

    JPanel aTextPanel = new JPanel();
    aTextPanel.setBorder(aBorder);
    aTextPanel.setLayout(new BorderLayout());
    aTextPanel.add(itsEditorPane, BorderLayout.CENTER);
    if (itsIncludeReminder)
    {
      itsRemindMeChkBox = new JCheckBox(IApplication.RES_LABEL.
                                        getString(
          "NEVER_REMIND_CHKBOX"));

      itsRemindMeChkBox.setMnemonic(KeyEvent.VK_D);
      JPanel aChkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      aChkBoxPanel.add(itsRemindMeChkBox);
      aTextPanel.add(aChkBoxPanel, BorderLayout.SOUTH);
    }
    return aTextPanel;
  }

  private String getFormattedMessage()
  {
    String aContactStr = "contact us";
    // The match is case-insensitive, and only the first occurrence is used.
    int aIndex = itsMessage.toLowerCase().indexOf(aContactStr.toLowerCase());

    //contact us string is not found: get the url from the message itself.
    if (aIndex == -1)
    {
      //for upgrade policy url.
      if (itsMessage.toLowerCase().indexOf(
          "http://www.toolkit-vendor.example/products/upgrade_policy/upgrade_policy.html") >
          -1)
      {
        itsURL =
            "http://www.toolkit-vendor.example/products/upgrade_policy/upgrade_policy.html";
      }
      //for system generated url
      else if (itsMessage.indexOf(HostInfo.HOST_NAME +
                                  "/servlet/com.pbi.crm.clientside.ValidateLogiAndShowDownloadServlet?Email=") >
               -1)
      {
        // Takes the text between the first '=' and the first '>' anywhere in the message, so
        // "x=abc>y" yields "abc"; the earlier match of the servlet path only decides whether this
        // branch runs.
        int aBeginIndex = itsMessage.indexOf('=');
        int aLastIndex = itsMessage.indexOf('>');
        String aURL = itsMessage.substring(aBeginIndex + 1, aLastIndex);
        itsURL = aURL;
      }
    }

    // With no link phrase the message is returned unchanged, though any itsURL change above still
    // affects the hyperlink handler.
    if (aIndex == -1)
    {
      aContactStr = itsMessage;
    }
    else
    {
      String aPreContactStr = itsMessage.substring(0, aIndex);
      String aPostContactStr = itsMessage.substring(aIndex + aContactStr.length());
      // For example, "Please Contact Us now" becomes "Please <a href=URL>contact us</a> now"; the
      // link text is the lowercase literal rather than the original casing, and the href is
      // unquoted.
      aContactStr = aPreContactStr + "<a href=" +
          itsURL + ">" +
          aContactStr + "</a>" + aPostContactStr;
    }
    return aContactStr;
  }

  /**
   * actions to be performed after a button press.
   * @param theEvent the action performed event.
   */
  protected void actions(ActionEvent theEvent)
  {
    String aBtnSelected = theEvent.getActionCommand();
    // A linear search by label: with duplicate labels the first index wins, and if no label
    // matches, itsOption keeps its previous value.
    for (int i = 0; i < itsOptions.length; i++)
    {
      if (itsOptions[i].equals(aBtnSelected))
      {
        itsOption = i;
        break;
      }
    }
    // A JFrame parent is disposed together with the dialog.
    if (getParent() instanceof JFrame)
    {
      ( (JFrame) getParent()).dispose();
    }
    dispose();
  }

  private class HyperLinkAction
      implements HyperlinkListener
  {
    public void hyperlinkUpdate(HyperlinkEvent theEvent)
    {
      // Only ACTIVATED events act, so hover enter and exit are ignored, and the target is always
      // itsURL rather than the URL carried by the event.
      if (theEvent.getEventType() ==
          HyperlinkEvent.EventType.ACTIVATED)
      {
        try
        {
          String aURL = itsURL;
          //check for the open internet connection
          if (!isOnline())
          {
            // Falls back to the local offline page path when itsURL can't be opened.
            aURL = itsOffLinePage;
          }
          SiteLauncher.displaySite(aURL);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * check for the open internet connnection.
   * @return the boolean value.
   */
  private boolean isOnline()
  {
    // Any exception while constructing the URL or opening its stream counts as offline, and this
    // check runs again on every link click.
    boolean isOnline = true;
    URL aUrl = null;
    try
    {
      aUrl = new URL(itsURL);
      aUrl.openStream();
      aUrl = null;
    }
    catch (Exception e)
    {
      isOnline = false;
      e.printStackTrace();
    }
    return isOnline;
  }
}
