/*
 * Dialog showing secondary structures for one accession. A read-only accession field sits on top,
 * a SecStructTabbedPane built from the structures, oligo types and secStructFor value fills the
 * centre, and OK and Help buttons sit below. The constructor stores its arguments before
 * initializeComponents and setLayout, since both read them. OK disposes the dialog, and Help opens
 * a HelpDialog for the stored help file.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewSecStructDlg extends PAbstractDlg {
	// const for search
	public static final int BEACON_SEARCH = 0;

	public static final int PRIMER_SEARCH = 1;

	public static final int PROBE_SEARCH = 2;
	
	public static final int TAQMAN_SEARCH = 3;

	private JTextField itsAccnNoLabel;

	protected SecStructure itsSecStructures;

	protected int[] itsOligoTypeArr;

	public static final int DIMER_ROW_HEIGHT = 50;

	public static final int HAIRPIN_ROW_HEIGHT = 50;

	public static final int BEACON_HAIRPIN_ROW_HEIGHT = 85;

	private int itsHairpinRowHeight = HAIRPIN_ROW_HEIGHT;

	protected int itsSecStructFor;

	private String itsHelpFile;

	/**
	 * secStuctures must be non-null, because initializeComponents reads its accession number.
	 */
	public ViewSecStructDlg(TopFrame parent, SecStructure secStuctures,
			int[] oligoType, int secStructFor, String helpFile, String title) {
		super(parent, title);
		itsSecStructures = secStuctures;
		itsOligoTypeArr = oligoType;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		initializeComponents();
		setLayout();
		// OK, Cancel and Help all take the preferred size of the wider of OK and Cancel, with
		// Cancel used on a tie; if OK is 60 wide and Cancel 80, all three get 80.
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn
				.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack(600, 480, true);

	}

	protected void initializeComponents() {
		super.initializeComponents();
		// Disabled with black text on the dialog background, so the accession reads like a label
		// and can't be edited.
		itsAccnNoLabel = new JTextField(itsSecStructures.getAccNo());
		itsAccnNoLabel.setColumns(10);
		itsAccnNoLabel.setEnabled(false);
		itsAccnNoLabel.setBackground(this.getBackground());
		itsAccnNoLabel.setDisabledTextColor(Color.black);
	}

	protected void setLayout() {
		JPanel tabpanel = new JPanel(new java.awt.FlowLayout(
				java.awt.FlowLayout.LEFT));
		getContentPane().add(this.accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(
				new SecStructTabbedPane(itsSecStructures, itsSecStructFor,
						itsOligoTypeArr), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * @description : The function will create Button Panel
	 * 
	 * 
	 */

	protected JPanel btnPanel() {
		JPanel pnlbtn = new JPanel(new java.awt.FlowLayout(
				java.awt.FlowLayout.RIGHT));
		pnlbtn.add(itsOkBtn);
		pnlbtn.add(itsHelpBtn);
		return pnlbtn;
	}

	protected JPanel accNoPanel() {
		JPanel pnlbtn = new JPanel(new java.awt.FlowLayout(
				java.awt.FlowLayout.LEFT));
		pnlbtn.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		pnlbtn.add(itsAccnNoLabel);
		return pnlbtn;
	}

	protected void actions(ActionEvent e) {
		// Captions are read from MenuBundle on each event and compared with the action command.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			dispose();
		}
		if (e.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Failures to build or show help are printed and leave this dialog open.
			try {
				itsHelpDialog = new HelpDialog(super.itsParentFrame,
						itsHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	protected Component getIntiatorComponent() {
		return null;
	}
}
