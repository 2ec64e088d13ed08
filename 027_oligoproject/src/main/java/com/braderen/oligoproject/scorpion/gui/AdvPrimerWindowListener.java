package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * AdvPrimerWindowListener is responsible of window closing and opening event
 * 
 * 
 */

class AdvPrimerWindowListener extends WindowAdapter {

	/**
	 * The advanced primer dialog this listener closes and focuses; fixed at construction.
	 */
	final AdvScorpionPrimerDlg	dialog;

	AdvPrimerWindowListener(final AdvScorpionPrimerDlg dialog) {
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

		// Requested on open so the first hairpin field is ready for typing as soon as the window
		// appears.
		this.dialog.itsHairpinMaxDG3EndlimTextFld.requestFocus();
	}
}
