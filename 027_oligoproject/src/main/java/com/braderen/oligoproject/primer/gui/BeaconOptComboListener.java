package com.braderen.oligoproject.primer.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * ActionListener for a combo box of the Beacon Optimal Primer search dialog.
 *
 */
class BeaconOptComboListener implements ActionListener{

	/**primer dialog reference.*/
    final BeaconOptPrimerSearchDlg dialog;
    
    /**
     * Constructor, initialized Beacon Optimal Primer dialog box reference.
     * @param dlg primer dialog reference.
     */
    BeaconOptComboListener(BeaconOptPrimerSearchDlg dlg){
    	dialog=dlg;
    }

    /**
     * Reads the selected item of the combo box; no further action is taken.
     * 
     * @param ae ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // The source must be a JComboBox with String items, or the casts throw; the value read is
        // never used.
        JComboBox cmp = (JComboBox) ae.getSource();
        String sel=(String)cmp.getSelectedItem();
     }
    }
