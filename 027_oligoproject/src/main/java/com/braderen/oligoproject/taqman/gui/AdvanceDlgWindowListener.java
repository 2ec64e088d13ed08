/*
 * Relays window events of an AdvanceDlg. When the window opens, keyboard focus moves to the
 * hairpin max DG field, and a window-closing event calls the dialog's closeDialog.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgWindowListener extends WindowAdapter {
	
	final TaqManAddEditUserDefinedParamDlg.AdvanceDlg advanceDlg;
	
	AdvanceDlgWindowListener(TaqManAddEditUserDefinedParamDlg.AdvanceDlg advanceDlg) {
		this.advanceDlg = advanceDlg;
	}
	public void windowOpened(WindowEvent e) {
		advanceDlg.itsHairpinMaxDGlimTextFld.requestFocus();
	}
	public void windowClosing(WindowEvent e) {
		advanceDlg.closeDialog();
	}
}
