/*
 * Window listener for the TaqMan search dialog: closing the window calls exitForm, and opening it
 * gives focus to itsMinPrimerLenTxtFld.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowEvent;

class TaqManSearchDlgWindowListener extends java.awt.event.WindowAdapter {
    private final TaqManSearchDlg dialog;

    TaqManSearchDlgWindowListener(TaqManSearchDlg dialogParam) {
	super();
	dialog = dialogParam;
    }

    public void windowClosing(java.awt.event.WindowEvent e) {
	dialog.exitForm();
    }

    public void windowOpened(WindowEvent evt) {
	dialog.itsMinPrimerLenTxtFld.requestFocus();
    }
}
