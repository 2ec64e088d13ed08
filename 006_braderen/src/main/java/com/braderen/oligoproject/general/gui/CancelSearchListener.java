/*
 * Passes the cancel button's action to the search progress dialog, which performs the
 * cancellation; this listener holds only the dialog reference given at construction.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelSearchListener implements ActionListener {
    final SearchProgressDialog itsSearchProgressDialog;
    
    CancelSearchListener (SearchProgressDialog searchProgressDialog){
        itsSearchProgressDialog = searchProgressDialog;
    }    
    
        public void actionPerformed(ActionEvent e) {
            
            itsSearchProgressDialog.cancelSearchProgress();
    }
    
}
