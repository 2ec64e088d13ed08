/*
 * Opens the other page of the advanced-parameter dialog, after the same focus-owner validation as
 * the first-page listener. If the focused text field rejects its contents, the click is ignored
 * and no dialog appears.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EvalOpenAdvanceDlgSecondListener implements ActionListener {

    final EvalPrimerParamDlg dialog;

    EvalOpenAdvanceDlgSecondListener(EvalPrimerParamDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // True unless a focused PJTextField reports invalid text, so clicks made while focus is on
        // buttons or other controls pass straight through.
        boolean isValidated = true;
        Component itsOwner = dialog.getFocusOwner();
        if ((itsOwner instanceof PJTextField)) {
            isValidated = ((PJTextField) (itsOwner)).validateText();
            // The getter results are discarded, and a range exception is only printed without
            // changing isValidated.
            try {
                if (!isValidated) {
                    if (itsOwner instanceof IntegerField) {
                        ((IntegerField) (itsOwner)).getValue();
                    }
                    if (itsOwner instanceof FloatField) {
                        ((FloatField) (itsOwner)).getValue();
                    }
                }
            } catch (TKOutOfRangeException ex) {
                ex.printStackTrace();
            }
        }
        if (isValidated) {
            // Page index 1, against index 0 in the first-page listener.
            dialog.itsAdvanceDlg.showAdvanceParamDlg(1);
        }
    }
}
