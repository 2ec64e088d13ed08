/*
 * When a field loses focus, caps both overlap fields of GenomePrimerSearchDlg at half the smaller
 * of the two overlap product values. Any current value above the cap is lowered, and the cap
 * becomes each field's maximum. Exceptions are printed and ignored.
 */
package com.braderen.oligoproject.genomeprimer.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OverlapLimitFocusListener extends FocusAdapter {

    final GenomePrimerSearchDlg dialog;
    OverlapLimitFocusListener(GenomePrimerSearchDlg parmDlg) {
        dialog = parmDlg;
    }
    @Override
    public void focusLost(FocusEvent event) {
        try {
            int minProductValue = dialog.itsMaxProductTextFldOverlap.getValue();
            int maxProductValue = dialog.itsMinProductTextFldOverlap.getValue();
            // For example, product values 300 and 500 give a cap of 150, and integer division also
            // gives 150 for 301.
            int minProductLimit = Math.min(minProductValue, maxProductValue);
            if (dialog.itsMaxOverlap.getValue() > minProductLimit / 2)
                dialog.itsMaxOverlap.setValue(minProductLimit / 2);
            if (dialog.itsMinOverlap.getValue() > minProductLimit / 2)
                dialog.itsMinOverlap.setValue(minProductLimit / 2);
            dialog.itsMinOverlap.setMaximumValue(minProductLimit / 2);
            dialog.itsMaxOverlap.setMaximumValue(minProductLimit / 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
