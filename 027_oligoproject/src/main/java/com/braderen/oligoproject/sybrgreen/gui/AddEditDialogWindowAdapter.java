package com.braderen.oligoproject.sybrgreen.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the add/edit parameter dialog when its window is closing.
 * 
 * @see WindowListener
 */
class AddEditDialogWindowAdapter extends WindowAdapter {

	/**
	 * The dialog this adapter belongs to.
	 */
	final SYBRAddEditUserDefinedParamDlg dialog;

	/**
	 * The constructor.
	 * 
	 * @param dlg
	 *            SYBRAddEditUserDefinedParamDlg
	 */
	AddEditDialogWindowAdapter(final SYBRAddEditUserDefinedParamDlg dlg) {
		// Keeps the dialog so windowClosing can close it.
		this.dialog = dlg;
	}

	/**
	 * Does nothing.
	 * 
	 * @param e
	 *            WindowEvent
	 */
	public void windowOpened(final WindowEvent e) {

	}

	/**
	 * Method is called when the window is closing.
	 * 
	 * @param e
	 *            WindowEvent
	 */
	public void windowClosing(final WindowEvent e) {

		// Closing is left to the dialog, so any cleanup it does also runs when the window is
		// closed from the title bar.
		dialog.closeDialog();
	}
}
