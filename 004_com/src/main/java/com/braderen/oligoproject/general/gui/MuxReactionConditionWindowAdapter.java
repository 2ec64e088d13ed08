package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * To choose the focus of the windows.
 */
class MuxReactionConditionWindowAdapter extends WindowAdapter {
	final MuxReactionConditionDlg dialog;

	MuxReactionConditionWindowAdapter(MuxReactionConditionDlg dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		dialog.closeDialog();
	}

	/*
	 * Put focus on first oligo nucleic acid concentration text field.
	 */
	public void windowOpened(WindowEvent e) {
		// Assumes at least one concentration field exists, since index 0 is accessed directly.
		dialog.itsNucleicAcidConcTextFld[0].grabFocus();
	}
}
