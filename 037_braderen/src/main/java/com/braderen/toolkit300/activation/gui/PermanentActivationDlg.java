/*
 * Collects a permanent activation key by showing license text with an agreement checkbox, a
 * read-only installation ID taken from the registration manager's security manager, and a key
 * field. The ID and key controls start disabled and follow the checkbox through an item listener.
 * Pressing OK runs doAction, which validates the input and hands the key to activatePermanent;
 * only a result of 100 sets itsOption to 3 and closes the dialog, otherwise the dialog stays open
 * for another try. Cancel closes it and leaves itsOption as last set.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.manager.ISequrityManager;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Dialog used to activate permanently.
 */
public class PermanentActivationDlg
    extends AbstractDlg
{
  private StringField itsActKeyTextField;
  private StringField itsMachineIDFld;

  private JLabel itsRegistrationLbl, itsActKeyLbl, itsIDLabel;
  private RegistrationManager itsRegistrationManager;

  private String itsInstID;
  private JCheckBox itsAgreeChkbox;

  //constructor
  public PermanentActivationDlg(JDialog theParentFrame,
                                RegistrationManager theRegistrationManager)
  {
    super(theParentFrame,
          IApplication.RES_LABEL.getString("ACTIVATION_DLG_TITLE"));
    itsRegistrationManager = theRegistrationManager;
    // This value stays in itsOption if the dialog is cancelled before any OK press; a failed OK
    // replaces it with Application.MODE.
    itsOption = 1; //default option
    // Must follow the manager assignment, because initializeComponents asks the manager for the
    // machine ID.
    initializeComponents();
    setLayout();
  }

  //initialize components
  protected void initializeComponents()
  {
    super.initializeComponents();
    try
    {
      itsRegistrationLbl = new JLabel(IApplication.RES_LABEL.getString(
          "REGISTRATION_NO_LBL"));
      itsRegistrationLbl.setDisplayedMnemonic(KeyEvent.VK_R);
      itsRegistrationLbl.setLabelFor(itsRegistrationLbl);

      itsActKeyLbl = new JLabel(IApplication.RES_LABEL.getString("ACT_KEY_LBL"));
      // validateComponents relies on this field's validateText before any activation is attempted.
      itsActKeyTextField = new StringField();
      itsActKeyTextField.setColumns(10);
      itsActKeyLbl.setLabelFor(itsActKeyTextField);
      itsActKeyLbl.setDisplayedMnemonic(KeyEvent.VK_K);

      itsOkBtn.setText(IApplication.RES_LABEL.getString("ACTIVATE_BTN_TXT"));

      itsAgreeChkbox = new JCheckBox(IApplication.RES_LABEL.getString(
          "AGREE_CHKBOX_LBL"),
                                     false);
      itsAgreeChkbox.setMnemonic(KeyEvent.VK_A);
      itsAgreeChkbox.addItemListener(getItemListener());

      // Appending "" turns whatever getMachineID returns into its string form for the ID field.
      String aInstallationId = itsRegistrationManager.getSecurityManager().
          getMachineID() + "";

      itsIDLabel = new JLabel(IApplication.RES_LABEL.getString(
          "INSTALLATION_ID_LBL"));
      itsMachineIDFld = new StringField();
      itsMachineIDFld.setValue(aInstallationId);
      // The controls start disabled to match the agreement checkbox, which is created unchecked;
      // the item listener enables them when it is checked.
      enableComponents(false);
    }
    catch (Exception theExcep)
    {
      // Any failure in these steps is only printed, and construction continues.
      theExcep.printStackTrace();
    }
  }

  //layout of the dialog
  protected void setLayout()
  {
    getContentPane().setLayout(new BoxLayout(getContentPane(),
                                             BoxLayout.Y_AXIS));
    getContentPane().add(getLicensePanel());
    getContentPane().add(getActivationPanel());
    getContentPane().add(getBtnPanel());
    // Sized from the parent rather than the screen, so a 600x400 parent gives 480x360.
    pack(getParent().getWidth() * 8 / 10, getParent().getHeight() * 9 / 10,
         false);
  }

  //displays the license info panel
  private JPanel getLicensePanel()
  {
    JLabel aLincenseInfoLbl = new JLabel(IApplication.RES_LABEL.getString(
        "LICENSE_INFO_LBL"));
    JTextArea aLicenseInfoTxtArea = new JTextArea(IApplication.RES_LABEL.
        getString("LICENSE_INFO"),
                                                  10, 30);
    aLicenseInfoTxtArea.setWrapStyleWord(true);
    aLicenseInfoTxtArea.setLineWrap(true);
    aLicenseInfoTxtArea.setEditable(false);
    // Setting the caret to 0 keeps the scroll pane showing the start of the license text.
    aLicenseInfoTxtArea.setCaretPosition(0);
    JPanel aLicenseInfoLblPanel = new JPanel();
    aLicenseInfoLblPanel.add(aLincenseInfoLbl);
    JPanel aAgreeChkBoxPanel = new JPanel();
    aAgreeChkBoxPanel.add(itsAgreeChkbox);

    Border aBorder = (BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(
        IApplication.RES_LABEL.getString("LICENSE_BORDER_TITLE")),
        BorderFactory.createEmptyBorder(0, 10, 0, 10)));
    JPanel aLicenseInfoPanel = new JPanel();
    aLicenseInfoPanel.setBorder(aBorder);
    aLicenseInfoPanel.setLayout(new BorderLayout());
    aLicenseInfoPanel.add(aLicenseInfoLblPanel, BorderLayout.NORTH);
    aLicenseInfoPanel.add(new JScrollPane(aLicenseInfoTxtArea),
                          BorderLayout.CENTER);
    aLicenseInfoPanel.add(aAgreeChkBoxPanel, BorderLayout.SOUTH);
    return aLicenseInfoPanel;
  }

  //activation panel
  private JPanel getActivationPanel()
  {
    // Zero rows with two columns places each label beside its field and adds rows as needed.
    JPanel aInstallationIdPanel = new JPanel(new GridLayout(0, 2));
    aInstallationIdPanel.add(itsIDLabel);
    aInstallationIdPanel.add(itsMachineIDFld);
    JPanel aKeyPanel = new JPanel(new GridLayout(0, 2));

    aKeyPanel.add(itsActKeyLbl);
    aKeyPanel.add(itsActKeyTextField);

    Border aBorder = (BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(
        IApplication.RES_LABEL.getString("ACTIVATION_BORDER_TITLE")),
        BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    // Two rows with a 5-pixel vertical gap put the installation ID above the key.
    JPanel aActivationInfoPanel = new JPanel(new GridLayout(2, 0, 0, 5));
    aActivationInfoPanel.setBorder(aBorder);
    aActivationInfoPanel.add(aInstallationIdPanel);
    aActivationInfoPanel.add(aKeyPanel);
    return aActivationInfoPanel;

  }

  //button panel
  private JPanel getBtnPanel()
  {
    JPanel aBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    aBtnPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
    aBtnPanel.add(itsOkBtn);
    aBtnPanel.add(itsCancelBtn);
    return aBtnPanel;
  }

  /**
   * returns the reference to registration manager
   */
  public RegistrationManager getRegistrationManager()
  {
    return itsRegistrationManager;
  }

  /**
   * validates the input fields
   */
  private boolean validateComponents()
  {
    // Because && short-circuits, the key text is not validated while the agreement box is
    // unchecked.
    return itsAgreeChkbox.isSelected() &&
        itsActKeyTextField.validateText();
  }

  /**
   * Action to be performed.
   */
  public int doAction()
  {
    if (validateComponents())
    {
      ISequrityManager aManager = itsRegistrationManager.getSecurityManager();
      // The dialog itself is passed to activatePermanent along with the key text.
      int aMode = aManager.activatePermanent(itsActKeyTextField.getText(), this);
      System.out.println("aMode" + aMode);
      // Only 100 counts as success here; it maps to option 3, which actions treats as the signal
      // to close.
      if (aMode == 100)
      {
        itsOption = 3;
        return 3;
      }
      // Any other result, like a failed validation, returns Application.MODE, so actions keeps the
      // dialog open.
      return Application.MODE;
    }
    return Application.MODE; //fail case
  }

  /**
   * Item listener to be added in Agree check box.
   */
  private ItemListener getItemListener()
  {
    return new ItemListener()
    {
      public void itemStateChanged(ItemEvent theEvent)
      {
        // Reads the checkbox's current state rather than the event, so every toggle sets all
        // dependent controls to match.
        enableComponents(itsAgreeChkbox.isSelected());
      }
    };
  }

  //enable or disable the components.
  private void enableComponents(boolean isEnable)
  {
    itsActKeyLbl.setEnabled(isEnable);
    itsIDLabel.setEnabled(isEnable);
    // The ID field is never editable; only its enabled appearance follows the checkbox.
    itsMachineIDFld.setEditable(false);
    itsMachineIDFld.setEnabled(isEnable);
    itsActKeyTextField.setEnabled(isEnable);

  }

  /**
   * action to be performed when ok or cancel button is clicked.
   */
  protected void actions(ActionEvent theEvent)
  {
    // The source is compared by identity with the inherited OK and Cancel buttons; any other
    // button falls through with no effect.
    JButton aEventSrc = (JButton) theEvent.getSource();
    if (aEventSrc == itsOkBtn)
    {
      itsOption = doAction();
      // The dialog closes only after a successful activation, so a wrong key leaves it open for
      // retry.
      if (itsOption == 3)
      {
        dispose();
      }
    }
    else if (aEventSrc == itsCancelBtn)
    {
      dispose();
    }
  }
}
