/*
 * Routes window events of the advanced flex tag dialog: closing the window runs the dialog's
 * closeDialog, and opening it puts keyboard focus on itsHairpin3EndDGlimTextFld.
 */
package com.braderen.mlpa.tags.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancedFlexTagWindowListener extends WindowAdapter {
	final MLPAAddFlexTagDlg.AdvancedFlexTagDlg dialog;

	AdvancedFlexTagWindowListener(MLPAAddFlexTagDlg.AdvancedFlexTagDlg dialog) {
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
