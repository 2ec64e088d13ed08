/*
 * Turns the purine combo of the advanced Beacon dialog on or off to match the purine check box
 * whenever the box's item state changes.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * The ItemListener class for the BeaconOptimalPrimer parameter dialog purine
 *  check box.
 */
public class BeaconPurineCheckListener implements ItemListener {
    final AdvanceBeaconPrimerSearchDlg dialog;
    
    public BeaconPurineCheckListener(AdvanceBeaconPrimerSearchDlg dlg) {
        dialog=dlg;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        Object obj = e.getSource();
        if ((JCheckBox) obj instanceof JCheckBox) {
            // The box's current selection, not the event's state change, decides the combo state.
            if(((JCheckBox) obj).isSelected()) {

                dialog.setPurineCombo(true);
            } else {
                dialog.setPurineCombo(false);
            }
        }
    }

}
