/*
 * Builds a modal Swing dialog that collects a sender, recipient, subject and multi-line body for
 * an email. The constructor creates the widgets, arranges them, sizes the window and makes it
 * modal, in that order. getOption then shows the dialog and blocks until it is hidden or closed.
 * Pressing OK sets the option field to 1 and hides the dialog, after which the caller reads the
 * typed text through the getters; closing the window disposes it and leaves the option at 0.
 */
package com.braderen.toolkit300.mail.test;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MailTesting extends JDialog {
    JTextField itsFrom;
    JTextArea itsMessage;
    JTextField itsSubject;
    JTextField itsTo;
    /**
     * Result code returned by getOption: it stays 0 unless OK is pressed, which sets it to 1.
     */
    int itsOption = 0;
    JButton itsOKBtn;
    JButton itsCancelBtn;

    public MailTesting() {
        initialize();

        setLayout();

        // pack must come after setLayout so that the preferred sizes of the filled content pane
        // decide the window size.
        pack();

        // Modality has to be set before setVisible(true) is called in getOption; otherwise that
        // call would return at once instead of waiting for the user.
        setModal(true);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent theEvent) {
                dispose();
            }
        });
    }

    public static void main(String[] args) {
        new MailTesting();
    }

    // Method for action events
    protected void actions(ActionEvent theEvent) {
    }

    // Method to initialize data members
    private void initialize() {
        itsFrom = new JTextField();
        itsTo = new JTextField();
        itsSubject = new JTextField();
        // Six rows by 25 columns fixes the preferred size of the message area, and line wrap keeps
        // long lines within that width so only vertical scrolling is needed.
        itsMessage = new JTextArea(6, 25);

        itsMessage.setLineWrap(true);

        itsOKBtn = new JButton("OK");
        itsCancelBtn = new JButton("Cancel");
        itsOKBtn.setSize(itsCancelBtn.getSize());
    }

    // Method to lay out the dialog components.
    protected void setLayout() {
        // Zero rows with two columns puts the label column and the field column side by side,
        // adding rows as needed.
        JPanel aToFromPanel = new JPanel(new GridLayout(0, 2));

        JLabel aFromLbl = new JLabel("From:");
        JLabel aToLabel = new JLabel("To:");
        JLabel aSubjectLbl = new JLabel("Subject:");

        // Panel for labels
        JPanel aToFromLblPnl = new JPanel(new GridLayout(3, 0));
        aToFromLblPnl.add(aFromLbl);
        aToFromLblPnl.add(aToLabel);
        aToFromLblPnl.add(aSubjectLbl);

        // Panel for text fields
        JPanel aToFromTxtFld = new JPanel(new GridLayout(3, 0));
        aToFromTxtFld.add(itsFrom);
        aToFromTxtFld.add(itsTo);
        aToFromTxtFld.add(itsSubject);

        JPanel aMessagePanel = new JPanel();
        JScrollPane aMessageScrollPane = new JScrollPane(itsMessage);
        aMessagePanel.add(aMessageScrollPane);
        aMessagePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Message"));

        // FINAL PANEL

        aToFromPanel.add(aToFromLblPnl);
        aToFromPanel.add(aToFromTxtFld);

        JPanel aBtnPanel = new JPanel();
        aBtnPanel.add(itsOKBtn);
        aBtnPanel.add(itsCancelBtn);

        itsOKBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The option must be set before hiding, because hiding releases the blocked
                // setVisible(true) in getOption, which then returns this value.
                itsOption = 1;
                setVisible(false);
            }
        });

        // Adding to the content pane
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(aToFromPanel, BorderLayout.NORTH);
        getContentPane().add(aMessagePanel, BorderLayout.CENTER);
        getContentPane().add(aBtnPanel, BorderLayout.SOUTH);

        Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension aDlgSize = getSize();

        // Places the top-left corner a quarter of the way across and down the screen, for example
        // at (480, 270) on a 1920 by 1080 screen.
        int aHorzLocation = aParentSize.width / 4;
        int aVertLocation = aParentSize.height / 4;

        setLocation(aHorzLocation, aVertLocation);
    }

    // Gets option from the dialog.
    public int getOption() {
        setVisible(true);

        return itsOption;
    }

    // Method to return email From address.
    public String getFrom() {
        return itsFrom.getText();
    }

    // Method to return the email to address.
    public String getTo() {
        return itsTo.getText();
    }

    // Method to return Email subject.
    public String getSubject() {
        return itsSubject.getText();
    }

    // Method to return Email message text.
    public String getMessage() {
        return itsMessage.getText();
    }
}
