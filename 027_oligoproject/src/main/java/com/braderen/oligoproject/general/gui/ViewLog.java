/*
 * Shows the application's shared message document read-only in a fixed 500 by 300 dialog centred
 * on the screen, with an optional resend prompt and OK and Cancel buttons. showLog chooses whether
 * the prompt and Cancel button appear, shows the dialog and returns the option that actions
 * records; either button clears the shared document and hides the dialog.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class ViewLog extends PAbstractDlg {
	
	/**
	 * The button texts double as the strings actions matches against the event's action command,
	 * so setOkCancelBtnTxt updates both together.
	 */
	protected String itsMessageStr=MSGBundle.getValue("RESEND_CONFIRM"), itsOkBtnStr=MenuBundle.getValue("DIALOG_BUTTON_OK"),itsCancelBtnStr=MenuBundle.getValue("DIALOG_BUTTON_CANCEL");
	
private JTextPane itsLogPane;
	
	private JLabel itsResendMessage;
	
	
	public ViewLog(final TopFrame f) {
		super(f, MenuBundle.getValue("VIEW_LOG"));

		// initializeComponents must run first because setLayout adds itsResendMessage and the
		// buttons it prepares.
		initializeComponents();
		setLayout();
		pack();
		// Only the TopFrame constructor registers ViewLogWindowAdapter; the JDialog one does not.
		addWindowListener(new ViewLogWindowAdapter(this));
	}
	
	public ViewLog(JDialog f) {
		super(f, MenuBundle.getValue("VIEW_LOG"));

		initializeComponents();
		setLayout();
		pack();
	}
	
	/**
	 * This method has the responsibility to set the layout of the dialog.
	 */
	protected void setLayout() {
		// The pane views AbstractOligoApplication.itsMessageDoc directly, so changes to that
		// document, such as the clear in actions, show up here.
		itsLogPane=new JTextPane(AbstractOligoApplication.itsMessageDoc);
		itsLogPane.setEditable(false);
		itsLogPane.setEnabled(false);
		itsLogPane.setDisabledTextColor(Color.black);
		JScrollPane p=new JScrollPane(itsLogPane);
		getContentPane().add(p);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}

	
	
	private JPanel getBtnPanel()
	{
		JPanel btnPanel=new JPanel();
		btnPanel.add(itsResendMessage);
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		return btnPanel;
	}
	
	
	/**
	 * This method inner gives the required size to the dialog and it positions
	 * it in the center of the screen.
	 */
	@Override
	public void pack() {
		final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();
		final Dimension THIS_SIZE = new Dimension(500, 300);
		
		this.setSize(THIS_SIZE);
		// Example: on a 1920 by 1080 screen the dialog is placed at (710, 390).
		this.setLocation(SCREEN_SIZE.width / 2 - THIS_SIZE.width / 2,
				SCREEN_SIZE.height / 2 - THIS_SIZE.height / 2);
	}

	
	/**
	 * This method has the responsibility to initialize the components of this
	 * dialog.
	 */	
	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		itsResendMessage= new JLabel(itsMessageStr);
		// setting default button
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.grabFocus();
		itsCancelBtn.setDefaultCapable(false);
		itsOkBtn.grabFocus();
		getRootPane().setDefaultButton(itsOkBtn);
	}

	
	public int showLog(boolean resend){
		itsResendMessage.setVisible(resend);
		itsCancelBtn.setVisible(resend);
		
		this.setVisible(true);
		// Returns the option as it stands once setVisible returns; actions sets YES_OPTION for OK
		// and NO_OPTION for Cancel.
		return itsOption;
	}

	protected void actions(final ActionEvent e) {
		
		if(e.getActionCommand().equals(itsOkBtnStr)){
			AbstractOligoApplication.itsMessageDoc.clear();
			itsOption=JOptionPane.YES_OPTION;
			setVisible(false);
		}
		if(e.getActionCommand().equals(itsCancelBtnStr))
		{
			itsOption=JOptionPane.NO_OPTION;
			AbstractOligoApplication.itsMessageDoc.clear();
			setVisible(false);
		}
	}
	
	public void setMessageOptions(String message){
		itsMessageStr=message;
		itsResendMessage.setText(itsMessageStr);
		
	}
	
	public void setOkCancelBtnTxt(String ok, String cancel){
		
		itsOkBtnStr=ok;
		itsOkBtn.setText(itsOkBtnStr);
		itsCancelBtnStr=cancel;
		itsCancelBtn.setText(itsCancelBtnStr);
		JButton maxButton;
		// Sizes both buttons to a throwaway button holding the text with more characters; for
		// "Yes" and "Discard" both get the size of "Discard".
		if(ok.length()>cancel.length())
			maxButton=new JButton(ok);
		else
			maxButton=new JButton(cancel);
		
		itsOkBtn.setPreferredSize(maxButton.getPreferredSize());
		itsCancelBtn.setPreferredSize(maxButton.getPreferredSize());
	}

}
