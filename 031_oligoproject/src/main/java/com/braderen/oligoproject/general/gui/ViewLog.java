/*
 * Shows the application's shared message document read-only in a 500 by 300 window centred on
 * screen, with an optional message and OK and Cancel buttons below. showLog sets whether the
 * message and Cancel show, makes the dialog visible and returns itsOption as it stands when
 * setVisible returns. actions records 0 for OK or 1 for Cancel, calls a() on the message document
 * and hides the dialog. setMessageOptions and setOkCancelBtnTxt can replace the message and
 * captions before the dialog is shown.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class ViewLog extends PAbstractDlg {

    /**
     * The caption strings held here are what actions matches action commands against, so
     * setOkCancelBtnTxt updates them together with the button text.
     */
    protected String itsMessageStr = MSGBundle.getValue("RESEND_CONFIRM");

    protected String itsOkBtnStr = MenuBundle.getValue("DIALOG_BUTTON_OK");

    protected String itsCancelBtnStr = MenuBundle.getValue("DIALOG_BUTTON_CANCEL");

    private JTextPane itsLogPane;

    private JLabel itsResendMessage;

    /**
     * initializeComponents must run before setLayout, because getBtnPanel adds itsResendMessage,
     * which initializeComponents creates. Only this constructor hides the dialog when its window
     * is closed.
     */
    public ViewLog(TopFrame parent) {
        super(parent, MenuBundle.getValue("VIEW_LOG"));
        initializeComponents();
        setLayout();
        pack();
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }

    public ViewLog(JDialog parent) {
        super(parent, MenuBundle.getValue("VIEW_LOG"));
        initializeComponents();
        setLayout();
        pack();
    }

    protected void setLayout() {
        // The pane shares the document itself, so messages added to it elsewhere appear here.
        // Disabling it stops editing and focus, and the disabled text color keeps the text black
        // instead of greyed.
        itsLogPane = new JTextPane(PApplication.itsMessageDoc);
        itsLogPane.setEditable(false);
        itsLogPane.setEnabled(false);
        itsLogPane.setDisabledTextColor(Color.black);
        JScrollPane scrollPane = new JScrollPane(itsLogPane);
        getContentPane().add(scrollPane);
        getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
    }

    private JPanel getBtnPanel() {
        JPanel btnPanel = new JPanel();
        btnPanel.add(itsResendMessage);
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        return btnPanel;
    }

    /**
     * Replaces content-based sizing with a fixed size centred on screen; on a 1920 by 1080 screen
     * the corner lands at (710, 390).
     */
    public void pack() {

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = new Dimension(500, 300);
        setSize(size);
        setLocation(d.width / 2 - size.width / 2, d.height / 2 - size.height
                / 2);
    }

    protected void initializeComponents() {
        super.initializeComponents();
        itsResendMessage = new JLabel(itsMessageStr);
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.grabFocus();
        itsCancelBtn.setDefaultCapable(false);
        itsOkBtn.grabFocus();
        getRootPane().setDefaultButton(itsOkBtn);
    }

    /**
     * false hides the message and Cancel, leaving OK alone.
     */
    public int showLog(boolean flag) {
        itsResendMessage.setVisible(flag);
        itsCancelBtn.setVisible(flag);
        setVisible(true);
        return itsOption;
    }

    protected void actions(ActionEvent e) {
        if (e.getActionCommand().equals(itsOkBtnStr)) {
            PApplication.itsMessageDoc.a();
            itsOption = 0;
            setVisible(false);
        }
        if (e.getActionCommand().equals(itsCancelBtnStr)) {
            itsOption = 1;
            PApplication.itsMessageDoc.a();
            setVisible(false);
        }
    }

    public void setMessageOptions(String messageStr) {
        itsMessageStr = messageStr;
        itsResendMessage.setText(itsMessageStr);
    }

    public void setOkCancelBtnTxt(String okBtnTxt, String cancelBtnTxt) {
        itsOkBtnStr = okBtnTxt;
        itsOkBtn.setText(itsOkBtnStr);
        itsCancelBtnStr = cancelBtnTxt;
        itsCancelBtn.setText(itsCancelBtnStr);

        // size both buttons to fit the longer caption
        String maxString = itsOkBtnStr.length() > itsCancelBtnStr.length() ? itsOkBtnStr
                : itsCancelBtnStr;
        // Longer means more characters, and a tie picks the Cancel caption; a throwaway button
        // with that caption supplies the shared preferred size.
        JButton btn = new JButton(maxString);
        itsOkBtn.setPreferredSize(btn.getPreferredSize());
        itsCancelBtn.setPreferredSize(btn.getPreferredSize());
    }

}
