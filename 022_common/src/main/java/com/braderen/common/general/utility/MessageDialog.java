package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is a Custom dialog used for messages to be viewed.
 */
public class MessageDialog
    extends AbstractDlg {

    /**
     * One shared instance: createMsgDlg must run before showDlg, and each call replaces the
     * previous dialog.
     */
    private static MessageDialog itsMessageDialog ;
    private JPanel itsMessagePanel;
    private JPanel itsButtonPanel;
    private JLabel itsLabel;

    /**
     * Constructor
     * @param parent the parent frame
     * @param title the dialog's title
     */
    private MessageDialog(JFrame parent, String title) {
        super(parent);
        initializeComponents();
        setLayout();
        // Modal, so showDlg blocks until the dialog is closed.
        setModal(true);
        setTitle(title);
        setResizable(true);
        pack();
    }

    public static void createMsgDlg(JFrame parent, String title) {
        itsMessageDialog = new MessageDialog(parent, title) ;
    }

    /**
     * Shows the dialog and display the inserted message
     * @param msg the message which supposed to be displayed
     */
    public static void showDlg(String msg) {
      // Resizing is allowed while the new message sets the size, then turned off again.
      itsMessageDialog.setResizable(true) ;
      itsMessageDialog.showMessageDialog(msg) ;
      itsMessageDialog.pack() ;
      itsMessageDialog.setResizable(false) ;
    }

    /**
     * Initializes the components
     */
    public void initializeComponents() {
        super.initializeComponents();
        itsMessagePanel = new JPanel();
        itsButtonPanel = new JPanel();
        itsLabel = new JLabel(" ");
    }

    /**
     * Shows the appropriate message;
     */
    private void showMessageDialog(String msg) {
      itsLabel.setText(msg);
      setLayout();
      pack();
      // Centres the dialog on its parent; a dialog larger than its parent gets negative
      // coordinates.
      Dimension parentDim = ( ( Dimension) getParent().getSize());
      Dimension dialogDim = getSize();
      setLocation( (parentDim.width / 2) - (dialogDim.width / 2),
                  (parentDim.height / 2) -
                  (dialogDim.height / 2));
      itsOkBtn.grabFocus();
      setVisible(true);
    }

    /**
     * Defines the dialog's actions
     */
    protected void actions(ActionEvent e) {
        // Any action closes the dialog, and createMsgDlg builds it again later.
        dispose();
    }

    /**
     * Sets the layout of the dialog
     */
    protected void setLayout() {
        //the dialog's first row
        itsMessagePanel.setLayout(new BoxLayout(itsMessagePanel, BoxLayout.X_AXIS));
        itsButtonPanel.setLayout(new BoxLayout(itsButtonPanel, BoxLayout.X_AXIS));
        // Clearing first lets the layout be rebuilt for each message without stacking labels.
        itsMessagePanel.removeAll();
        itsMessagePanel.add(Box.createHorizontalStrut(30));
        itsMessagePanel.add(itsLabel);
        itsMessagePanel.add(Box.createHorizontalStrut(30));
        // The button panel is never cleared, so each call adds the button again.
        itsButtonPanel.add(itsOkBtn);
        //the OK button's actionListener
        itsOkBtn.addActionListener(new DialogCloseListener(this));
        //the dialog's Layout
        Container content = getContentPane();
        // Clearing the content keeps repeated layout passes from duplicating the rows.
        content.removeAll();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(Box.createVerticalStrut(20));
        content.add(itsMessagePanel);
        content.add(Box.createVerticalStrut(20));
        content.add(itsButtonPanel);
        content.add(Box.createVerticalStrut(20));
    }

}
