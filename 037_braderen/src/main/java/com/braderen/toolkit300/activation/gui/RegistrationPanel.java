/*
 * Builds the registration step of a wizard dialog: a license text with an agreement check box that
 * gates the input fields, a registration number, a PI email, an optional user email, and a
 * relationship choice that only becomes usable once the user email looks valid. Item and document
 * listeners keep the enabled state of these inputs in step as the user types. The
 * RegistrationNoVerifier document disables and clears the user email part when the registration
 * number starts with "BR". doAction validates the inputs, then runs register on a new thread
 * behind a progress dialog. register talks to the shared RegistrationManager and leaves a result
 * flag, message, title and next panel index in fields, which doAction and nextPanel read
 * afterwards.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.AppRegParam;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.EmailIDField;
import com.braderen.toolkit300.utility.MessageUtility;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class is Panel which is shown as a step of Registration wizard It
 * contains all input fields for registration
 *
 */
public class RegistrationPanel extends AbstractPanel {
    /**
     * Registration number input; its document is replaced by RegistrationNoVerifier so that every
     * edit is checked for the "BR" prefix.
     */
    private StringField itsRegistrationTxtFld;

    /**
     * Free-text relationship, enabled only while the combo box is enabled and shows the
     * OTHER_OPTION entry.
     */
    private StringField itsOtherRelationTxtFld;

    private JButton itsRegistrationHelpBtn, itsPIEmailIdHelpBtn,
            itsUserEmailIdHelpBtn;

    private EmailIDField itsPIEmailIdTxtFld;

    /**
     * Optional user email; whether it is empty decides the PI flag in getRegistrationParam, and a
     * document listener re-evaluates the relationship inputs on each change to it.
     */
    private EmailIDField itsUserEmailIdTxtFld;

    private JLabel itsUserEmailLbl, itsPIEmailLbl, itsRegistrationLbl,
            itsRelationshipLbl, itsOtherRelationLbl;

    private JCheckBox itsAgreeChkbox;

    /**
     * Result of the last register run; it is set to true only when both the verification and
     * fetchUserInfo return 100, and doAction returns it.
     */
    private boolean itsStatus = false;

    /**
     * Owning dialog; setFocusableComponents casts it to RegistrationWizardDlg to reach the OK
     * button, and its background colour marks disabled text fields.
     */
    private JDialog itsWizard;

    /**
     * Message and title that doAction shows when register does not succeed; register and
     * fetchRegUsers fill them from the manager's texts for the failing code.
     */
    private String itsMsg = "", itsTitleMsg = "";

    private int itsOption = 0;

    /**
     * Panel index chosen by register (2, 5 or 7 in its branches); it stays 0 until a register run
     * assigns it.
     */
    private int itsNextPanel;

    /**
     * Relationship choices; the last entry, OTHER_OPTION, is the only value that enables the
     * free-text relationship field.
     */
    private JComboBox itsRelationsCmbBox;

    public RegistrationPanel(JDialog theWizard) {
        super(RegistrationManager.getInstance());
        itsWizard = theWizard;
        // initComponents must run before setLayout, because setLayout places and sizes the
        // components that initComponents creates.
        initComponents();
        setLayout();
    }

    /**
     * Initialise all the components
     */
    private void initComponents() {
        // Any exception in this block is printed and swallowed, so components created after the
        // failing statement remain null.
        try {
            itsRegistrationTxtFld = new StringField();
            itsRegistrationTxtFld.setMinimumCharacters(1);
            itsRegistrationTxtFld.setMaximumCharacters(25);
            itsRegistrationTxtFld.setColumns(12);
            itsRegistrationTxtFld.setMessage(IApplication.RES_MSG
                    .getString("REG_NUM_BLANK"));
            // The custom document watches for a "BR" prefix and enables or disables the user email
            // part accordingly.
            itsRegistrationTxtFld
                    .setDocument(new RegistrationNoVerifier(this));
            itsUserEmailIdTxtFld = new EmailIDField();
            itsUserEmailIdTxtFld.setColumns(12);
            itsUserEmailIdTxtFld.setMaximumCharacters(60);
            itsPIEmailIdTxtFld = new EmailIDField();
            itsPIEmailIdTxtFld.setColumns(12);
            itsPIEmailIdTxtFld.setMaximumCharacters(60);

            itsRegistrationLbl = new JLabel(IApplication.RES_LABEL
                    .getString("REGISTRATION_NO_LBL"));
            itsRegistrationLbl.setDisplayedMnemonic(KeyEvent.VK_R);
            itsRegistrationLbl.setLabelFor(itsRegistrationTxtFld);

            itsUserEmailLbl = new JLabel(IApplication.RES_LABEL
                    .getString("USER_EMAIL_LBL"));
            itsUserEmailLbl.setDisplayedMnemonic(KeyEvent.VK_Y);
            itsUserEmailLbl.setLabelFor(itsUserEmailIdTxtFld);

            itsPIEmailLbl = new JLabel(IApplication.RES_LABEL
                    .getString("PI_EMAIL_LBL"));
            itsPIEmailLbl.setDisplayedMnemonic(KeyEvent.VK_E);
            itsPIEmailLbl.setLabelFor(itsPIEmailIdTxtFld);

            itsAgreeChkbox = new JCheckBox(IApplication.RES_LABEL
                    .getString("AGREE_CHKBOX_LBL"), false);
            itsAgreeChkbox.setMnemonic(KeyEvent.VK_A);
            // One listener serves both the check box and the combo box; it tells them apart by the
            // type of the event source.
            ItemListener aItemListener = getItemListener();
            itsAgreeChkbox.addItemListener(aItemListener);

            itsRelationshipLbl = new JLabel(IApplication.RES_LABEL
                    .getString("RELATIONSHIP_LBL"));
            itsOtherRelationLbl = new JLabel(IApplication.RES_LABEL
                    .getString("OTHER_RELATION_LBL"));
            itsOtherRelationTxtFld = new StringField();
            itsOtherRelationTxtFld.setMinimumCharacters(1);
            itsOtherRelationTxtFld.setMaximumCharacters(40);
            itsOtherRelationTxtFld.setColumns(12);
            itsOtherRelationTxtFld.setMessage(IApplication.RES_MSG
                    .getString("RELATION_MSG"));
            itsOtherRelationLbl.setDisplayedMnemonic(KeyEvent.VK_S);
            itsOtherRelationLbl.setLabelFor(itsOtherRelationTxtFld);
            itsOtherRelationLbl.setEnabled(false);
            itsOtherRelationTxtFld.setEnabled(false);
            // The disabled field takes the wizard's background so it looks inactive; the item
            // listener switches it to the PI field's background when OTHER_OPTION is chosen.
            itsOtherRelationTxtFld.setBackground(itsWizard.getBackground());

            itsRelationsCmbBox = new JComboBox();
            // The listener is attached before the items are added, so the first addItem, which
            // selects that entry in the empty combo, already runs it and leaves the other-relation
            // field disabled.
            itsRelationsCmbBox.addItemListener(aItemListener);
            itsRelationsCmbBox.addItem(IApplication.RES_LABEL
                    .getString("POSTDOC_RELATION"));
            itsRelationsCmbBox.addItem(IApplication.RES_LABEL
                    .getString("TECH_RELATION"));
            itsRelationsCmbBox.addItem(IApplication.RES_LABEL
                    .getString("STU_RELATION"));
            itsRelationsCmbBox.addItem(IApplication.RES_LABEL
                    .getString("OTHER_OPTION"));
            // Relationship inputs start disabled; enableRelationComponents turns them on once the
            // user email field is enabled and passes isValidEmailId.
            itsRelationshipLbl.setEnabled(false);
            itsRelationsCmbBox.setEnabled(false);
            itsRelationshipLbl.setDisplayedMnemonic(KeyEvent.VK_P);
            itsRelationshipLbl.setLabelFor(itsRelationsCmbBox);

            // Every insertion into or removal from the user email re-evaluates the relationship
            // inputs; attribute-only changes are ignored.
            itsUserEmailIdTxtFld.getDocument().addDocumentListener(
                    getDocumentListener());

            // Help buttons
            URL aImageURL = this.getClass().getClassLoader().getResource(
                    "question1.gif");
            // One icon instance is shared by all three help buttons, and setLayout sizes each
            // button to that icon's width and height.
            ImageIcon aIcon = new ImageIcon(aImageURL);
            itsRegistrationHelpBtn = new JButton(aIcon);
            itsUserEmailIdHelpBtn = new JButton(aIcon);
            itsPIEmailIdHelpBtn = new JButton(aIcon);
            // A single listener serves all three buttons and picks the message by comparing the
            // event source.
            HelpBtnListener aHelpListener = new HelpBtnListener();

            itsRegistrationHelpBtn.addActionListener(aHelpListener);
            itsUserEmailIdHelpBtn.addActionListener(aHelpListener);
            itsPIEmailIdHelpBtn.addActionListener(aHelpListener);

            // Help buttons are never the default button of the dialog.
            itsRegistrationHelpBtn.setDefaultCapable(false);
            itsUserEmailIdHelpBtn.setDefaultCapable(false);
            itsPIEmailIdHelpBtn.setDefaultCapable(false);
            setToolTipsOnInputFields();

            // Inputs stay disabled until the agreement box is checked; this call also runs
            // enableRelationComponents, which disables the relationship inputs because the user
            // email field is now disabled.
            enableComponents(false);
            // Set the next focusable component of all input fields
            setFocusableComponents();

        } catch (Exception theExcep) {
            theExcep.printStackTrace();
        }
    }

    /*
     * Set the focusable components.
     */
    private void setFocusableComponents() {
        // Tab order runs registration number, its help button, PI email, its help button, user
        // email, its help button, relationship combo, other relation, then the OK button of the
        // RegistrationWizardDlg.
        itsRegistrationTxtFld.setNextFocusableComponent(itsRegistrationHelpBtn);
        itsRegistrationHelpBtn.setNextFocusableComponent(itsPIEmailIdTxtFld);
        itsPIEmailIdTxtFld.setNextFocusableComponent(itsPIEmailIdHelpBtn);
        itsPIEmailIdHelpBtn.setNextFocusableComponent(itsUserEmailIdTxtFld);
        itsUserEmailIdTxtFld.setNextFocusableComponent(itsUserEmailIdHelpBtn);
        itsUserEmailIdHelpBtn.setNextFocusableComponent(itsRelationsCmbBox);
        itsRelationsCmbBox.setNextFocusableComponent(itsOtherRelationTxtFld);
        itsOtherRelationTxtFld
                .setNextFocusableComponent(((RegistrationWizardDlg) itsWizard)
                        .getOkBtn());
    }

    /**
     * Set the tooltips on the input components. For tooltip displaying the full
     * text of the field
     */
    public void setToolTipsOnInputFields() {
        // Tooltip texts come from the RES_MSG bundle, one key per input field.
        itsRegistrationTxtFld.setToolTipText(IApplication.RES_MSG
                .getString("REGISTRATION_NO_TOOLTIP"));
        itsPIEmailIdTxtFld.setToolTipText(IApplication.RES_MSG
                .getString("PI_EMAIL_TOOLTIP"));
        itsUserEmailIdTxtFld.setToolTipText(IApplication.RES_MSG
                .getString("USER_EMAIL_TOOLTIP"));

    }

    /**
     * Action listener for help buttons.
     */
    private class HelpBtnListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The source is matched by identity against the three buttons; an event from any other
            // button shows nothing.
            if ((JButton) e.getSource() == itsRegistrationHelpBtn) {
                String aMessage = IApplication.RES_MSG
                        .getString("REGISTRATION_NO_HELP_MSG");
                MessageUtility.showMessage(aMessage);
            } else if ((JButton) e.getSource() == itsPIEmailIdHelpBtn) {
                String aMessage = IApplication.RES_MSG
                        .getString("PI_EMAIL_HELP_MSG");
                MessageUtility.showMessage(aMessage);
            } else if ((JButton) e.getSource() == itsUserEmailIdHelpBtn) {
                String aMessage = IApplication.RES_MSG
                        .getString("USER_EMAIL_HELP_MSG");
                MessageUtility.showMessage(aMessage);
            }
        }
    }

    /**
     * Enable/Disable all components as per the selection of License Agreement
     * check box
     *
     * @param isEnable
     *            true to enable the components, false to disable them.
     */
    private void enableComponents(boolean isEnable) {
        // Relationship inputs are not set here directly; enableRelationComponents at the end
        // derives them from the user email field's new state and content, so disabling the user
        // email also disables them.
        itsUserEmailLbl.setEnabled(isEnable);
        itsPIEmailLbl.setEnabled(isEnable);
        itsRegistrationLbl.setEnabled(isEnable);
        itsUserEmailIdTxtFld.setEnabled(isEnable);
        itsUserEmailLbl.setEnabled(isEnable);
        itsPIEmailIdTxtFld.setEnabled(isEnable);
        itsRegistrationTxtFld.setEnabled(isEnable);
        itsRegistrationTxtFld.requestFocus();
        itsRegistrationHelpBtn.setEnabled(isEnable);
        itsUserEmailIdHelpBtn.setEnabled(isEnable);
        itsPIEmailIdHelpBtn.setEnabled(isEnable);
        enableRelationComponents();
    }

    /**
     * Set the layout of all components
     */
    private void setLayout() {
        // Top area: a license heading, a read-only wrapping text area in a scroll pane, and the
        // agreement check box, stacked vertically inside a titled border.
        JLabel aLincenseInfoLbl = new JLabel(IApplication.RES_LABEL
                .getString("LICENSE_INFO_LBL"));
        JTextArea aLicenseInfoTxtArea = new JTextArea(IApplication.RES_LABEL
                .getString("LICENSE_INFO"), 10, 30);
        // Caret at 0 so the scroll pane opens at the beginning of the license text.
        aLicenseInfoTxtArea.setCaretPosition(0);
        aLicenseInfoTxtArea.setWrapStyleWord(true);
        aLicenseInfoTxtArea.setLineWrap(true);
        aLicenseInfoTxtArea.setEditable(false);

        JPanel aLicenseInfoLblPanel = new JPanel();
        aLicenseInfoLblPanel.add(aLincenseInfoLbl);

        JPanel aAgreeChkBoxPanel = new JPanel();
        aAgreeChkBoxPanel.add(itsAgreeChkbox);

        Border aBorder = BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder(IApplication.RES_LABEL
                        .getString("LICENSE_BORDER_TITLE")), BorderFactory
                .createEmptyBorder(0, 10, 0, 10));

        JPanel aLicenseInfoPanel = new JPanel();
        aLicenseInfoPanel.setBorder(aBorder);
        aLicenseInfoPanel.setLayout(new BoxLayout(aLicenseInfoPanel,
                BoxLayout.Y_AXIS));
        aLicenseInfoPanel.add(aLicenseInfoLblPanel);
        aLicenseInfoPanel.add(new JScrollPane(aLicenseInfoTxtArea));
        aLicenseInfoPanel.add(aAgreeChkBoxPanel);

        // Giving the registration label the user email label's preferred size lines the
        // registration field up with the field column below.
        itsRegistrationLbl.setPreferredSize(itsUserEmailLbl
                .getPreferredSize());
        JPanel aRegTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aRegTxtFldPanel.add(itsRegistrationTxtFld);

        JPanel aRegLblTxtFldPanel = new JPanel(new BorderLayout());
        aRegLblTxtFldPanel.add(itsRegistrationLbl, BorderLayout.WEST);
        aRegLblTxtFldPanel.add(aRegTxtFldPanel, BorderLayout.CENTER);

        // Keep the help button in flow layout.
        JPanel aTmpPanel = new JPanel();
        // Sizing the button to its icon keeps it no larger than the image.
        itsRegistrationHelpBtn.setPreferredSize((new Dimension(itsRegistrationHelpBtn
                .getIcon().getIconWidth(), itsRegistrationHelpBtn.getIcon()
                .getIconHeight())));
        aTmpPanel.add(itsRegistrationHelpBtn);
        aRegLblTxtFldPanel.add(aTmpPanel, BorderLayout.EAST);

        JPanel aPIEmailLblPanel = new JPanel(new BorderLayout());
        aPIEmailLblPanel.add(itsPIEmailLbl, BorderLayout.WEST);
        JPanel aPIEmailTxtFldPanel = new JPanel(
                new FlowLayout(FlowLayout.LEFT));
        aPIEmailTxtFldPanel.add(itsPIEmailIdTxtFld);

        JPanel aUserEmailTxtFldPanel = new JPanel(new FlowLayout(
                FlowLayout.LEFT));
        aUserEmailTxtFldPanel.add(itsUserEmailIdTxtFld);

        // The combo box takes the email field's preferred size so the field column has one width.
        itsRelationsCmbBox.setPreferredSize(itsUserEmailIdTxtFld
                .getPreferredSize());

        JPanel aRelationshipPanel = new JPanel(
                new FlowLayout(FlowLayout.LEFT));
        aRelationshipPanel.add(itsRelationsCmbBox);
        JPanel aOtherRelationPanel = new JPanel(new FlowLayout(
                FlowLayout.LEFT));
        aOtherRelationPanel.add(itsOtherRelationTxtFld);

        // Labels and fields sit in two four-row grids so each label shares a row with its field;
        // the first label cell is empty because the PI email label sits in aPIEmailLblPanel above
        // this grid.
        JPanel aLblPanel = new JPanel(new GridLayout(4, 1));
        aLblPanel.add(new JLabel());
        aLblPanel.add(itsUserEmailLbl);
        aLblPanel.add(itsRelationshipLbl);
        aLblPanel.add(itsOtherRelationLbl);
        JPanel aFldPanel = new JPanel(new GridLayout(4, 1));
        aFldPanel.add(aPIEmailTxtFldPanel);
        aFldPanel.add(aUserEmailTxtFldPanel);
        aFldPanel.add(aRelationshipPanel);
        aFldPanel.add(aOtherRelationPanel);

        // Setting up help buttons
        JPanel aHelpBtnPanel = new JPanel();
        // Four rows to match the label and field grids: PI help, user email help, then two blank
        // rows beside the relationship inputs.
        aHelpBtnPanel.setLayout(new GridLayout(4, 0));

        // Adding PI Email Help button
        JPanel aTmpPanel2 = new JPanel();
        itsPIEmailIdHelpBtn.setPreferredSize((new Dimension(itsPIEmailIdHelpBtn
                .getIcon().getIconWidth(), itsPIEmailIdHelpBtn.getIcon()
                .getIconHeight())));
        aTmpPanel2.add(itsPIEmailIdHelpBtn);
        aHelpBtnPanel.add(aTmpPanel2);

        // Adding User Email Help button
        JPanel aTmpPanel3 = new JPanel();
        itsUserEmailIdHelpBtn
                .setPreferredSize((new Dimension(itsUserEmailIdHelpBtn
                        .getIcon().getIconWidth(), itsUserEmailIdHelpBtn
                        .getIcon().getIconHeight())));
        aTmpPanel3.add(itsUserEmailIdHelpBtn);
        aHelpBtnPanel.add(aTmpPanel3);

        // Adding invisible label to set proper spacing
        JPanel aTmpPanel4 = new JPanel();
        aTmpPanel4.add(new JLabel(""));
        aHelpBtnPanel.add(aTmpPanel4);

        // Ditto
        JPanel aTmpPanel5 = new JPanel();
        aTmpPanel5.add(new JLabel(""));
        aHelpBtnPanel.add(aTmpPanel5);

        JPanel aPanel = new JPanel(new BorderLayout());
        aPanel.add(aLblPanel, BorderLayout.WEST);
        aPanel.add(aFldPanel, BorderLayout.CENTER);
        aPanel.add(aHelpBtnPanel, BorderLayout.EAST);
        Border aBorder1 = BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder(IApplication.RES_LABEL
                        .getString("REGISTRATION_BORDER_TITLE")), BorderFactory
                .createEmptyBorder(0, 10, 0, 10));

        JPanel aRegInfoPanel = new JPanel();
        aRegInfoPanel.setBorder(aBorder1);
        aRegInfoPanel.setLayout(new BoxLayout(aRegInfoPanel, BoxLayout.Y_AXIS));
        aRegInfoPanel.add(aRegLblTxtFldPanel);
        aRegInfoPanel.add(aPIEmailLblPanel);
        aRegInfoPanel.add(aPanel);

        // The panel stacks the license area, a 5-pixel gap and the registration area vertically.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(aLicenseInfoPanel);
        this.add(Box.createVerticalStrut(5));
        this.add(aRegInfoPanel);
    }

    /**
     * Validate all components on this panel
     *
     * @return true if all components contain valid inputs otherwise false.
     */
    public boolean validateComponents() {
        // Agreement, registration number and PI email are mandatory; if any check fails, the rest
        // is not examined.
        if (!itsAgreeChkbox.isSelected()
                || !itsRegistrationTxtFld.validateText()
                || !itsPIEmailIdTxtFld.validateText()) {
            return false;
        }

        // The user email id is validated only if it is given.
        if (itsUserEmailIdTxtFld.getText() != null
                && itsUserEmailIdTxtFld.getText().length() > 0) {
            boolean aStatus = itsUserEmailIdTxtFld.validateText();
            // If user email is valid then only validate the relationship
            // components otherwise not.
            if (aStatus && itsRelationsCmbBox.isEnabled()
                    && itsRelationsCmbBox.getSelectedItem().equals(
                            IApplication.RES_LABEL.getString("OTHER_OPTION"))) {
                return itsOtherRelationTxtFld.validateText();
            } else {
                return aStatus;
            }
        }
        return true;
    }

    /**
     * Get the Registration parameters whose field contain valid inputs
     *
     * @return an object of AppRegParam it containes all registration parameter.
     */
    public AppRegParam getRegistrationParam() {
        // Builds a new parameter object from the current field contents on each call; the
        // registration number and both emails are trimmed.
        AppRegParam aParam = new AppRegParam();
        aParam.setRegNum(itsRegistrationTxtFld.getText().trim());
        String aUserEmailId = itsUserEmailIdTxtFld.getText();
        // An empty user email marks the registration as the PI's own; any user email makes it a
        // non-PI registration.
        if (aUserEmailId != null && aUserEmailId.length() > 0) {
            aParam.setPI(false);
        } else {
            aParam.setPI(true);
        }
        aParam.setEMailID(aUserEmailId.trim());
        aParam.setPIEMailID(itsPIEmailIdTxtFld.getText().trim());

        // Relationship is set only while the combo is enabled, which needs an enabled user email
        // that passes isValidEmailId; OTHER_OPTION sends the free text, any other entry sends the
        // entry's own text.
        if (itsRelationsCmbBox.isEnabled()) {
            if (itsRelationsCmbBox.getSelectedItem().equals(
                    IApplication.RES_LABEL.getString("OTHER_OPTION"))) {
                aParam.setRelationWithPI(itsOtherRelationTxtFld.getText());
            } else {
                aParam.setRelationWithPI(itsRelationsCmbBox.getSelectedItem()
                        .toString());
            }
        }

        return aParam;
    }

    /**
     * Verify Registration parameters and fetch information of the users who are
     * registered with given registration parameters
     *
     * @return true if the information of the user who is registered for given
     *         registration parameter is fetched successfully otherwise return
     *         false
     */
    public boolean doAction() {
        // If validation fails, the current itsStatus is returned without contacting the manager
        // and without a message.
        if (validateComponents()) {
            // Progress range is 1 to 100; the worker thread calls setDone once register finishes,
            // and the dialog title is the "appTitle" entry of the product info map.
            final DefaultProgressBarModel aModel = new DefaultProgressBarModel(
                    1, 100);
            String aTitle = IApplication.RES_MSG
                    .getString("REGISTRATION_PROCESS_MSG");
            aModel.setMessage(aTitle);
            aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");

            final ProgressDlg aDlg = new ProgressDlg(itsWizard, aModel, aTitle,
                    false);
            // register runs on its own thread while the progress dialog is shown; its results come
            // back only through itsStatus, itsMsg, itsTitleMsg and itsNextPanel.
            Thread aThread = new Thread() {
                @Override
                public void run() {
                    register();
                    aModel.setDone();
                }
            };

            aThread.start();
            aDlg.showDlg();

            // When the progress model reports interruption, the outcome of register is ignored and
            // no message is shown.
            if (aModel.isIntrupted()) {
                return false;
            }

            // On success no message is shown; otherwise the message and title left by register are
            // shown in a MessageDlg before the false status is returned.
            if (itsStatus) {
                return itsStatus;
            }

            MessageDlg aMsgDlg = new MessageDlg(new GeneralParentFrame(),
                    itsTitleMsg, itsMsg);
            aMsgDlg.showDialog();
            return itsStatus;
        }
        return itsStatus;
    }

    /*
     * Verify registration parameters and fetch user information
     */
    final void register() {
        // Verify Registration
        itsRegistrationManager.setRegParam(getRegistrationParam());
        // The parameters are stored on the manager and also passed to the verification call; each
        // getRegistrationParam call builds them afresh from the fields.
        int aRegisterStatus = itsRegistrationManager
                .verifyRegistrationNum(getRegistrationParam());
        HashMap aResMap = itsRegistrationManager.getResponseMap();
        // Code 100 continues with the user lookups; any other code only sets the message and
        // title, and itsStatus keeps its value.
        if (aRegisterStatus == 100) {
            int aStatus = 100;
            itsMsg = itsRegistrationManager.getMessage(aRegisterStatus);
            itsTitleMsg = itsRegistrationManager
                    .getMessageTitle(aRegisterStatus);

            // If already one computer is used then show the name and User ID
            // of
            // users who are registered with this registration parameter
            if (aResMap.containsKey("NumOfComputerUsed")
                    && Integer.parseInt(aResMap.get("NumOfComputerUsed")
                            .toString()) > 0) {
                // Try to fetch users information who are currently registered
                // with the given registration parameters.
                aStatus = fetchRegUsers();
            } else {
                itsRegistrationManager.setRegisteredUsers(new ArrayList());
                itsRegistrationManager.setDeRegisteredUsers(new ArrayList());

                if (itsUserEmailIdTxtFld.getText().length() < 5) {
                    itsNextPanel = 5;
                } else {
                    itsNextPanel = 7;
                }
            }

            // fetchUserInfo runs when the registered-user lookup returned 100, or when that lookup
            // was skipped and aStatus kept its initial 100; itsStatus becomes true only if
            // fetchUserInfo also returns 100.
            if (aStatus == 100) {
                int aCode = itsRegistrationManager.fetchUserInfo();
                if (aCode != 100) {
                    itsMsg = itsRegistrationManager.getMessage(aCode);
                    itsTitleMsg = itsRegistrationManager.getMessageTitle(aCode);
                } else {
                    itsStatus = true;
                }
            }

        } else {
            itsMsg = itsRegistrationManager.getMessage(aRegisterStatus);
            // For code 107 a fixed HTML text with a download link is appended to the manager's
            // message; the link is built from HostInfo.HOST_NAME, the PI email in the fields and
            // the "BatchNo" product value.
            if (aRegisterStatus == 107) {
                String aBatchNo = (String) Application.PROD_INFO_HASHMAP
                        .get("BatchNo");
                AppRegParam aParam = getRegistrationParam();
                String aEmailID = aParam.getPIEMailID();
                itsMsg += "Your maintenance has expired."
                        + "You are eligible to receive all upgrades released within the maintenance period. "
                        + "To obtain the latest version available to you free of charge, please click: "
                        + "<a href=" + HostInfo.HOST_NAME
                        + "/servlet/com.pbi.crm.clientside.ValidateLogiAndShowDownloadServlet"
                        + "?Email=" + aEmailID + "&BatchNo=" + aBatchNo + "> "
                        + "Download Latest Available Version " + "</a> ";
            }
            itsTitleMsg = itsRegistrationManager
                    .getMessageTitle(aRegisterStatus);

        }
    }

    /**
     * Fetch information of all the user who are registered with given
     * registration parameter (registration number, PI Email ID, User Email If)
     */
    private int fetchRegUsers() {
        // On 100 the next panel becomes 2; any other code fills the message and title, and the
        // code is returned so register can decide whether to call fetchUserInfo.
        int aStatus = itsRegistrationManager.fetchRegisteredUsers();
        if (aStatus == 100) {
            // Show the users information who are registered with given
            // registration parameter
            itsNextPanel = 2;

        } else {
            itsMsg = itsRegistrationManager.getMessage(aStatus);
            itsTitleMsg = itsRegistrationManager.getMessageTitle(aStatus);
        }
        return aStatus;

    }

    /**
     * Implement Action for back button of wizard
     *
     * @return true is action is executed successfully otherwise return false.
     */
    @Override
    public boolean backAction() {
        // Going back from this panel is never blocked.
        return true;
    }

    /**
     * Returns the next panel to be shown after this panel.
     *
     * @return Next panel to be shown.
     */
    @Override
    public int nextPanel() {
        // Index chosen by the last register run, or 0 if none has assigned one.
        return itsNextPanel;
    }

    /**
     * Return the Previous panel to be shown
     *
     * @return Previous panel
     */
    @Override
    public int prevPanelToShow() {
        // Fixed index 0 regardless of any state.
        return 0;
    }

    /**
     * Item listener for combo box and check box
     */
    private ItemListener getItemListener() {
        return new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent theEvent) {
                Object aEventSrc = theEvent.getSource();
                if (aEventSrc instanceof JCheckBox) {
                    // The check box state drives the whole input set through enableComponents.
                    enableComponents(itsAgreeChkbox.isSelected());
                } else if (aEventSrc instanceof JComboBox) {
                    // JComboBox sends a DESELECTED event for the old item and then a SELECTED
                    // event for the new one, so the free-text field ends up following the newly
                    // selected item; this branch does not check whether the combo itself is
                    // enabled.
                    boolean isEnabled = theEvent.getItem().equals(
                            (IApplication.RES_LABEL.getString("OTHER_OPTION")));
                    itsOtherRelationLbl.setEnabled(isEnabled);
                    itsOtherRelationTxtFld.setEnabled(isEnabled);
                    if (isEnabled) {
                        itsOtherRelationTxtFld
                                .setBackground(itsPIEmailIdTxtFld
                                        .getBackground());
                    } else {
                        itsOtherRelationTxtFld.setBackground(itsWizard
                                .getBackground());
                    }

                }
            }
        };
    }

    /**
     * Document listener to get his notified for user email id field
     */
    private DocumentListener getDocumentListener() {
        return new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                // Typing or deleting in the user email re-runs the check on each keystroke.
                enableRelationComponents();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                enableRelationComponents();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        };
    }

    /**
     * Validate the user email id for proper symbols.
     *
     * @return true if valid email id else false.
     */
    private boolean isValidEmailId() {
        String aEmailId = itsUserEmailIdTxtFld.getText();
        // email id must contain '@' and '.' otherwise not valid
        boolean hasAtSign = aEmailId.indexOf('@') > -1;
        boolean hasDot = aEmailId.indexOf('.') > -1
                && aEmailId.lastIndexOf('.') > aEmailId.indexOf('@')
                && aEmailId.substring(aEmailId.lastIndexOf('.')).length() > 1;

        if (hasDot && hasAtSign) {
            return true;
        }

        return false;
    }

    /**
     * Enables the relationship components.
     */
    private void enableRelationComponents() {

        // Label and combo need both an enabled user email field and a valid-looking address; the
        // free-text field additionally needs OTHER_OPTION selected.
        boolean isEnabled = isValidEmailId();
        if (itsUserEmailIdTxtFld.isEnabled() && isEnabled) {
            isEnabled = true;
        } else {
            isEnabled = false;
        }

        itsRelationshipLbl.setEnabled(isEnabled);
        itsRelationsCmbBox.setEnabled(isEnabled);
        isEnabled = isEnabled
                && itsRelationsCmbBox.getSelectedItem().equals(
                        IApplication.RES_LABEL.getString("OTHER_OPTION"));
        itsOtherRelationLbl.setEnabled(isEnabled);
        itsOtherRelationTxtFld.setEnabled(isEnabled);
    }

    /**
     * Get the name of this panel
     *
     * @return Name of this panel.
     */
    @Override
    public String toString() {
        // Fixed display name of this panel.
        return "Registration Panel";
    }

    /**
     * Get Focusable component of this panel
     *
     * @return Focusable component of this panel
     */
    @Override
    public JComponent getFocusableComp() {
        // The registration number field is the component handed out as this panel's focus target.
        return itsRegistrationTxtFld;
    }

    public void validateCompValue() {
        // Performs no checks; validation happens in validateComponents.
        return;
    }

    /**
     * Document of the registration number field. A registration number
     * starting with "BR" disables and clears the user email and relationship
     * fields.
     */
    static class RegistrationNoVerifier extends PlainDocument {
        /**
         * Back-reference to the owning panel; the document reads and changes the panel's private
         * fields directly.
         */
        private final RegistrationPanel registrationPanel;

        RegistrationNoVerifier(RegistrationPanel registrationPanel) {
            this.registrationPanel = registrationPanel;
        }

        @Override
        public void insertString(int theOffs, String theString,
                                 AttributeSet theAttributeSet) {
            // Every insertion, typed or pasted, goes through validateValue, which also performs
            // the actual insert.
            validateValue(theOffs, theString, theAttributeSet);
        }

        public void postRemoveUpdate(
                AbstractDocument.DefaultDocumentEvent theEvent) {
            super.postRemoveUpdate(theEvent);
            // After a removal the remaining trimmed text is checked; under 2 characters nothing
            // changes, so deleting "BR1" back to "B" leaves the user email disabled.
            String aValue = registrationPanel.itsRegistrationTxtFld.getText().trim();
            if (aValue.length() < 2) {
                return;
            }
            // Case-insensitive prefix check: "br12" disables the user email part, while "AB12"
            // re-enables the user email field and its label.
            if(aValue.substring(0, 2).toUpperCase(Locale.ENGLISH)
                       .equals("BR".toUpperCase(Locale.ENGLISH))) {
                disableFields();
            }else{
                registrationPanel.itsUserEmailIdTxtFld.setEnabled(true);
                registrationPanel.itsUserEmailLbl.setEnabled(true);
                registrationPanel.itsUserEmailIdTxtFld.setBackground(registrationPanel.itsRegistrationTxtFld
                        .getBackground());
            }
        }
        private void validateValue(int theOffs, String theString,
                                   AttributeSet theAttributeSet) {
            try {
                // aStr holds the field's trimmed, upper-cased text before this insertion.
                String aStr = registrationPanel.itsRegistrationTxtFld.getText()
                          .trim().toUpperCase(Locale.ENGLISH);
                    if (theString.length() == 0) {
                        return;
                    }

                    // If the inserted text itself starts with "BR".
                     if (theString.length() >= 2
                        && theString.toUpperCase(Locale.ENGLISH).charAt(0) == "BR".charAt(0)
                        && theString.toUpperCase(Locale.ENGLISH).charAt(1) == "BR".charAt(1)) {
                         disableFields();
                     }

                    // Estimated text after insertion: offsets above 1 append, offsets 0 and 1
                    // prepend. Example: field "R" plus "B" at offset 0 gives "BR" and disables;
                    // field "B" plus "R" at offset 1 gives "RB", which re-enables here, and the
                    // check after the real insert then disables again.
                    if (theOffs > 1) {
                        aStr += theString.toUpperCase(Locale.ENGLISH);
                    } else {
                        aStr = theString.toUpperCase(Locale.ENGLISH) + aStr;
                    }

                    if (aStr != null
                            && aStr.length() >= 2
                            && aStr.charAt(0) == "BR".charAt(0)
                            && aStr.charAt(1) == "BR".charAt(1)) {
                        disableFields();
                    } else {
                        registrationPanel.itsUserEmailIdTxtFld.setEnabled(true);
                        registrationPanel.itsUserEmailIdTxtFld.setBackground(registrationPanel.itsRegistrationTxtFld
                                .getBackground());
                        registrationPanel.itsUserEmailLbl.setEnabled(true);
                    }

                // Insert the string into the document.
                super.insertString(theOffs, theString, theAttributeSet);
                // The real text after insertion has the last word, so a trimmed text starting with
                // "BR" ends with the fields disabled whatever the estimate above gave.
                String aTxtEntered = registrationPanel.itsRegistrationTxtFld.getText()
                        .trim();
                if (aTxtEntered.toUpperCase(Locale.ENGLISH).indexOf(
                        "BR") == 0) {
                    disableFields();
                }
            } catch (BadLocationException theEx) {
                // Donothing leave as it is.
            }
        }

        /**
         * Clearing the user email here also fires its document listener, which runs
         * enableRelationComponents on an empty address and so disables the relationship label as
         * well.
         */
        private void disableFields() {
            registrationPanel.itsUserEmailIdTxtFld.setEnabled(false);
            registrationPanel.itsUserEmailLbl.setEnabled(false);
            registrationPanel.itsOtherRelationTxtFld.setEnabled(false);
            // Resetting to the first entry fires the combo's item listener if the selection
            // changes, which disables the free-text field since the first entry is not
            // OTHER_OPTION.
            registrationPanel.itsRelationsCmbBox.setSelectedIndex(0);
            registrationPanel.itsRelationsCmbBox.setEnabled(false);
            registrationPanel.itsUserEmailIdTxtFld.setText("");
            registrationPanel.itsOtherRelationTxtFld.setText("");
            registrationPanel.itsUserEmailIdTxtFld.setBackground(registrationPanel.itsWizard
                    .getBackground());
        }
    }
}
