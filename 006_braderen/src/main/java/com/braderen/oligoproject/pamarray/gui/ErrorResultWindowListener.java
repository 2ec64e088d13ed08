package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class closes the dialog while it's in closing state.
 *
 */
class ErrorResultWindowListener extends WindowAdapter {
    final PamArrayErrorResultDlg dialog;

    ErrorResultWindowListener(PamArrayErrorResultDlg errorResultDlg){
        dialog = errorResultDlg;
    }
	@Override
	public void windowClosing(WindowEvent we) {
		// Closing the window disposes the dialog in the same way as its button.
		dialog.dispose();
		
	}
}
