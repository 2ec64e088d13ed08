/*
 * Ties the advance dialog's window to the dialog: closing the window runs closeDialog, and opening
 * it puts keyboard focus on itsHairpinMaxDGlimTextFld.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JunctionTaqManAdvanceWindowListener extends WindowAdapter {

    final JunctionTaqManSearchDlg.AdvanceDlg dialog;

    JunctionTaqManAdvanceWindowListener(JunctionTaqManSearchDlg.AdvanceDlg dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent windowevent) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent windowevent) {
        dialog.itsHairpinMaxDGlimTextFld.requestFocus();
    }
}
