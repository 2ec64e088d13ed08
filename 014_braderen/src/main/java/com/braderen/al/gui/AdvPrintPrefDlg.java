/*
 * Dialog that edits the author name and comments held in an AdvPrintParameters object. The
 * constructor stores the caller's parameters and then builds the field panel, which is pre-filled
 * from them, and the button panel. Each button is told apart in actions only by its MenuBundle
 * action command. OK copies the fields back into the same object and sets itsOption to 0. Cancel
 * sets itsOption to 1 and leaves the object unchanged. The caller reads the result through
 * getAdvPrintParameters.
 */
package com.braderen.al.gui;

import com.braderen.al.ALFileBundle;
import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class AdvPrintPrefDlg extends PAbstractDlg {
		
	/**
	 * The constructor replaces this default with the caller's object, so setValues changes that
	 * object in place rather than a copy.
	 */
	AdvPrintParameters itsAdvPrintParam = new AdvPrintParameters();
	private JTextField itsAuthorTxt;
	private JTextArea itsCommentTxt;
	private String itsHelpIndex = new String("");
	
	public AdvPrintPrefDlg(PAbstractDlg parent, AdvPrintParameters advPrintParam) {
		super(parent, "Advanced Project Information");
		// This must come before createAuthorCommentPnl, which reads the author and comments from
		// it to seed the fields.
		itsAdvPrintParam = advPrintParam;
		// Closing only hides the dialog, so the caller can still read itsOption and the parameters
		// afterwards.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		JPanel projectInfoPnl = new JPanel();
		projectInfoPnl.setLayout(new BorderLayout());
		projectInfoPnl.setBorder(BorderFactory.createTitledBorder("Project information"));
		projectInfoPnl.add(createAuthorCommentPnl(), BorderLayout.CENTER);
		projectInfoPnl.add(createBtnPnl(), BorderLayout.SOUTH);		
		getContentPane().add(projectInfoPnl);
		pack();
	}
	/**
	 * Left empty; the constructor builds all of the layout itself.
	 */
	public void setLayout() {
		
	}
	
	/**
	 * All three buttons share itsBtnListener, and actions compares their commands with the same
	 * MenuBundle keys. OK is the root pane's default button, so Enter triggers it. OK and Help
	 * take Cancel's preferred size so the three buttons match.
	 */
	public JPanel createBtnPnl() {		
		JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsOkBtn = new JButton("OK");
		getRootPane().setDefaultButton(itsOkBtn);		
		itsOkBtn.addActionListener(itsBtnListener);
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		itsCancelBtn = new JButton("Cancel");
		itsCancelBtn.addActionListener(itsBtnListener);
		itsCancelBtn.setActionCommand(MenuBundle
				.getValue("DIALOG_BUTTON_CANCEL"));		
		itsHelpBtn = new JButton("Help");
	    itsHelpBtn.setMnemonic(KeyEvent.VK_H);	   
	    itsHelpBtn.addActionListener(itsBtnListener);
	    itsHelpBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_HELP"));	    
	    itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		btnPnl.add(itsOkBtn);
		btnPnl.add(itsCancelBtn);
		btnPnl.add(itsHelpBtn);
	    return btnPnl;
	}
	
	/**
	 * The labels go in a vertical column on the west and the inputs on the east. The rigid areas
	 * of 3 and 16 pixels shift each label down to sit roughly level with its text field or text
	 * area.
	 */
	public JPanel createAuthorCommentPnl() {
		JPanel projectInfoPnl = new JPanel();
		projectInfoPnl.setLayout(new BoxLayout(projectInfoPnl, BoxLayout.Y_AXIS));		
		JLabel protectPwdReq = new JLabel("Author:");		
		JLabel projCommLbl = new JLabel("Comments:");	
		projectInfoPnl.add(Box.createRigidArea(new Dimension(15, 3)));
		projectInfoPnl.add(protectPwdReq);							
		projectInfoPnl.add(Box.createRigidArea(new Dimension(15, 16)));		
		projectInfoPnl.add(projCommLbl);
		
		itsAuthorTxt = new JTextField("",27);
		itsAuthorTxt.setText(itsAdvPrintParam.getAuthorName());
		JPanel projPwdPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		projPwdPnl.add(itsAuthorTxt);
		
		itsCommentTxt = new JTextArea("",5,31);		
		itsCommentTxt.setText(itsAdvPrintParam.getComments());		
		JScrollPane projCommPane = new JScrollPane(itsCommentTxt);
		projCommPane.setBorder(BorderFactory.createLoweredBevelBorder());				
		JPanel projCommPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		projCommPnl.add(projCommPane);		
		
		JPanel projOptionPnl = new JPanel();		
		projOptionPnl.setLayout(new BorderLayout());
		projOptionPnl.add(projPwdPnl, BorderLayout.NORTH);		
		projOptionPnl.add(projCommPnl, BorderLayout.CENTER);	

		JPanel mainPnl = new JPanel(new BorderLayout());
		mainPnl.add(projectInfoPnl, BorderLayout.WEST);
		// It is added without a constraint, so BorderLayout puts this spacer in CENTER, between
		// the WEST and EAST panels.
		mainPnl.add(Box.createRigidArea(new Dimension(5, 0)));
		mainPnl.add(projOptionPnl, BorderLayout.EAST);
		return mainPnl;
		
	}
	
	/**
	 * The three checks are independent. Help builds the help page name from the bundle index plus
	 * ".htm", shows it and hides this dialog. If that throws, the trace is printed and the dialog
	 * stays visible.
	 */
	public void actions(ActionEvent ae) {
		//If OK is clicked
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// The values are saved before the dialog is hidden, so the caller sees the edits once
			// control returns.
			setValues();
			itsOption = 0;
			setVisible(false);
		}
		//If Cancel is clicked
		if (ae.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
			itsOption = 1;
			setVisible(false);
		}

		//If Help is clicked
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX")+".htm");				
				itsHelpDialog.showHelp();
				setVisible(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This runs only on OK, so Cancel leaves the shared parameters as they were.
	 */
	private void setValues() {
		itsAdvPrintParam.setAuthorName(itsAuthorTxt.getText());
		itsAdvPrintParam.setComments(itsCommentTxt.getText());		
	}
	public AdvPrintParameters getAdvPrintParameters() {
		return itsAdvPrintParam;
	}
}
