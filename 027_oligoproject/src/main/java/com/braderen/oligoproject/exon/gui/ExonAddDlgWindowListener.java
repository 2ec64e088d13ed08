package com.braderen.oligoproject.exon.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExonAddDlgWindowListener extends WindowAdapter {
	final ExonAddDlg dlg;

	ExonAddDlgWindowListener(ExonAddDlg dlg){
		this.dlg = dlg;
	}

	/**
	 * Closes this dialog.
	 */
	public void windowClosing(WindowEvent window) {
		dlg.closeDialog();
	}

	/**
	 * Request for focus on the component defined
	 * when the dialog is opened.
	 */
	public void windowOpened(WindowEvent window) {
		// Focus starts on the start-coordinate field once the window is shown.
		dlg.itsExonFromTxtFld.requestFocus();
	}
}
