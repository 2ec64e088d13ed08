/*
 * Enables the remove action only while the selected feature row's first column contains "exon",
 * and disables it for any other row.
 */
package com.braderen.oligoproject.sequence.manager;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExonSelectionListener
        implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent ev) {
        // Intermediate events of a selection change are skipped, so only the final selection
        // decides.
        if (ev.getValueIsAdjusting()) return;
        final JTable subFeatureTable = this.featureManager.viewPanel.getFeaturePanel().getTable();
        // A value of -1 means no row is selected, and the action keeps its previous state.
        if (subFeatureTable.getSelectedRow() == -1) return;
        int i = 0;
        final String name = (String) this.featureManager.featureTableModel.getValueAt(subFeatureTable.getSelectedRow(), 0);
        if (name.indexOf("exon") != -1) i = 1;
        if (i != 0) this.featureManager.removeAction.setEnabled(true);
        else
            this.featureManager.removeAction.setEnabled(false);
    }

    final SnpFeatureManager featureManager;
    ExonSelectionListener(SnpFeatureManager featureManager) {
        super();
        this.featureManager = featureManager;
    }
}
