/*
 * Enables the remove-feature action only while the selected row of the feature panel's table names
 * an exon. On each settled selection change it reads that row's first column from the manager's
 * exon table model.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExonSelectionListener implements ListSelectionListener
{
    final FeatureManager featureManager;

    ExonSelectionListener(FeatureManager featureManager)
    {
    	this.featureManager = featureManager;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        // Skips the intermediate events of a drag, so the check runs once per final selection.
        if(listselectionevent.getValueIsAdjusting())
            return;
        JTable table = featureManager.frame.getFeaturePanel().getTable();
        // -1 means nothing is selected, so the action keeps its current state.
        if(table.getSelectedRow() == -1)
            return;
        String s = (String)((PDefaultTableModel)featureManager.exonTableModel).getValueAt(table.getSelectedRow(), 0);
        // Substring test: a first-column value such as "exon 3" enables removal, and any value
        // without "exon" disables it.
        if(s.indexOf("exon") == -1)
            featureManager.removeFeatureAction.setEnabled(false);
        else
            featureManager.removeFeatureAction.setEnabled(true);
    }
}
