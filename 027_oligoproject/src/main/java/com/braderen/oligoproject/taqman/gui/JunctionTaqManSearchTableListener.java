/*
 * Refreshes the search dialog's table model on every item event, but only once the dialog's table
 * exists, so earlier events do nothing.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JunctionTaqManSearchTableListener implements ItemListener {
    final JunctionTaqManSearchDlg dialog;

    JunctionTaqManSearchTableListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        if (dialog.itsTable != null)
            dialog.updateTableModel();
    }
}
