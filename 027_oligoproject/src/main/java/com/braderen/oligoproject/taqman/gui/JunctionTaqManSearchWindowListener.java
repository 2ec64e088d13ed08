/*
 * Runs the search dialog's closeDialog when its window is closing, and puts keyboard focus on
 * itsMinPrimerLenTxtFld when the window first opens.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JunctionTaqManSearchWindowListener extends WindowAdapter {
    final JunctionTaqManSearchDlg dialog;

    JunctionTaqManSearchWindowListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent windowevent) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent windowevent) {
        dialog.itsMinPrimerLenTxtFld.requestFocus();
    }
}
