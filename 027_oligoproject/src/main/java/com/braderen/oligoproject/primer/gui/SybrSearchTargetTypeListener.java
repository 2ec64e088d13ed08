package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * ItemListener for the target Ta / Tm radio buttons of the SYBR primer search dialog.
 * 
 */
class SybrSearchTargetTypeListener implements ItemListener {
    
    final SYBRPrimerSearchDlg dialog;
    
    SybrSearchTargetTypeListener(SYBRPrimerSearchDlg dlg) {
        dialog=dlg;
    }

    /**
     * Invoked when an item has been selected or deselected.
     * Enables or disables the primer Tm text fields according to the selected button.
     * @param ie Item Event
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Deselection events are ignored; each radio button in the group reacts only when it
        // becomes selected.
        if (ie.getStateChange() != ItemEvent.SELECTED){
            return;
        }
        if (ie.getSource() instanceof JRadioButton) {
            JRadioButton rdbtn=(JRadioButton)ie.getSource();
            //code for target Ta / Tm buttons.
            if(rdbtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))){
                dialog.setPrimerTMTextFldEnabled(false);
            } else if(rdbtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))){
                dialog.setPrimerTMTextFldEnabled(true);
            }
        }
    }
}
