/*
 * Makes the close button of a PrimerSearchDlg run the dialog's closeDialog; all other window
 * events keep WindowAdapter's empty defaults.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PrimerSearchWindowAdapter extends WindowAdapter {
	PrimerSearchWindowAdapter(PrimerSearchDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent e) {
		adaptee.closeDialog();
	}
	final PrimerSearchDlg adaptee;
}
