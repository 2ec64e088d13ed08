/*
 * Runs the same focus-field check as the other advance listeners, then opens the dialog's
 * advanced-parameter window with argument 0. A focused PJTextField must pass validateText. On
 * failure, an IntegerField or FloatField has getValue called, a TKOutOfRangeException is printed,
 * and the window stays closed. Focus on any other component opens it directly.
 */
package com.braderen.oligoproject.genomeprimer.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralAdvanceListener implements ActionListener {

    final GenomePrimerSearchDlg dialog;
    GeneralAdvanceListener(GenomePrimerSearchDlg parmDlg) {
        dialog = parmDlg;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        //handle the TextField Formats.
        boolean passedRegexValidation = true;
        Component focusComp = dialog.getFocusOwner();
        if (focusComp instanceof PJTextField) {
            passedRegexValidation = ((PJTextField) focusComp).validateText();
            try {
                if (!passedRegexValidation) {
                    // getValue is called only for any TKOutOfRangeException it may throw; the
                    // value itself is ignored.
                    if (focusComp instanceof IntegerField) {
                        ((IntegerField) focusComp).getValue();
                    }
                    if (focusComp instanceof FloatField) {
                        ((FloatField) focusComp).getValue();
                    }
                }
            } catch (TKOutOfRangeException except) {
                except.printStackTrace();
            }
        }
        if (passedRegexValidation) {
            dialog.itsAdvanceDlg.showAdvanceParamDlg(0);
        }
    }
}
