/*
 * Reacts to the multiplex checkbox of the primer search dialog. Ticking it turns on multiplex mode
 * in the search parameters and enables the set-name, overlapping and product-size-difference
 * controls. Unticking turns all of these off.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class PrimerSearchMultiplexListener implements ItemListener {

    final PrimerSearchDlg dialog;

    PrimerSearchMultiplexListener(PrimerSearchDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean State;
        Object src = e.getSource();
        State = ((JCheckBox) src).isSelected();
        if (State) {
            // In an existing multiplex the set name is fixed to itsSetName and its field is
            // locked; otherwise the field is enabled and focused for a new name.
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
            // Overlapping is offered only when the SNP flanking checkbox is ticked and
            // isMultipleSnpExist is set.
            if ((dialog.itsSNPFlankingPrimerChk.isSelected())&&(dialog.isMultipleSnpExist)){
                dialog.itsOverlappingCheckBox.setEnabled(true);
            } else {
                dialog.itsOverlappingCheckBox.setEnabled(false);                
            }
            dialog.itsProdSizeDiffMinTextFld.setEnabled(true);
            dialog.itsProdSizeDiffMaxTextFld.setEnabled(true);
            dialog.itsProdSizeDiffLbl.setEnabled(true);
        } else {
            // Unticking clears multiplex mode and disables every control this listener can enable.
            dialog.itsMultiplexSetNameTxtFld.setEnabled(false);
            dialog.itsMultiplexSetNameLbl.setEnabled(false);
            dialog.itsPrimerSearchParams.setMultiplex(false);
            dialog.itsOverlappingCheckBox.setEnabled(false);
            dialog.itsProdSizeDiffMinTextFld.setEnabled(false);
            dialog.itsProdSizeDiffMaxTextFld.setEnabled(false);
            dialog.itsProdSizeDiffLbl.setEnabled(false);
        }
    }
}
