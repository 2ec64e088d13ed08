/*
 * Applies Select All or Cancel All from the SNP panel to the first selected sequence, through the
 * top frame's feature manager. It then refreshes the overlook SNP action state.
 */
package com.braderen.mlpa.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the Select All and Cancel All actions of the SNP panel.
 */
class SnpPanelActionListener implements ActionListener {
    final MLPASnpPanel panel;

    SnpPanelActionListener(MLPASnpPanel panel) {
        this.panel = panel;
    }


    /**
     * implementation of ActionListener
     */
    public void actionPerformed(ActionEvent ae) {

        // Only the first entry of the selection list is used, so the list must not be empty.
        SelectedSeqInfo seqinfo = (SelectedSeqInfo) panel.itsTopFrame.getSelectedSeqInfo().get(0);

        // Commands are compared by reference, so they must be the same String objects that
        // MenuBundle.getValue returns.
        if (ae.getActionCommand() == MenuBundle.getValue("EDIT_SELECTALL")) {
            panel.itsTopFrame.getFeatureManager().selectAllSnpInMLPA(seqinfo, panel.getModel());
        }
        if (ae.getActionCommand() == MenuBundle.getValue("EDIT_CANCELALL")) {
            panel.itsTopFrame.getFeatureManager().unselectAllSnpInMLPA(seqinfo, panel.getModel());
        }

        //Update the overlook SNP action state
        ( (ALTopFrame) panel.itsTopFrame ).updateOverLookSnpActionState();
    }
}
