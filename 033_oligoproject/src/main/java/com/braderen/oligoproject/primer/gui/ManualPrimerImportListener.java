/*
 * Fills the manual primer dialog's sense and antisense fields from the imported primers when the
 * import checkbox is ticked, and empties both fields when it is unticked. If nothing was imported,
 * the checkbox is disabled instead.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ManualPrimerImportListener implements ItemListener {

    final ManualPrimerDlg dialog;

    ManualPrimerImportListener(ManualPrimerDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Disabling the box for a selected SNP does not stop the import branch below from running.
        if (dialog.isSelectedSNP) {
            dialog.itsImportPrimersChkBox.setEnabled(false);
        }
        if (dialog.isPrimerImported == false) {
            dialog.itsImportPrimersChkBox.setEnabled(false);
        } else {
            if (dialog.itsImportPrimersChkBox.isSelected()) {
                // Index 0 holds the sense primer and index 1 the antisense primer.
                dialog.itsSenseTxtFld.setText(dialog.itsImportedPrimers[0]);
                dialog.itsAntiSenseTxtFld.setText(dialog.itsImportedPrimers[1]);
            } else {
                dialog.itsSenseTxtFld.setText("");
                dialog.itsAntiSenseTxtFld.setText("");
            }
        }
    }
}
