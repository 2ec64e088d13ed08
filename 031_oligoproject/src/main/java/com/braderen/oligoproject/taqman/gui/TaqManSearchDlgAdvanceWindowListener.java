/*
 * Window listener for the advanced TaqMan search dialog: closing the window goes through the
 * dialog's closeDialog, and opening it puts keyboard focus on itsHairpinMaxDGlimTextFld.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowEvent;

class TaqManSearchDlgAdvanceWindowListener extends java.awt.event.WindowAdapter {
    private final TaqManSearchDlg.AdvanceDlg advanceDialog;

    TaqManSearchDlgAdvanceWindowListener(TaqManSearchDlg.AdvanceDlg dialogParam) {
	super();
	advanceDialog = dialogParam;
    }

    public void windowClosing(java.awt.event.WindowEvent e) {
	// Closing the advanced dialog is handled entirely by its closeDialog.
	advanceDialog.closeDialog();
    }

    public void windowOpened(WindowEvent evt) {
	advanceDialog.itsHairpinMaxDGlimTextFld.requestFocus();
    }
}
