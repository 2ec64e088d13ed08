/*
 * Enables the primer Tm text field of a SYBRPrimerEvaluateDlg when the melting temperature target
 * button is selected and disables it when the annealing temperature button is selected.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
* This ItemListener class is used for the primer evaluation search.
*/

class SYBRPrimerEvaluateTargetRadioListener implements ItemListener {

    final SYBRPrimerEvaluateDlg dialog;

    SYBRPrimerEvaluateTargetRadioListener(SYBRPrimerEvaluateDlg pSYBRPrimerEvaluateDlg) {
        dialog = pSYBRPrimerEvaluateDlg;
    }

    /**
     * The method for the state changed events.
     * @param e
     */
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored, so the field is set only once for each switch, by the
        // newly selected button.
        if ((e.getStateChange() == ItemEvent.SELECTED) &&
                (e.getSource() instanceof JRadioButton)) {
            JRadioButton selectedTargetRadioBtn = (JRadioButton) e.getSource();
            String tTATypeString = MenuBundle.getValue("TARGET_TA_RADIOBTN");
            String tTMTypeString = MenuBundle.getValue("TARGET_TM_RADIOBTN");
            // Buttons are told apart by their localized labels from the bundle; a button whose
            // label matches neither value leaves the field as it is.
            if (selectedTargetRadioBtn.getText().equals(tTATypeString)) {
                dialog.setPrimerTMTextFldEnabled(false);
            } else if (selectedTargetRadioBtn.getText().equals(tTMTypeString)) {
                dialog.setPrimerTMTextFldEnabled(true);
            }
        }
    }
}
