/*
 * Switches the search dialog's parameter source when one of its three radio buttons is selected.
 * Choosing last-searched loads those parameters into the fields, choosing user-defined lets the
 * user pick a stored set from the combo, and choosing default restores defaults in both the main
 * and advance dialogs. The combo is enabled only for the user-defined choice.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class ParamSourceRadioListener implements ItemListener {
    final JunctionTaqManSearchDlg dialog;

    ParamSourceRadioListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() instanceof JRadioButton) {
            // Only SELECTED events act, so deselection events change nothing.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                JRadioButton tempRbtn = (JRadioButton) e.getSource();
                if (tempRbtn.equals(dialog.itsLastSearchedParamRbt)) {
                    dialog.itsUserDefinedParamSetCmb.setEnabled(false);
                    dialog.updateAllParameterFields(dialog.itsLastTaqManSearchParameters, true);
                } else {
                    if (tempRbtn.equals(dialog.itsUserDefinedParamRbt)) {
                        dialog.itsUserDefinedParamSetCmb.setEnabled(true);
                        // The combo is reset to its placeholder entry, which
                        // UserDefinedParamSetListener skips, so no stored set loads until the user
                        // picks one.
                        dialog.itsUserDefinedParamSetCmb.setSelectedItem(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"));
                    } else {
                        if (tempRbtn.equals(dialog.itsDefaultParamRbt)) {
                            dialog.itsUserDefinedParamSetCmb.setEnabled(false);
                            dialog.defaultValues();
                            dialog.itsOption = 2;
                            // The advance dialog is reset to its defaults before setValues runs on
                            // it.
                            dialog.itsAdvanceDlg.defaultValues();
                            dialog.itsAdvanceDlg.setValues();
                        }
                    }
                }
            }
        }
    }

}
