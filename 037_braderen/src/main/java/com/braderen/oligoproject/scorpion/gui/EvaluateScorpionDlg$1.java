package com.braderen.oligoproject.scorpion.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * On opening, focus goes to the primer field when a primer pair is evaluated, otherwise to the
 * probe field.
 */
class EvaluateScorpionDlg$1 extends WindowAdapter {
    private final EvaluateScorpionDlg dialog;

    EvaluateScorpionDlg$1(EvaluateScorpionDlg dlg) {
        dialog = dlg;
    }

    public void windowOpened(WindowEvent event) {
        if (dialog.itsScorpEvalParams.isEvalPPair())
            dialog.itsSPrimerTxtFld.requestFocus();
        else
            dialog.itsProbeTxtFld.requestFocus();
    }
}
