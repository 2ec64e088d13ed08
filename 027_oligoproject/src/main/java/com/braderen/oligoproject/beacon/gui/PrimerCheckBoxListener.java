/*
 * On each item change, passes the check box's selected state to the search dialog's
 * enableRadioButton; the cast requires the event source to be a JCheckBox.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class PrimerCheckBoxListener implements ItemListener {

    PrimerCheckBoxListener(BeaconSearchDlg dlg) {
        this.dialog = dlg;
    }

    public void itemStateChanged(ItemEvent e) {
        JCheckBox tempObj = (JCheckBox)e.getSource();
        this.dialog.enableRadioButton(tempObj.isSelected());
    }

    final BeaconSearchDlg dialog;
}
