/*
 * Switches the evaluate-and-multiplex dialog between standard PCR and the XMAP type when a
 * PCR-type radio button is chosen. It makes the matching mode current in the parameter factory,
 * takes that mode's evaluation parameters as the dialog's active set and sets their search type.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class PrimerEvalPcrTypeListener implements ItemListener {

    final PrimerEvaluateAndMuxDlg dialog;

    PrimerEvalPcrTypeListener(PrimerEvaluateAndMuxDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        int currentMode;
        if (e.getSource() instanceof JRadioButton) {
            JRadioButton itsSrc = (JRadioButton) (e.getSource());
            if (itsSrc.getText().equals(MenuBundle.getValue("STANDARD_PCR_TYPE"))) {
                // Item events fire on both selection and deselection; this test lets only the
                // newly chosen button act, so one switch is not applied twice.
                if (itsSrc.isSelected()) {
                    currentMode = 2;
                    dialog.itsParamFactory.setEvalCurrentModeType(currentMode);
                    // Replaces the dialog's active parameter object with the factory's object for
                    // mode 2, then gives it search type 12.
                    dialog.itsEvalPrimerParams =
                            (EvalPrimerParameters) dialog.itsParamFactory.getPrimerParametere(currentMode);
                    dialog.itsEvalPrimerParams.setPrimerSearchType(12);
                }
            } else if (itsSrc.getText().equals(MenuBundle.getValue("XMAP_TYPE"))) {
                if (itsSrc.isSelected()) {
                    currentMode = 3;
                    dialog.itsParamFactory.setEvalCurrentModeType(currentMode);
                    // The same steps for mode 3, with search type 13.
                    dialog.itsEvalPrimerParams =
                            (EvalPrimerParameters) dialog.itsParamFactory.getPrimerParametere(currentMode);
                    dialog.itsEvalPrimerParams.setPrimerSearchType(13);
                }
            }
        }
    }
}
