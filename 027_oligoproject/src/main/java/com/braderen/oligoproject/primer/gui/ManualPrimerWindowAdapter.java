/*
 * Routes a ManualPrimerDlg's window events: the close button runs the dialog's closeDialog, and
 * opening the window focuses the sense primer field.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualPrimerWindowAdapter extends WindowAdapter {
	ManualPrimerWindowAdapter(ManualPrimerDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent e) {
		adaptee.closeDialog();
	}
	public void windowOpened(WindowEvent e) {
		adaptee.itsSenseTxtFld.requestFocus();
	}
	final ManualPrimerDlg adaptee;
}
