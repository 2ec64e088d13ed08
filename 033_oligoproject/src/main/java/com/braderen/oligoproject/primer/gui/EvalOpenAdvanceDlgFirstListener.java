/*
 * Opens a page of the advanced-parameter dialog from the evaluation parameter dialog, but only
 * after the text field that holds focus passes its own validation. A value typed but not yet
 * accepted is checked first, and the dialog is not shown if it fails.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EvalOpenAdvanceDlgFirstListener implements ActionListener {

    final EvalPrimerParamDlg dialog;

    EvalOpenAdvanceDlgFirstListener(EvalPrimerParamDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Starts true, so a focus owner that is not a PJTextField, or no focus owner at all, never
        // blocks the advanced dialog.
        boolean isValidated = true;
        Component itsOwner = dialog.getFocusOwner();
        if ((itsOwner instanceof PJTextField)) {
            isValidated = ((PJTextField) (itsOwner)).validateText();
            // The getters run only for their own checks; an out-of-range exception is printed, and
            // the outcome still rests on validateText alone.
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
            // Page index 0; the sibling listener opens index 1 through the same call.
            dialog.itsAdvanceDlg.showAdvanceParamDlg(0);
        }
    }    
}
