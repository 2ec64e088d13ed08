package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * ItemListener for the target Ta / Tm radio buttons of the Beacon Optimal Primer search dialog.
 * 
 */
class BeaconOptTargetTypeListener implements ItemListener {

    final BeaconOptPrimerSearchDlg dialog;
    
    BeaconOptTargetTypeListener(BeaconOptPrimerSearchDlg dlg) {
        dialog=dlg;
    }

    /**
     * Invoked when an item has been selected or deselected.
     * Enables or disables the primer Tm text fields according to the selected button.
     * @param ie Item Event
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {

        // Only selection events count, so each radio button change is handled once.
        if (ie.getStateChange() != ItemEvent.SELECTED)
            return;
        
        if (ie.getSource() instanceof JRadioButton) {
            JRadioButton rdbtn = (JRadioButton) ie.getSource();
            // code for target Ta / Tm buttons.
            if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
                dialog.setPrimerTMTextFldEnabled(false);
            } else if (rdbtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
                dialog.setPrimerTMTextFldEnabled(true);
            }
        }
    }
}
