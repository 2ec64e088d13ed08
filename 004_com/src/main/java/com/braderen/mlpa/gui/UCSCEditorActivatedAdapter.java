/*
 * Puts keyboard focus on the editor dialog's sequence text pane when the window first opens and
 * again each time it is activated, so returning to the dialog resumes input in the pane.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UCSCEditorActivatedAdapter extends WindowAdapter {
	final UCSCEditorDlg dialog;

	UCSCEditorActivatedAdapter(UCSCEditorDlg ucsceditordlg) {
		dialog = ucsceditordlg;
	}

	public void windowActivated(WindowEvent windowevent) {
		dialog.itsSeqTxPane.requestFocus();
	}
	
	public void windowOpened(WindowEvent windowevent) {
		dialog.itsSeqTxPane.requestFocus();
	}
}
