/*
 * Shows a message in a dialog owned by the registration wizard, rendering text wrapped in pairs of
 * # marks as bold HTML. The constructor converts the message first, then creates the button and
 * editor, and setLayout wires the listeners, sizes, centres and shows the dialog, so constructing
 * an instance is enough to display it. The OK button and the window close box both dispose it.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This dialog diplays html message.
 *
 */
public class SerialNoMsgDlg extends JDialog {
    private JButton itsOKBtn;
    private JEditorPane itsEditorPane;
    private String itsMessage = "";

    public SerialNoMsgDlg(String theMessage, RegistrationWizardDlg theRegistrationWizardDlg) {
		
        super(theRegistrationWizardDlg);
        this.setTitle(IApplication.RES_LABEL.getString("SR_NO_FORMAT_TITLE"));
        itsMessage = theMessage;
        // Conversion must happen before setLayout, since getMessagePanel reads itsMessage when it
        // builds the editor pane.
        itsMessage=formateMsg(theMessage);
        initComponents();
        setLayout();

    }
	
    /**
     * Each pass replaces the first remaining # with <B> and, if a later # exists, the next one
     * with </B>, then the result is wrapped in HTML and BODY tags. For example "Key #AB-12# here"
     * becomes "<HTML><BODY>Key <B>AB-12</B> here</BODY></HTML>". With an odd count the last # has
     * no partner and stays as plain text; a message without # is only wrapped.
     */
    private String formateMsg(String theMsg){
        int aFirstPos = -1;
        int aSecondPos = -1;
        StringBuffer aBuf=new StringBuffer(theMsg);
        // find the first #
        while ((aFirstPos = aBuf.toString().indexOf("#", 0)) > -1) {
            aSecondPos = aBuf.toString().indexOf("#", aFirstPos + 1);
            if (aSecondPos > -1) {
                aBuf.replace(aFirstPos, aFirstPos + 1, "<B>");
                aBuf = new StringBuffer(aBuf.toString());
                // After the opening # became <B>, the first # left in the buffer is the partner
                // found above.
                int aPos=aBuf.toString().indexOf("#");
                aBuf.replace(aPos,aPos + 1,"</B>");
            } else {
                // an unpaired # is left as it is
                break;
            }
        }
        String aFormatedStr="<HTML><BODY>"+aBuf.toString()+"</BODY></HTML>";
        return aFormatedStr;
    }
	
    private void initComponents() {
        itsOKBtn = new JButton("OK");
        itsEditorPane = new JEditorPane();
    }

    /**This method is called to set the layout properties to this 
     * dialog and to show it.
     */
    protected void setLayout() {
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        itsOKBtn.addActionListener(getActionListener());
        JPanel aBtnPanel = new JPanel();
        aBtnPanel.add(itsOKBtn);
        getContentPane().add(getMessagePanel(), BorderLayout.CENTER);
        getContentPane().add(aBtnPanel, BorderLayout.SOUTH);
        // The size is set before setDlgLocation because the centring math reads getSize.
        setSize(350, 200);
        setDlgLocation();
        setVisible(true);
    }

    /**
     * This method is used to set the location of the dialog.
     */
    private void setDlgLocation() {
        // Centres on the whole screen, not on the owner: on a 1280 by 800 screen a 350 by 200
        // dialog is placed at 465, 300.
        Dimension aParentSize =
            Toolkit.getDefaultToolkit().getScreenSize();
        Dimension aDlgSize = getSize();
        int aHorzLocation = (int) (aParentSize.width / 2) - (aDlgSize.width / 2);
        int aVertLocation = (int) (aParentSize.height / 2) - (aDlgSize.height / 2);
        setLocation(aHorzLocation, aVertLocation);
				
    }

    private JScrollPane getMessagePanel() {
        itsEditorPane = new JEditorPane();
        itsEditorPane.setEditable(false);
        // The content type must be set before setText so the <B> tags are rendered instead of
        // shown literally.
        itsEditorPane.setContentType("text/html");
        itsEditorPane.setText(itsMessage);
        JScrollPane aScrollPane = new JScrollPane(itsEditorPane,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return aScrollPane;
    }

    /**This method returns an ActionListener that closes the dialog.
     */
    private ActionListener getActionListener() {
        ActionListener aActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        };
        return aActionListener;
    }

}
