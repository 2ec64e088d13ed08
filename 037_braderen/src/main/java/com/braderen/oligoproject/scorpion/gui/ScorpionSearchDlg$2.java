package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing by the window frame goes through closeDialog, and opening puts focus on the first
 * hairpin limit field.
 */
class ScorpionSearchDlg$2 extends WindowAdapter {
    private final ScorpionSearchDlg.AdvScorpionPrimerDlg dialog;

    ScorpionSearchDlg$2(ScorpionSearchDlg.AdvScorpionPrimerDlg dlg) {
        dialog = dlg;
    }

    public void windowClosing(WindowEvent event) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent event) {
        dialog.itsHairpinMaxDG3EndlimTextFld.requestFocus();
    }
}
