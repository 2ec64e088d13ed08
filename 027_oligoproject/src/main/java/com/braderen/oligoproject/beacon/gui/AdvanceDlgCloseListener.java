/*
 * Closes the advanced search dialog when an action fires on this listener's source, by calling the
 * dialog's closeDialog method.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvanceDlgCloseListener implements ActionListener {

    AdvanceDlgCloseListener(BeaconSearchDlg.AdvanceDlg dlg)
    {
        this.dialog = dlg;
    }

    public void actionPerformed(ActionEvent e)
    {
        this.dialog.closeDialog();
    }

    final BeaconSearchDlg.AdvanceDlg dialog;
}
