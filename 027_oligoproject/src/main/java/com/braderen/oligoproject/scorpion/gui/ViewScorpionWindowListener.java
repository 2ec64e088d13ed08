package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ViewScorpionWindowListener is responsible of window closing event
 * 
 * 
 */

class ViewScorpionWindowListener extends WindowAdapter {

	/**
	 * The view dialog this listener closes when the window is closed.
	 */
	final ViewScorpionDlg	dialog;

	ViewScorpionWindowListener(	final ViewScorpionDlg dialog) {
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog
	 */
	@Override
	public void windowClosing(	WindowEvent e) {
		this.dialog.closeDialog();
	}

}
