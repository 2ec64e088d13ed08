package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class closes the dialog when its button is pressed.
 *
 */
class ErrorResultButtonListener implements ActionListener {
    final PamArrayErrorResultDlg dialog;

    ErrorResultButtonListener(PamArrayErrorResultDlg errorResultDlg){dialog = errorResultDlg;}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// The dialog is disposed directly, with no close routine.
		dialog.dispose();
		
	}
}
