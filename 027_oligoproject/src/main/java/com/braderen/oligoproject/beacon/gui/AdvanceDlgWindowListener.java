/*
 * Handles window events of the advanced dialog: closing from the window frame calls closeDialog,
 * and first opening moves keyboard focus to the parent search dialog's alternate HP text field.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgWindowListener extends WindowAdapter {

    AdvanceDlgWindowListener(BeaconSearchDlg.AdvanceDlg dlg) {
        this.dialog = dlg;
    }

    public void windowClosing(WindowEvent e) {
        this.dialog.closeDialog();
    }

    public void windowOpened(WindowEvent e) {
        this.dialog.beaconDlg.itsAlternateHPTxtFld.requestFocus();
    }

    final BeaconSearchDlg.AdvanceDlg dialog;
}
