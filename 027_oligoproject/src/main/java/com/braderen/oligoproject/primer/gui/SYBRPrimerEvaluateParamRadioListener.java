/*
 * Handles the parameter source radio buttons of a SYBRPrimerEvaluateDlg: the last searched
 * parameters are loaded into the fields, a user defined set is picked from the combo box, or the
 * basic and advanced fields are reset to defaults.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
* This ItemListener class is used for the primer evaluation dialog.
*/


class SYBRPrimerEvaluateParamRadioListener implements ItemListener {

    final SYBRPrimerEvaluateDlg dialog;

    SYBRPrimerEvaluateParamRadioListener(SYBRPrimerEvaluateDlg pSYBRPrimerEvaluateDlg) {
        dialog = pSYBRPrimerEvaluateDlg;
    }

    /**
     * Method for the item state changed event.
     * @param e
     */
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events are handled, so the deselection of the previous button does not run
        // a second branch.
        if ((e.getSource() instanceof JRadioButton) && (e.getStateChange()
                == ItemEvent.SELECTED)) {
            JRadioButton tRadioButton = (JRadioButton) e.getSource();
            if (tRadioButton.equals(dialog.itsLastSearchedParamRbt)) {
                // The user defined set combo is disabled first, so it cannot be used while the
                // fields hold the last searched values.
                dialog.itsUserDefinedParamSetCmb.setEnabled(false);

                dialog.updateAllParameterFields(dialog.
                        itsLastSearchedPrimerParam, true);

            } else if (tRadioButton.equals(dialog.itsUserDefinedParamRbt)) {
                dialog.itsUserDefinedParamSetCmb.setEnabled(true);

                // Returns the combo box to its prompt item, so no user defined set is loaded until
                // the user picks one.
                dialog.itsUserDefinedParamSetCmb.setSelectedItem(MenuBundle.
                        getValue("SELECT_ANY_COMBO_ITEM"));
            } else if(tRadioButton.equals(dialog.itsDefaultParamRbt)){
            	dialog.itsUserDefinedParamSetCmb.setEnabled(false);
            	// The basic fields and the advanced dialog's fields are both reset, so neither
            	// keeps values from a previously loaded set.
            	dialog.defaultValues();
            	dialog.itsSYBRGreenPrimerAdvanceDlg.defaultAdvValues();
            }
        }
    }
}
