package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The WindowAdapter class for the SYBR primer search dialog.
 * 
 */
class SybrSearchSeqWindowAdapter extends WindowAdapter {
    
    final SYBRPrimerSearchDlg dialog;
    
    SybrSearchSeqWindowAdapter(SYBRPrimerSearchDlg dlg) {
        dialog=dlg;
    }
    
    /**
     * Method used to notify the window closing operation.
     * Closes the dialog.
     *
     * @param e WindowEvent
     */
    @Override
    public void windowClosing(WindowEvent e) {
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
        // Focus goes to the first "from" field when sequence length mode is on; otherwise it goes
        // to the location button.
        if(dialog.itsSeqLengthRBtn.isSelected())
            dialog.itsSeqLenFromFldArr[0].requestFocus();
        else
            dialog.itsPrimerLocationRBtn.requestFocus();
    }
}
