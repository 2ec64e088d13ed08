/*
 * Routes window events of the tag selection dialog's advanced flex tag dialog: closing runs its
 * closeDialog, and opening focuses itsHairpin3EndDGlimTextFld.
 */
package com.braderen.mlpa.tags.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TagSelectionWindowListener extends WindowAdapter {
	final MLPATagSelectionDlg.AdvancedFlexTagDlg dialog;
	TagSelectionWindowListener(MLPATagSelectionDlg.AdvancedFlexTagDlg dialog){
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent we) {
		dialog.closeDialog();
	}

	@Override
	public void windowOpened(WindowEvent we) {
		dialog.itsHairpin3EndDGlimTextFld.requestFocus();
	}
}
