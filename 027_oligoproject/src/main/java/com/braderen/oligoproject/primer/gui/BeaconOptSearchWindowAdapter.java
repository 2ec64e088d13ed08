package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The WindowAdapter class for the Beacon Optimal Primer Search Dialog.
 * 
 */
class BeaconOptSearchWindowAdapter extends WindowAdapter{
    final BeaconOptPrimerSearchDlg dialog;
    
    BeaconOptSearchWindowAdapter(BeaconOptPrimerSearchDlg dlg)
    {
    	dialog=dlg;
    }
    /**
     * Method used to notify the window closing operation.
     * Closes the dialog.
     *
     * @param wev WindowEvent
     */
    @Override
    public void windowClosing(WindowEvent wev) {
        // Closing from the window frame goes through the dialog's close routine.
        dialog.closeDialog();
    }

    /** 
     * Method used to notify the window opened operation.
     * Sets focus to the first sequence length field or to the primer location button.
     *
     * @param e WindowEvent
     */
    @Override
    public void windowOpened(WindowEvent e) {
        // Focus goes to the first "from" field in sequence length mode, and to the location button
        // otherwise.
        if(dialog.itsSeqLengthRBtn.isSelected())
            dialog.itsSeqLenFromFldArr[0].requestFocus();
        else
            dialog.itsPrimerLocationRBtn.requestFocus();
        
    }
}
