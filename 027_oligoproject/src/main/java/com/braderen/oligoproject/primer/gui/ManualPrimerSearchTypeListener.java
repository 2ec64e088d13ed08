package com.braderen.oligoproject.primer.gui;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * Switches between default and NASBA primer search and swaps the shown primer pair to match.
 */
public class ManualPrimerSearchTypeListener implements ItemListener {

    final ManualPrimerDlg dialog;

    public ManualPrimerSearchTypeListener(ManualPrimerDlg pManualPrimerDlg) {
        dialog = pManualPrimerDlg;
    }

    public void itemStateChanged(ItemEvent e) {
        if (dialog.itsImportPrimersChkBox.isSelected()) {
            // Unchecking import keeps imported text from staying in the fields after a search type
            // change.
            dialog.itsImportPrimersChkBox.setSelected(false);
        }
        // Counts the item events; the fields are updated on every second one.
        dialog.itsChange++;

        // Get itemselectable object
        ItemSelectable tItemSelectable = e.getItemSelectable();

        // If default primer search's radiobutton is clicked.
        if (tItemSelectable == dialog.itsDefaultPrimerRBtn) {
            if (((JRadioButton) tItemSelectable).isSelected()) {

                // Update _primer search method. Make it default.
                dialog.setPrimerSearchType(16);

                // Set label for default primer search.
                dialog.setLabelForDefault();
                dialog.itsSearchType = 0;
            }

        } else {
            // Nasba primer is selected.
            if (((JRadioButton) tItemSelectable).isSelected()) {
                // Update _primer search method for NASBA primer.
                dialog.setPrimerSearchType(14);

                // Set label for NASBA primer.
                dialog.setLabelForNASBA();
                dialog.itsSearchType = 1;
            }
        }

        // For updating the text field and label.
        if (dialog.itsChange % 2 == 0) {
            // The first completed toggle reads the pair from the fields; later toggles restore the
            // pair saved for the chosen type.
            if (dialog.itsChange == 2) {
                // Read the primer pair.
                dialog.readPrimerPair();
            } else {
                // If selected primer is NASBA.
                if (dialog.itsSearchType == 1) {
                    // Copy NASBA oligos to current oligos.
                    dialog.itsSensePrimer = dialog.itsAltSensePrimer;
                    dialog.itsAntiSensePrimer = dialog.itsAltAntiSensePrimer;
                } else {
                    // Copy Default oligos to current oligos.
                    dialog.itsSensePrimer = dialog.itsStdSensePrimer;
                    dialog.itsAntiSensePrimer = dialog.itsStdAntiSensePrimer;
                }
            }
            dialog.setTextValues();
        }
    }
}
