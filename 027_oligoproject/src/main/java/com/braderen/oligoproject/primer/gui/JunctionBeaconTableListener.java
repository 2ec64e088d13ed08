package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The ItemListener class provide methods to be used for ItemListener type.
 * 
 */
class JunctionBeaconTableListener implements ItemListener {
    final JunctionBeaconPrimerSearchDlg dialog;
    
    JunctionBeaconTableListener(JunctionBeaconPrimerSearchDlg dlg){
    	dialog=dlg;
    }
    
    /**
     * Invoked when an item has been selected or deselected.
     * Refreshes the table model when the table exists.
     * @param itemevent Item Event
     */
    @Override
    public void itemStateChanged(ItemEvent itemevent) {       
        // Events can come before the table is built, so a null table is skipped.
        if(dialog.itsTable != null) {
        	dialog.updateTableModel();
        }
    }
}
