package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * AdvProbeWindowListener is responsible of window closing and opening event
 * 
 * 
 */

class AdvProbeWindowListener extends WindowAdapter {

	/**
	 * The advanced probe dialog this listener closes and focuses; fixed at construction.
	 */
	final AdvScorpionProbeDlg	dialog;

	AdvProbeWindowListener(	final AdvScorpionProbeDlg dialog) {
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog
	 */
	@Override
	public void windowClosing(	WindowEvent e) {
		this.dialog.closeDialog();
	}

	/**
	 * Intialize the focus on the Hairpin DG text field.
	 */
	@Override
	public void windowOpened(	WindowEvent e) {

		// Requested on open because focus requests before the window is displayable have no
		// effect.
		this.dialog.itsHPDGTxtFld.requestFocus();
	}
}
