/*
 * Keeps the dialog's buttons in step with a list selection. The all-structures button is enabled
 * whenever anything is selected, and OK only when itsTable reports its selected row as selected.
 * PREVIOUS_SEL_INDEX1 is updated with whatever setTableSelctionProperty returns for
 * itsSecondOligoTbl; PrimerGroupItemListener resets that same index to 0.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PrimerSelectionListener implements ListSelectionListener {
    final AlternateNestedPrimersDlg dialog;

    public PrimerSelectionListener(AlternateNestedPrimersDlg nestedPrimersDlg) {
        dialog = nestedPrimersDlg;
    }

    public void valueChanged(ListSelectionEvent lse) {
        // Skips the intermediate events fired during a drag, so the work runs once per settled
        // selection.
        if (lse.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
        dialog.itsSecondOligoAllStructBtn.setEnabled(!lsm.isSelectionEmpty());

        // The empty check short-circuits first, so isRowSelected is never asked about the -1 that
        // getSelectedRow returns when nothing is selected.
        boolean selected = (!lsm.isSelectionEmpty()) && dialog.itsTable.isRowSelected(dialog.itsTable.getSelectedRow());
        dialog.itsOkBtn.setEnabled(selected);
        dialog.PREVIOUS_SEL_INDEX1 = dialog.setTableSelctionProperty(lsm, dialog.itsSecondOligoTbl, dialog.PREVIOUS_SEL_INDEX1);
    }
}
