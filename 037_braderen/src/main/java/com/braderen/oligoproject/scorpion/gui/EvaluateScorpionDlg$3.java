package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing by the window frame goes through closeDialog, and opening puts focus on the hairpin
 * field.
 */
class EvaluateScorpionDlg$3 extends WindowAdapter {
    private final EvaluateScorpionDlg.AdvScorpionProbeDlg dialog;

    EvaluateScorpionDlg$3(EvaluateScorpionDlg.AdvScorpionProbeDlg dlg) {
        dialog = dlg;
    }

    public void windowClosing(WindowEvent event) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent event) {
        dialog.itsHPDGTxtFld.requestFocus();
    }
}
