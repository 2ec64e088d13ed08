/*
 * Shows a modal dialog where the user types a time-activation key, checks it through
 * ProxyTimeActivation and reports the outcome as an int from showDialog. itsResponse starts at 1,
 * which is what Cancel or closing the window return; a valid key sets 2 and closes, and the
 * Contact Us button sets 5 and closes. An invalid key leaves the dialog open so the user can try
 * again. On opening, a window adapter moves focus to the key field.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.ProxyTimeActivation;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This is the input key dialog that will allow the user to enter the key.
 */
public class TimeActivationDlg extends AbstractDlg {
    // user input components
    private IntegerField itsKeyField;

    // response indicates what the result will be sent back to the parent window.
    private int itsResponse = 1;

    /**
     * Passed on to each ProxyTimeActivation created for a key check.
     */
    private boolean isAppRunning = false;

    private JButton itsContactUsButton;

    JDialog itsParentDlg;

    /**
     * Components are built before setLayout uses them, and pack runs last on the finished layout.
     */
    public TimeActivationDlg(JDialog theParentDlg, boolean theAppRunning) {
        super(theParentDlg, IApplication.RES_MSG.getString("TIME_ACT_TITLE"));
        isAppRunning = theAppRunning;
        itsParentDlg = theParentDlg;
        initializeComponents();
        setLayout();
        pack();
    }

    protected void initializeComponents() {
        super.initializeComponents();
        try {
            // The inherited OK button becomes the Activate button; actions still dispatches on
            // itsOkBtn.
            itsOkBtn.setText(IApplication.RES_LABEL.getString("ACTIVATE_BTN_TXT"));
            itsKeyField = new IntegerField();
            itsKeyField.setColumns(10);
            // The key field is an IntegerField ten columns wide, with 9999999 given as its maximum
            // value.
            itsKeyField.setMaximumValue(9999999);
						
            // Registered here so focus goes to the key field as soon as the window opens.
            addWindowListener(new TimeActWindowAdapter(this));
            itsContactUsButton = new JButton();
            itsContactUsButton.setText(IApplication.RES_LABEL.getString("CONT_US"));
            itsContactUsButton.addActionListener(
                new ActionListener() {
                    // Contact Us skips key checking: it closes the dialog and sets the response to
                    // 5, which showDialog returns once the modal wait ends.
                    public void actionPerformed(ActionEvent e) {
                        dispose();
                        itsResponse = 5;

                    }
                });

        } catch (Exception theExcep) {
            theExcep.printStackTrace();
        }

    }

    /**
     * Holds the dialog explicitly and, on windowOpened, issues three focus requests for the key
     * field so it receives typing without a click.
     */
    private  class TimeActWindowAdapter extends WindowAdapter {
        private final TimeActivationDlg outer;

        private TimeActWindowAdapter(TimeActivationDlg outer) {
            this.outer = outer;
        }

        public void windowOpened(WindowEvent theWEvent) {
            outer.itsKeyField.grabFocus();
            outer.itsKeyField.requestFocus();
            outer.itsKeyField.requestDefaultFocus();
        }
    }

    /**
     * The key row and the OK and Cancel buttons stack vertically inside one bordered box in the
     * centre, with the contact section below; setModal makes showDialog block.
     */
    protected void setLayout() {


        JPanel aActPanel = new JPanel();
        Border aBorder =
        BorderFactory.createCompoundBorder(
                 BorderFactory.createEmptyBorder(5,5,5,5),
                 BorderFactory.createTitledBorder(""));
        aActPanel.setLayout(new BoxLayout(aActPanel, BoxLayout.Y_AXIS));
        aActPanel.add(getTimeActPanel());
        aActPanel.add(getBtnPanel());
        aActPanel.setBorder(aBorder);
        getContentPane().add(aActPanel, BorderLayout.CENTER);
        getContentPane().add(getContactPanel(), BorderLayout.SOUTH);
        setModal(true);
			
    }

    private JPanel getBtnPanel() {
        JPanel aBtnPanel = new JPanel();
        aBtnPanel.setLayout(new BorderLayout());
        JPanel aNewBtnPanel = new JPanel();
        aNewBtnPanel.add(itsOkBtn);
        aNewBtnPanel.add(itsCancelBtn);
        aBtnPanel.add(aNewBtnPanel, BorderLayout.EAST);
        return aBtnPanel;
    }

    /**
     * Lays out one row: the first instruction with a trailing space on the left, the second
     * instruction in the centre taking spare width, and the key field on the right.
     */
    private JPanel getTimeActPanel() {
        JLabel aMsg1Label = new JLabel(new StringBuffer().append(IApplication.RES_LABEL
                .getString("TIME_ACTIVATION_INS1")).append(" ").toString());
        JLabel aMsg2Label = new JLabel(IApplication.RES_LABEL.getString("TIME_ACTIVATION_INS3"));
        JLabel aKeyLabel = new JLabel(IApplication.RES_LABEL.getString("TIME_ACTIVATION_INS3"));
        aKeyLabel.setDisplayedMnemonic(KeyEvent.VK_T);

        JPanel aMsg2LblPanel = new JPanel(new BorderLayout());
        aMsg2LblPanel.add(aMsg2Label, BorderLayout.CENTER);

        JPanel aKeyPanel =
            new JPanel();
        aKeyPanel.add(itsKeyField);

        JPanel aTopPanel = new JPanel();
        aTopPanel.setLayout(new BorderLayout());
        aTopPanel.add(aMsg1Label, BorderLayout.WEST);
        aTopPanel.add(aMsg2LblPanel, BorderLayout.CENTER);
        aTopPanel.add(aKeyPanel, BorderLayout.EAST);

        JPanel aActivationPanel = new JPanel();
        aActivationPanel.setLayout(new BoxLayout(aActivationPanel, BoxLayout.Y_AXIS));
        aActivationPanel.add(aTopPanel);
				
        return aActivationPanel;
    }

    /**
     * Blocks until the dialog is disposed, then returns 1, 2 or 5 depending on how it was closed.
     */
    public int showDialog() {
        setVisible(true);
        return itsResponse;
    }

    protected void actions(ActionEvent theEvent) {
        JButton aEventSrc = (JButton)theEvent.getSource();
        if (aEventSrc == itsOkBtn) {
            // The field text is passed as read, so ProxyTimeActivation sees whatever the user
            // typed, including an empty string.
            String aKey = itsKeyField.getText();
            if (timelyActivate(aKey)) {
                // Dispose happens only when activation succeeded; a rejected key keeps the dialog
                // open.
                dispose();
            }
        } else if (aEventSrc == itsCancelBtn) {
            dispose();
        }

    }

    private boolean timelyActivate(String theKey) {
        // A new proxy is made for every attempt, with this dialog as its parent.
        ProxyTimeActivation aProxyTimeActivation = new ProxyTimeActivation(this, isAppRunning);
        boolean aStatus = aProxyTimeActivation.checkKeyValidity(theKey, this);
        if (aStatus) {
            // The response is set to 2 before writeActivationInfo, and only after checkKeyValidity
            // has accepted the key.
            itsResponse = 2;
            aProxyTimeActivation.writeActivationInfo();
        }
        return aStatus;
    }

    private JPanel getContactPanel() {
        JLabel aMsgLabel = new JLabel(IApplication.RES_LABEL.getString("TIME_ACT_CONTACT"));
        JPanel aLblPanel =
            new JPanel();
        aLblPanel.add(aMsgLabel, BorderLayout.WEST);

        JPanel aTopPanel = new JPanel(new BorderLayout(0, 5));
        aTopPanel.add(aLblPanel, BorderLayout.SOUTH);

        JPanel aBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        aBtnPanel.add(itsContactUsButton);

        Border aBorder =
        BorderFactory.createCompoundBorder(
                 BorderFactory.createEmptyBorder(5,5,5,5),
                 BorderFactory.createTitledBorder(""));
        JPanel aActivationPanel = new JPanel();
        aActivationPanel.setLayout(new BoxLayout(aActivationPanel, BoxLayout.Y_AXIS));
        aActivationPanel.add(aTopPanel);
        // A label holding a single space acts as a vertical gap between the contact text and the
        // button.
        aActivationPanel.add(new JLabel(" "));
        aActivationPanel.add(aBtnPanel);

						aActivationPanel.setBorder(aBorder);

				
        return aActivationPanel;
    }
}
