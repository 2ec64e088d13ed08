/*
 * Builds a modal dialog where the user picks why a replacement is needed from a fixed list, with a
 * free-text field for the "Other" choice, and records that reason on a Customer held by the
 * RegistrationManager. The constructor builds the components, lays them out (which also makes the
 * dialog modal) and packs it, so showDialog blocks in setVisible until the dialog is disposed.
 * Pressing OK runs validateComponents, which either shows an error and keeps the dialog open or
 * stores the reason and closes it with isFilled set. Cancel only closes it, leaving isFilled
 * false.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.data.Customer;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This dialog asks the user for the reason of the replacement and stores it
 * in the customer information.
 */
public class ReasonForReplDlg extends AbstractDlg {
    // user input components
    private JComboBox itsReasonForRepl;

    /**
     * Free-text reason, used only when "Other" is selected; it starts disabled and is switched on
     * by the combo box listener.
     */
    private StringField itsTextField;

    private int itsResponse = -1;

    private boolean isAppRunning = false;

    JDialog itsParentDlg;

    int itsStatus;

    /**
     * Result of showDialog: it becomes true only after OK passes validation, and stays false on
     * Cancel or when the window is closed.
     */
    boolean isFilled = false;

    RegistrationManager itsRegistrationManager;

    /**
     * Customer looked up under key 1 of the manager's user map at validation time; its reason is
     * what this dialog writes.
     */
    Customer itsInfo;

    /**
     * Components must exist before setLayout places them, and pack runs last so it works on the
     * finished layout.
     */
    public ReasonForReplDlg(RegistrationWizardDlg theParentDlg, RegistrationManager theHandler, boolean theAppRunning) {
        super(theParentDlg, IApplication.RES_MSG.getString("REPL_TITLE"));
        isAppRunning = theAppRunning;
        itsParentDlg = theParentDlg;
        itsRegistrationManager = theHandler;
        initializeComponents();
        setLayout();
        pack(440, 220, false);
    }

    protected void initializeComponents() {
        super.initializeComponents();
        try {
            // The inherited OK button is relabelled as the submit button; actions still recognises
            // it as itsOkBtn.
            itsOkBtn.setText(IApplication.RES_LABEL.getString("SUBMIT_BTN_TXT"));
						
            Vector aReasonForReplVector = new Vector();
            // The first entry is a placeholder that validateComponents rejects, so the user must
            // make an actual choice.
            aReasonForReplVector.addElement("-Select One-");
            aReasonForReplVector.addElement("Changed the hard disk");
            aReasonForReplVector.addElement("Reinstalled the OS");
            aReasonForReplVector.addElement("Upgraded the OS");
            aReasonForReplVector.addElement("Acquired a new computer");
            aReasonForReplVector.addElement("Replaced the computer");
            aReasonForReplVector.addElement("Last use: Long ago");
            aReasonForReplVector.addElement("Other");
						
            itsReasonForRepl = new JComboBox(aReasonForReplVector);
            itsTextField = new StringField();
            // Matching the combo box's preferred size keeps the two rows the same width in the
            // label and field grid.
            itsTextField.setPreferredSize(itsReasonForRepl.getPreferredSize());
            itsTextField.setEnabled(false);
            // The dialog background makes the disabled field look inactive until "Other" is
            // chosen.
            itsTextField.setBackground(this.getBackground());

						
            itsReasonForRepl.addItemListener(
                new ItemListener() {
                    public void itemStateChanged(ItemEvent theEvent) {
                        boolean isEnabled = false;
                        // The comparison ignores case, so the "Other" list entry enables the
                        // field; every other entry leaves isEnabled false.
                        if (itsReasonForRepl.getSelectedItem().toString().equalsIgnoreCase("other")) {
                            isEnabled = true;
                        }

                        if (isEnabled) {
                            itsTextField.setBackground(new JTextField().getBackground());
                            itsTextField.setEnabled(true);
                        } else {
                            // For every other entry the field takes the parent dialog's background
                            // colour again.
                            itsTextField.setBackground(itsParentDlg.getBackground());
                        }
                    }
                });
        } catch (Exception theExcep) {
            theExcep.printStackTrace();
        }

    }

    /**
     * The prompt text goes at the top, the choice rows in the centre and the buttons at the
     * bottom; setModal here is what makes showDialog wait for the user.
     */
    protected void setLayout() {
        getContentPane().add(getTxtPanel(), BorderLayout.NORTH);
        getContentPane().add(getReasonPanel(), BorderLayout.CENTER);
        getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
        setModal(true);
    }

    private JPanel getBtnPanel() {
        JPanel aBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        aBtnPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
        aBtnPanel.add(itsOkBtn);
        aBtnPanel.add(itsCancelBtn);
        return aBtnPanel;
    }

    private JPanel getReasonPanel() {
        JLabel aKeyLabel = new JLabel(IApplication.RES_LABEL.getString("REPL_LABEL"));
        // Through setLabelFor, the K mnemonic moves focus to the reason list and the O mnemonic
        // moves it to the free-text field.
        aKeyLabel.setDisplayedMnemonic(KeyEvent.VK_K);
        aKeyLabel.setLabelFor(itsReasonForRepl);
        JPanel aKeyLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aKeyLblPanel.add(aKeyLabel);

        JLabel aOtherKeyLabel = new JLabel(IApplication.RES_LABEL.getString("REPL_OTHER_LABEL"));
        aOtherKeyLabel.setDisplayedMnemonic(KeyEvent.VK_O);
        aOtherKeyLabel.setLabelFor(itsTextField);
        aOtherKeyLabel.setEnabled(false);
        JPanel aOtherKeyLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aOtherKeyLblPanel.add(aOtherKeyLabel);

        // Labels and fields sit in two single-column grids of two rows each, so each label lines
        // up with its field in the same row.
        JPanel aLblPanel = new JPanel(new GridLayout(0, 1));
        aLblPanel.add(aKeyLblPanel);
        aLblPanel.add(aOtherKeyLblPanel);


        JPanel aKeyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aKeyPanel.add(itsReasonForRepl);

        JPanel aOtherKeyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aOtherKeyPanel.add(itsTextField);

        JPanel aFldPanel = new JPanel(new GridLayout(0, 1));
        aFldPanel.add(aKeyPanel);
        aFldPanel.add(aOtherKeyPanel);

        JPanel aLblFldPanel = new JPanel();
        aLblFldPanel.setLayout(new BorderLayout());
        aLblFldPanel.add(aLblPanel, BorderLayout.WEST);
        aLblFldPanel.add(aFldPanel, BorderLayout.CENTER);

        Border aBorder =
            BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createTitledBorder(""));

        JPanel aCompletePanel = new JPanel(new BorderLayout());
        aCompletePanel.setBorder(aBorder);
        // The left indent depends on Application.OS_NAME: 30 pixels when it equals 1 and 60 for
        // any other value.
        if (Application.OS_NAME == 1) {
            aCompletePanel.add(Box.createHorizontalStrut(30), BorderLayout.WEST);
        } else {
            aCompletePanel.add(Box.createHorizontalStrut(60), BorderLayout.WEST);
        }
        aCompletePanel.add(aLblFldPanel, BorderLayout.CENTER);
        return aCompletePanel;
    }

    /**
     * Because the dialog is modal, setVisible returns only after actions disposes it, so the
     * returned flag reflects the button that closed it.
     */
    public boolean showDialog() {
        setVisible(true);
        return isFilled;

    }

    /* (non-Javadoc)
     * @see com.braderen.toolkit300.utility.AbstractDlg#actions(java.awt.event.ActionEvent)
     */
    protected void actions(ActionEvent theEvent) {
        // The cast assumes only buttons route events here; an OK press that fails validation
        // leaves the dialog open for correction.
        JButton aEventSrc = (JButton)theEvent.getSource();
        if (aEventSrc == itsOkBtn) {
            if (validateComponents()) {
                dispose();
                // isFilled is set after dispose but still before showDialog returns, since the
                // modal wait ends only once this event handler finishes.
                isFilled = true;
            }
        } else if (aEventSrc == itsCancelBtn) {
            dispose();
        }

    }

    /**
     * Rejects a missing selection, the "-Select One-" placeholder or a single space with an error
     * message and returns false. For "Other" it also demands non-blank text and stores "Other: "
     * plus the trimmed text, so "  new disk " is saved as "Other: new disk". Any other entry is
     * stored exactly as listed. Precondition: the manager's user map must hold a Customer under
     * Integer key 1.
     */
    private boolean validateComponents() {
        if (itsReasonForRepl.getSelectedItem() == null
            || itsReasonForRepl.getSelectedItem().equals("-Select One-")
            || itsReasonForRepl.getSelectedItem().equals(" ")) {
            JOptionPane.showMessageDialog(
                this,
                // message body
                IApplication.RES_MSG.getString("FILL_REASON"),
                // message title
                IApplication.RES_MSG.getString("FILL_REASON_TITLE"),
                JOptionPane.ERROR_MESSAGE);
            return false;
        } else if (itsReasonForRepl.getSelectedItem().equals("Other")) {

            // The inner check repeats the outer "Other" test; what decides here is whether the
            // trimmed text is empty, so text of only spaces counts as blank.
            if (itsReasonForRepl.getSelectedItem().equals("Other")
                && itsTextField.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(
                    this,
                    // message body
                    IApplication.RES_MSG.getString("FILL_REASON"),
                    // message title
                    IApplication.RES_MSG.getString("FILL_REASON_TITLE"),
                    JOptionPane.ERROR_MESSAGE);
                return false;
            }
            itsTextField.setEnabled(true);
            itsInfo =
                (Customer) itsRegistrationManager.getUserPIMap().get(
                    new Integer(1));
            itsInfo.setReasonForRepl(new StringBuffer().append("Other: ").append(itsTextField.getText().trim()).toString());
					
            return true;
        }
		
        // Reached only for real list entries other than "Other", since that case has already
        // returned.
        itsInfo = (Customer) itsRegistrationManager.getUserPIMap().get(
                    new Integer(1));
        itsInfo.setReasonForRepl((String) itsReasonForRepl.getSelectedItem());
		
        return true;
    }

    /**
     * A wrapped, read-only text area with the dialog background, so the long prompt reads like a
     * label but wraps to the dialog width.
     */
    private JPanel getTxtPanel() {
        String aStr = IApplication.RES_LABEL.getString("ASK_REASON_TXT");

        JTextArea aTxtArea = new JTextArea(aStr);
        aTxtArea.setWrapStyleWord(true);
        aTxtArea.setLineWrap(true);
        aTxtArea.setEditable(false);
        aTxtArea.setBackground(this.getBackground());
			
        JPanel aTopMsgPanel = new JPanel(new GridLayout());
        aTopMsgPanel.add(aTxtArea);

        aTopMsgPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return aTopMsgPanel;
    }

}
