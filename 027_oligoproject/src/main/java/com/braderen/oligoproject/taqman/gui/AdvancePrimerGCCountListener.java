/*
 * Enables the advance dialog's itsMaxGCCountTextFld only while itsPrimerGCCountChk is selected.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class AdvancePrimerGCCountListener implements ItemListener {

    final JunctionTaqManSearchDlg.AdvanceDlg dialog;

    AdvancePrimerGCCountListener(JunctionTaqManSearchDlg.AdvanceDlg dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        // Events from other kinds of source are ignored, and the state is read from
        // itsPrimerGCCountChk rather than from the event source.
        if (itemevent.getSource() instanceof JCheckBox) {
            dialog.itsMaxGCCountTextFld.setEnabled(dialog.itsPrimerGCCountChk.isSelected());
        }
    }

}
