package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ScorpionSearchWindowListener is responsible of window closing and opening
 * event
 * 
 * 
 */

class ScorpionSearchWindowListener extends WindowAdapter {

	/**
	 * The dialog whose fields this listener reads and whose close method it calls; set once at
	 * construction.
	 */
	final ScorpionSearchDlg	dialog;

	ScorpionSearchWindowListener(	final ScorpionSearchDlg dialog) {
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
	 * Intialize the focus on the minimum primer length text field.
	 */
	@Override
	public void windowOpened(	WindowEvent e) {

		// Focus is requested only after the window is shown, since a component must be displayable
		// to take focus.
		this.dialog.itsMinPrimerLenTxtFld.requestFocus();
	}
}
