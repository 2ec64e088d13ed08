/*
 * Window hooks for the stuffer-tag view and delete dialog. Closing from the window frame goes
 * through the dialog's closeDialog, and on first opening focus moves to the OK button.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DeleteStufferTagWindowAdapter extends WindowAdapter {
	final MLPAViewDeleteStufferTagDlg dialog;

	DeleteStufferTagWindowAdapter(MLPAViewDeleteStufferTagDlg mlpaviewdeletestuffertagdlg) {
		dialog = mlpaviewdeletestuffertagdlg;
	}

	public void windowClosing(WindowEvent windowevent) {
		dialog.closeDialog();
	}

	public void windowOpened(WindowEvent windowevent) {
		dialog.itsOkBtn.requestFocus();
	}
}
