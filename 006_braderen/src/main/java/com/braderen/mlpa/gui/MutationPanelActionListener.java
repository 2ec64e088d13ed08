package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Handles the Select All and Cancel All actions of the mutation panel.
 */
class MutationPanelActionListener
        implements ActionListener {

    /**
     * Marks every row of the mutation table selected or cleared and mirrors each change into the
     * stored mutation status.
     */
    final MutationPanel panel;

    MutationPanelActionListener(MutationPanel panel) {
        this.panel = panel;
    }
    public void actionPerformed(ActionEvent ae) {

        // Only the first selected sequence is updated; an empty selection list throws.
        SelectedSeqInfo seqinfo = (SelectedSeqInfo) panel.itsTopFrame.getSelectedSeqInfo().get(0);

        // Matched by reference with ==, so the command must be the exact String MenuBundle
        // returns.
        if (ae.getActionCommand() == MenuBundle.getValue("EDIT_SELECTALL")) {
            Vector localData = panel.getModel().getDataVector();
            for (int i = 0; i < localData.size(); i++) {
                ( (Vector) localData.get(i) ).setElementAt(new Boolean(true), 0);
                /**
                 * Location stored in [4 col] & set chk in the mutation module
                 */
                boolean isSelected = ( (Boolean) panel.getModel().getValueAt(i, 0) ).booleanValue();
                // Column 4 holds the mutation location as an Integer; any other type makes the
                // cast fail.
                int location = ( (Integer) panel.getModel().getValueAt(i, 4) ).intValue();
                DBModuleFactory.getMLPAMutationModule().updateStatus(seqinfo.getSeqNo(), location, isSelected);
            }
            // The rows were changed through the data vector directly, so the table is told to
            // repaint here.
            panel.getModel().fireTableDataChanged();
            /**
             * Update on Status panel
             */
            panel.itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", seqinfo.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
            // The status table row and the stored mutation status are both set so the two stay in
            // step.
            DBModuleFactory.getMLPAMutationModule().updateMutationStatus(seqinfo.getSeqNo(), "Selected");
        }
        if (ae.getActionCommand() == MenuBundle.getValue("EDIT_CANCELALL")) {
            Vector localData = panel.getModel().getDataVector();
            for (int i = 0; i < localData.size(); i++) {
                ( (Vector) localData.get(i) ).setElementAt(new Boolean(false), 0);
                boolean isSelected = ( (Boolean) panel.getModel().getValueAt(i, 0) ).booleanValue();
                /**
                 * Location stored in [4 col] & set chk in the mutation module
                 */
                int location = ( (Integer) panel.getModel().getValueAt(i, 4) ).intValue();
                DBModuleFactory.getMLPAMutationModule().updateStatus(seqinfo.getSeqNo(), location, isSelected);
            }
            panel.getModel().fireTableDataChanged();
            /**
             * Update on Status panel
             */
            panel.itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not Selected", seqinfo.getTableIndex(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
            DBModuleFactory.getMLPAMutationModule().updateMutationStatus(seqinfo.getSeqNo(), "Not Selected");
        }
    }

}
