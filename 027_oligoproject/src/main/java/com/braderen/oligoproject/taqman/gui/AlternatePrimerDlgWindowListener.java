/*
 * Relays window events of an AlternatePrimerTaqManDlg. Once the window opens, it asks the dialog
 * to scroll its rectangle into view, and a window-closing event calls the dialog's closeDialog.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternatePrimerDlgWindowListener extends WindowAdapter {
	AlternatePrimerDlgWindowListener(AlternatePrimerTaqManDlg alternatePrimerDlg) {
		this.alternatePrimerDlg = alternatePrimerDlg;
	}
	public void windowOpened(WindowEvent e) {
		alternatePrimerDlg.scrollRectVisible();
	}
	public void windowClosing(WindowEvent e) {
		alternatePrimerDlg.closeDialog();
	}
	
	final AlternatePrimerTaqManDlg alternatePrimerDlg;
	
}
