/*
 * On any item change of the watched component, calls the manual beacon dialog's
 * setPrimerFldEnable, leaving that dialog to set the fields' state.
 */
package com.braderen.oligoproject.beacon.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PrimerFieldListener implements ItemListener {
    PrimerFieldListener(ManualBeaconDlg dlg)
    {
        this.dialog = dlg;
    }

    public void itemStateChanged(ItemEvent e)
    {
        this.dialog.setPrimerFldEnable();
    }

    final ManualBeaconDlg dialog;
}
