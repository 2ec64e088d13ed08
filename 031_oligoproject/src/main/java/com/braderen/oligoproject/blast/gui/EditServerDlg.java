/*
 * Asks the user for a server address in one text field under a message label, with OK, Cancel and
 * Help buttons. The constructor builds the components, fills the label and field from its
 * arguments, lays them out and packs. The field takes focus when the window opens. OK with
 * non-blank text records OK_OPTION and disposes the dialog, while blank text shows an error
 * offering help. The caller then reads the trimmed text through getServerAddress.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditServerDlg extends AbstractAdvDlg {

    private JLabel itsMsgLbl;
    JTextField itsServerTextField;
    private String itsHelpFileName;

    public EditServerDlg(TopFrame parent, String message, String titleOfDialog, String defaultingString, String helpFileName) {
        super(parent,titleOfDialog);
        // This label is replaced in initializeComponents, so the message shown comes from
        // setValues.
        itsMsgLbl = new JLabel(message);
        itsHelpFileName = helpFileName;
        itsParentFrame = parent;
        initializeComponents();
        // Must follow initializeComponents, which creates the label and field that this fills.
        setValues(message,defaultingString);
        setLayout();
        pack();
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent we) {
                itsServerTextField.requestFocus();
            }

            public void windowClosing(WindowEvent we) {
                closeDialog();
            }
        });
    }

    protected void initializeComponents() {
        super.initializeComponents();
        itsMsgLbl = new JLabel();
        itsServerTextField = new JTextField();
        itsServerTextField.setColumns(25);

    }
    private void setValues(String message,String defaultingString){
        itsMsgLbl.setText(message);
        itsServerTextField.setText(defaultingString);
    }
    protected void setLayout() {
        getContentPane().add(inputPanel(),BorderLayout.CENTER);
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    }



    private JPanel inputPanel(){
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new GridLayout(0,1));
        tempPanel.add(itsMsgLbl);
        tempPanel.add(itsServerTextField);
        tempPanel.setBorder(BorderFactory.createEmptyBorder(10,20,10, 10));
        return tempPanel;
    }
    private JPanel createButtonPanel() {
        // Keeps Cancel from becoming the dialog's default button.
        itsCancelBtn.setDefaultCapable(false);
        JPanel bottomButtonPanel = new JPanel();
        bottomButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        bottomButtonPanel.add(itsOkBtn);
        bottomButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        bottomButtonPanel.add(itsCancelBtn);
        bottomButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        bottomButtonPanel.add(itsHelpBtn);
        bottomButtonPanel.setBorder(BorderFactory.createEmptyBorder(5,5, 5, 5));
        return bottomButtonPanel;
    }


    protected void actions(ActionEvent ae) {
        // Buttons are told apart by action command compared with the localized label, so the
        // commands must equal the bundle texts.
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // Whitespace-only input counts as empty and keeps the dialog open.
            if(itsServerTextField.getText().trim().length() > 0){
               itsOption = JOptionPane.OK_OPTION;
               this.dispose();
            }else{
                Object[] options = {MenuBundle.getValue("DIALOG_BUTTON_OK"), MenuBundle.getValue("DIALOG_BUTTON_HELP")};
               int value = JOptionPane.showOptionDialog(itsParentFrame, MSGBundle.getValue("VALID_HOSTADD"), MSGBundle.getValue("INVALID_HOST_TITLE"), JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE, null, options, options[0]);
               // 1 is the index of Help in the options array. OK gives 0, and closing the message
               // gives -1, which does nothing.
               if (value == 1) {//help
                   try {
                        itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                        itsHelpDialog.showHelp();
                   } catch (Exception e) {
                   }
                }
            }
        } else if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Returns the text trimmed, so "  host " becomes "host".
     */
    public String getServerAddress(){
        return itsServerTextField.getText().trim();
    }

    /**
     * Hands the text field to the base class as its initiator component.
     */
    protected Component getIntiatorComponent() {
        return itsServerTextField;
    }

}
