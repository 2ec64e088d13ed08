/*
 * Window hooks for the mutation-add dialog. The frame's close goes through closeDialog, and on
 * first opening focus goes to the mutation-type combo box.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MutationAddWindowAdapter extends WindowAdapter {
	final MLPAMutationAddDlg dialog;
	MutationAddWindowAdapter(MLPAMutationAddDlg mlpamutationadddlg) {
		dialog = mlpamutationadddlg;
	}

	public void windowClosing(WindowEvent windowevent) {
		dialog.closeDialog();
	}
	
	public void windowOpened(WindowEvent windowevent) {
		dialog.itsMutationTypeCB.requestFocus();
	}
}
