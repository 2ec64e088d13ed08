package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Keeps the multiplex set name field, its label and the search parameters' multiplex flag in step
 * with the multiplex check box of the dialog.
 */
class EvalMultiplexCheckListener implements ItemListener {

    final EvalPrimerParamDlg dialog;

    EvalMultiplexCheckListener(EvalPrimerParamDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean State;
        Object src = e.getSource();
        // The cast assumes this listener is registered only on a JCheckBox; any other source
        // throws ClassCastException.
        State = ((JCheckBox) src).isSelected();

        /*
         * If the Multiplex Check box is selected, the Multiplex Set Name
         * Textfield and its Label are enabled, unless the dialog is already in
         * multiplex mode, in which case the existing set name is shown in the
         * disabled Textfield. If the Multiplex Check Box is not selected, the
         * Multiplex Set Name Textfield and its Label are disabled.
         */
        if (State) {
            // In multiplex mode the set name is fixed, so the field shows it read-only and the
            // label is left unchanged.
            if (dialog.isMultiplex == true) {
                dialog.itsMultiplexSetNameTxtFld.setEnabled(false);
                dialog.itsMultiplexSetNameTxtFld.setText(dialog.itsSetName);
                dialog.itsPrimerSearchParams.setMultiplex(true);
            } else {
                dialog.itsMultiplexSetNameTxtFld.setEnabled(true);
                dialog.itsMultiplexSetNameTxtFld.grabFocus();
                dialog.itsMultiplexSetNameLbl.setEnabled(true);
                dialog.itsPrimerSearchParams.setMultiplex(true);
            }
        } else {
            dialog.itsMultiplexSetNameTxtFld.setEnabled(false);
            dialog.itsMultiplexSetNameLbl.setEnabled(false);
            dialog.itsPrimerSearchParams.setMultiplex(false);
        }
    }
}
