/*
 * Loads a user-defined parameter set into the search dialog when its combo box fires an action or
 * item event. The selected name, trimmed, is looked up in itsUserDefinedParamSetMap. If the dialog
 * validates the stored factory, the factory's probe parameters for its current mode are written
 * into the parameter fields.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UserDefinedParamSetListener implements ActionListener, ItemListener {
    final JunctionTaqManSearchDlg dialog;

    UserDefinedParamSetListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        handleEvent(e);
    }

    public void itemStateChanged(ItemEvent e) {
        handleEvent(e);
    }

    private void handleEvent(AWTEvent e) {
        String userSelectedParamSetName = dialog.itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
        // The placeholder entry, compared ignoring case, is skipped, so nothing loads until a real
        // set is chosen.
        if (!userSelectedParamSetName.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"))) {
            TaqManParamsFactory selectedUDP = (TaqManParamsFactory) dialog.itsUserDefinedParamSetMap.get(userSelectedParamSetName);
            if (dialog.validateUserDefinedParamSet(selectedUDP)) {
                // The mode stored in the factory decides which probe parameter set is used; this
                // path passes false to updateAllParameterFields, while the last-searched path
                // passes true.
                TaqManSearchParameters selectedUDP_LP = selectedUDP.getProbeParametere(selectedUDP.getCurrentModeType());
                dialog.updateAllParameterFields(selectedUDP_LP, false);
            }
        }
    }

}
