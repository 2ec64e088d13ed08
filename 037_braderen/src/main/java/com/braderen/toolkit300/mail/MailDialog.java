/*
 * Shows a simpler compose dialog whose OK button copies From, To, Subject, Message, Attachment and
 * the browsed file name into a MailParameter. A caller uses getOption, which waits while the modal
 * dialog is shown, and then reads the result through getParameter. OK yields 1 and Cancel yields
 * 0, while closing the window leaves itsOption as it was.
 */
package com.braderen.toolkit300.mail;

import com.braderen.toolkit300.utility.PFileChooser;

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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MailDialog extends JDialog {

	JTextField itsFrom;

	JTextArea itsMessage;

	JTextField itsSubject;

	JTextField itsTo;

	JTextField itsAttachment;

	/**
	 * Stays 0 until OK is pressed, and keeps its last value when the window is simply closed.
	 */
	int itsOption = 0;

	JButton itsOKBtn;

	JButton itsCancelBtn;

	JButton itsBrowseBtn;

	MailParameter itsParameter = new MailParameter();

	PFileChooser itsFileChooser;

	/**
	 * Bare name of the browsed file; it is null when no file was chosen and is then passed on as
	 * null.
	 */
	String itsName;

	public MailDialog() {
		initialize();
		setLayout();
		pack();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent theEvent) {
				dispose();
			}
		});
	}

	protected void actions(ActionEvent theEvent) {

	}

	private void initialize() {
		itsFrom = new JTextField();

		itsTo = new JTextField();

		itsSubject = new JTextField();

		itsMessage = new JTextArea(6, 25);
		itsMessage.setLineWrap(true);
		itsOKBtn = new JButton("OK");

		itsCancelBtn = new JButton("Cancel");
		itsOKBtn.setSize(itsCancelBtn.getSize());

		itsFileChooser = new PFileChooser();

		itsAttachment = new JTextField();

		itsBrowseBtn = new JButton("Browse...");
		itsBrowseBtn.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				actions();
			}
		});
	}

	/**
	 * Runs when Browse is pressed. On approval it stores the absolute path in the field and the
	 * last path element in itsName; a cancelled chooser leaves both unchanged.
	 */
	private void actions() {
		if (itsFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			itsAttachment.setText(itsFileChooser.getSelectedFile()
					.getAbsolutePath());
			itsName = itsFileChooser.getSelectedFile().getName();
		}
	}

	protected void setLayout() {
		// Three columns: labels, fields, and a column for the Browse button.
		final JPanel aToFromPanel = new JPanel(new GridLayout(0, 3));
		final JLabel aFromLbl = new JLabel("From:");
		final JLabel aToLabel = new JLabel("To:");
		final JLabel aSubjectLbl = new JLabel("Subject:");
		final JLabel aAttachmentLbl = new JLabel("Attachment:");

		final JPanel aToFromLblPnl = new JPanel(new GridLayout(4, 0));
		aToFromLblPnl.add(aFromLbl);
		aToFromLblPnl.add(aToLabel);
		aToFromLblPnl.add(aSubjectLbl);
		aToFromLblPnl.add(aAttachmentLbl);

		final JPanel aToFromTxtFld = new JPanel(new GridLayout(4, 0));

		aToFromTxtFld.add(itsFrom);
		aToFromTxtFld.add(itsTo);
		aToFromTxtFld.add(itsSubject);
		aToFromTxtFld.add(itsAttachment);

		// Three empty labels fill the first rows so that the Browse button sits in the fourth row,
		// beside the Attachment field.
		final JPanel aBrowsetnPanel = new JPanel(new GridLayout(4, 0));
		aBrowsetnPanel.add(new JLabel());
		aBrowsetnPanel.add(new JLabel());
		aBrowsetnPanel.add(new JLabel());
		aBrowsetnPanel.add(itsBrowseBtn);

		final JPanel aMessagePanel = new JPanel();
		final JScrollPane aMessageScrollPane = new JScrollPane(itsMessage);
		aMessagePanel.add(aMessageScrollPane);
		aMessagePanel
				.setBorder(BorderFactory.createTitledBorder(BorderFactory
						.createEtchedBorder(), "Message"));

		aToFromPanel.add(aToFromLblPnl);
		aToFromPanel.add(aToFromTxtFld);
		aToFromPanel.add(aBrowsetnPanel);

		final JPanel aBtnPanel = new JPanel();
		aBtnPanel.add(itsOKBtn);
		aBtnPanel.add(itsCancelBtn);

		itsCancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theEvent) {
				itsOption = 0;
				dispose();
			}
		});

		itsOKBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theEvent) {
				setValues();
				// Hiding the dialog ends the modal wait in getOption.
				setVisible(false);
				itsOption = 1;
			}
		});

		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(aToFromPanel, BorderLayout.NORTH);
		getContentPane().add(aMessagePanel, BorderLayout.CENTER);
		getContentPane().add(aBtnPanel, BorderLayout.SOUTH);

		// Places the dialog's top-left corner a quarter of the screen width and height from the
		// screen's top-left corner; on a 1920 by 1080 screen that is 480, 270.
		final Dimension aParentSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		final Dimension aSize = getSize();
		int aHorzLocation = 0;
		int aVertLocation = 0;
		aHorzLocation = aParentSize.width / 4;
		aVertLocation = aParentSize.height / 4;
		setLocation(aHorzLocation, aVertLocation);

	}

	/**
	 * setModal precedes setVisible so that the call waits for the dialog to close before it reads
	 * itsOption.
	 */
	public int getOption() {
		setModal(true);
		setVisible(true);
		return itsOption;
	}

	private void setValues() {
		itsParameter.setFrom(itsFrom.getText());
		// The single To text becomes a one-element array, which replaces MailParameter's default
		// array.
		itsParameter.setTo(new String[] { itsTo.getText() });
		itsParameter.setSubject(itsSubject.getText());
		itsParameter.setMessage(itsMessage.getText());
		itsParameter.setAttachment(itsAttachment.getText());
		itsParameter.setName(itsName);
	}

	public MailParameter getParameter() {
		return itsParameter;
	}
}
