package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class closes the dialog while it is in closing state
 */
class AlternateSetWindowListener extends WindowAdapter {
    final PamArrayAlternateSetDlg dialog;
	AlternateSetWindowListener(PamArrayAlternateSetDlg setDlg){
        dialog = setDlg;
    }
	@Override
	public void windowClosing(WindowEvent e) {
		dialog.closeDialog();
	}
	@Override
	public void windowOpened(WindowEvent e) {
		// When the dialog opens, the table is scrolled to the visible rectangle and the OK button
		// gets focus.
		dialog.scrollRectVisible();
		dialog.itsOkBtn.requestFocus();
	}
}
