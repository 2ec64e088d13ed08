/*
 * Handles the Select all and Cancel all buttons of the Combination tab. It writes true or false
 * into column 0 of every row of the shared combination model and stores each flag per exon through
 * the exon combination module. The stored value is keyed by the sequence number of the first
 * selected sequence. A single data-changed event is then fired so the table redraws. The command
 * is matched against the same bundle labels the buttons were created with, since a JButton's
 * action command defaults to its text.
 */
package com.braderen.oligoproject.feature.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class FeaturePanelActionListener implements ActionListener {
    final FeaturePanel panel;

    FeaturePanelActionListener(FeaturePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the first entry of the selection list supplies the sequence number used for every
        // update.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) panel.itsTopFrame.getSelectedSeqInfo().get(0);
        // if Selectall is choosen
        if (e.getActionCommand() == MenuBundle.getValue("EDIT_SELECTALL")) {
            Vector dataVector = panel.itsCombinationTableModel.getDataVector();
            for (int i = 0; i < dataVector.size(); i++) {
                Vector row = (Vector) dataVector.get(i);
                row.setElementAt(new Boolean(true), 0);
                // get the exon number
                int exonNo = ((Integer) row.get(3)).intValue();
                // The flag that is stored is read back from the model's column 0 after the row has
                // been written.
                boolean flag = ((Boolean) panel.itsCombinationTableModel.getValueAt(i, 0)).booleanValue();
                // store the selected flag
                DBModuleFactory.getExonCombinationModule().updateStatus(seqInfo.getSeqNo(), exonNo, flag);
            }
            // Firing once after the loop redraws the table a single time rather than once per row.
            panel.itsCombinationTableModel.fireTableDataChanged();
        }

        if (e.getActionCommand() == MenuBundle.getValue("EDIT_CANCELALL")) {
            Vector dataVector = panel.itsCombinationTableModel.getDataVector();
            for (int i = 0; i < dataVector.size(); i++) {
                Vector row = (Vector) dataVector.get(i);
                row.setElementAt(new Boolean(false), 0);
                // get the exon number
                int exonNo = ((Integer) row.get(3)).intValue();
                boolean flag = ((Boolean) panel.itsCombinationTableModel.getValueAt(i, 0)).booleanValue();
                // store the selected flag
                DBModuleFactory.getExonCombinationModule().updateStatus(seqInfo.getSeqNo(), exonNo, flag);
            }
            panel.itsCombinationTableModel.fireTableDataChanged();
        }
    }
}
