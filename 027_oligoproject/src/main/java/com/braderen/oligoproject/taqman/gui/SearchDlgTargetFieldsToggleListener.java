/*
 * Links the primer and probe target Tm and tolerance fields and the min and max product fields to
 * one radio button, inverted. Selecting the button disables all six fields; deselecting enables
 * them.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

//Enables or disables the Tm fields and product
//size fields based on the state of the radio button.

class SearchDlgTargetFieldsToggleListener
        implements ItemListener {
    final TaqManSearchDlg dialog;

    SearchDlgTargetFieldsToggleListener(TaqManSearchDlg taqmansearchdlg) {
        dialog = taqmansearchdlg;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // The unchecked cast means this listener must only be registered on JRadioButton sources,
        // or a ClassCastException is thrown.
        JRadioButton jradiobutton = (JRadioButton) itemevent.getSource();

        // ItemListener fires on both selection and deselection, so one handler covers both
        // directions. A button in a ButtonGroup is deselected when a sibling is chosen.
        if (jradiobutton.isSelected()) {
            for (int i = 0; i < dialog.itsSelSeqCount; i++) {
            }
            dialog.itsPrimerTargetTmTxtFld.setEnabled(false);
            dialog.itsPrimerTmToleranceTxtFld.setEnabled(false);
            dialog.itsTaqManTargetTmTxtFld.setEnabled(false);
            dialog.itsTaqManTmToleranceTxtFld.setEnabled(false);

            dialog.itsMinProductTxtFld.setEnabled(false);
            dialog.itsMaxProductTxtFld.setEnabled(false);
        } else if (!jradiobutton.isSelected()) {
            for (int i = 0; i < dialog.itsSelSeqCount; i++) {
            }
            dialog.itsPrimerTargetTmTxtFld.setEnabled(true);
            dialog.itsPrimerTmToleranceTxtFld.setEnabled(true);
            dialog.itsTaqManTargetTmTxtFld.setEnabled(true);
            dialog.itsTaqManTmToleranceTxtFld.setEnabled(true);
            dialog.itsMinProductTxtFld.setEnabled(true);
            dialog.itsMaxProductTxtFld.setEnabled(true);
        }
    }
}
