/*
 * Handles the select all and cancel all edit commands of the SNP panel. It applies them to the
 * first selected sequence through the feature manager, then refreshes the top frame's overlook SNP
 * action state.
 */
package com.braderen.mlpa.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener on the edit menu for SNP menu.
 */
class SnpEditActionListener implements ActionListener {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASnpPanel panel;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    SnpEditActionListener(MLPASnpPanel mlpasnppanel) {
        panel = mlpasnppanel;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent actionevent) {
        // Only the first entry of the selected sequence list is used; an empty list makes get(0)
        // throw.
        SelectedSeqInfo seqinfo = (SelectedSeqInfo) panel.itsTopFrame.getSelectedSeqInfo().get(0);

        // Commands are matched against the menu bundle texts, and the action state is refreshed
        // whichever command arrived.
        if (actionevent.getActionCommand() == MenuBundle.getValue("EDIT_SELECTALL")) {
            panel.itsTopFrame.getFeatureManager().selectAllSnpInMLPA(seqinfo, panel.getModel());
        }

        if (actionevent.getActionCommand() == MenuBundle.getValue("EDIT_CANCELALL")) {
            panel.itsTopFrame.getFeatureManager().unselectAllSnpInMLPA(seqinfo, panel.getModel());
        }

        ((ALTopFrame) panel.itsTopFrame).updateOverLookSnpActionState();
    }

}
