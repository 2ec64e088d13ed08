package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing by the window frame goes through closeDialog, and opening puts focus on the minimum
 * primer length field.
 */
class ScorpionSearchDlg$1 extends WindowAdapter {
    private final ScorpionSearchDlg dialog;

    ScorpionSearchDlg$1(ScorpionSearchDlg dlg) {
        dialog = dlg;
    }

    public void windowClosing(WindowEvent event) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent event) {
        dialog.itsMinPrimerLenTxtFld.requestFocus();
    }
}
