/*
 * Refreshes the search dialog's table model on each item event; events that arrive before the
 * dialog's table exists are ignored.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JunctionTaqManSearchTableRefreshListener implements ItemListener {
    final JunctionTaqManSearchDlg dialog;

    JunctionTaqManSearchTableRefreshListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        if (dialog.itsTable != null)
            dialog.updateTableModel();
    }
}
