/*
 * A modal dialog that collects a name and two gap penalties as text and records whether OK or
 * Cancel closed it. showDlg waits on setVisible until a button hides the dialog, then returns the
 * recorded choice. After that, getALNName and getMSAParams read the text fields; neither checks
 * that the penalties are numbers.
 */
package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Takes the name of the aligned sequences and the ClustalW alignment parameters. getMSAParams
 * gives the parameters in ClustalW command line form; the callers add the input and output files.
 */
@SuppressWarnings("serial")
public class MSAInputParamDlg extends JDialog {

	public static final int OK_OPTION = 0;
	public static final int CANCEL_OPTION = 1;

	/**
	 * This starts as CANCEL_OPTION, so closing the window from the title bar, without a button,
	 * reads as cancel.
	 */
	private int itsOption = CANCEL_OPTION;
	private String itsHelpIndex;
	private JTextField itsNameTxtFld;
	private JTextField itsGapOpenTxtFld;
	private JTextField itsGapExtTxtFld;

	public MSAInputParamDlg(TopFrame aTopFrame, String aHelpIndex) {
		// The true argument makes the dialog modal, which is what lets showDlg wait on setVisible
		// until the dialog is hidden.
		super(aTopFrame, MSABundle.LABEL.getString("MULTIPLE_SEQ_ALIGN_TITLE"), true);
		itsHelpIndex = aHelpIndex;

		itsNameTxtFld = new JTextField(20);
		itsGapOpenTxtFld = new JTextField("10.0", 6);
		itsGapExtTxtFld = new JTextField("0.2", 6);

		JPanel fieldPanel = new JPanel(new GridLayout(3, 2, 5, 5));
		fieldPanel.add(new JLabel(MSABundle.LABEL.getString("SEQUENCES_NAME")));
		fieldPanel.add(itsNameTxtFld);
		fieldPanel.add(new JLabel("Gap Opening Penalty"));
		fieldPanel.add(itsGapOpenTxtFld);
		fieldPanel.add(new JLabel("Gap Extension Penalty"));
		fieldPanel.add(itsGapExtTxtFld);

		JButton okBtn = new JButton("OK");
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding the modal dialog ends the wait in showDlg, which then returns the value
				// set here.
				itsOption = OK_OPTION;
				setVisible(false);
			}
		});
		JButton cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itsOption = CANCEL_OPTION;
				setVisible(false);
			}
		});
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(okBtn);
		btnPanel.add(cancelBtn);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		// Pressing Enter in any field acts as OK.
		getRootPane().setDefaultButton(okBtn);
		pack();
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		// This centres the packed dialog on the screen. A 300x150 dialog on a 1920x1080 screen
		// goes to (810, 465).
		setLocation(dim.width / 2 - d.width / 2, dim.height / 2 - d.height / 2);
	}

	/**
	 * Shows the dialog and returns OK_OPTION (0) or CANCEL_OPTION.
	 */
	public int showDlg() {
		// The option is reset on each call, so a reused dialog still reports cancel when it is
		// closed from the title bar after an earlier OK.
		itsOption = CANCEL_OPTION;
		setVisible(true);
		return itsOption;
	}

	public String getALNName() {
		// Because of the trim, a name of only spaces comes back empty.
		return itsNameTxtFld.getText().trim();
	}

	/**
	 * @return the ClustalW options, e.g. "/ALIGN /GAPOPEN=10.0 /GAPEXT=0.2"
	 */
	public StringBuffer getMSAParams() {
		StringBuffer params = new StringBuffer("/ALIGN");
		// The penalty text goes in as typed, apart from trimming. An empty field yields
		// "/GAPOPEN=" with no value after it.
		params.append(" /GAPOPEN=").append(itsGapOpenTxtFld.getText().trim());
		params.append(" /GAPEXT=").append(itsGapExtTxtFld.getText().trim());
		return params;
	}
}
