/*
 * Sends the editor dialog's window-frame close to closeDialog and, on first opening, moves focus
 * to the sequence text pane.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UCSCEditorWindowAdapter extends WindowAdapter {
	final UCSCEditorDlg dialog;

	UCSCEditorWindowAdapter(UCSCEditorDlg ucsceditordlg) {
		dialog = ucsceditordlg;
	}

	public void windowClosing(WindowEvent windowevent) {
		dialog.closeDialog();
	}
	
	public void windowOpened(WindowEvent windowevent) {
		dialog.itsSeqTxPane.requestFocus();
	}
}
