package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The WindowAdapter class for the AdvanceSYBRPrimerSearch dialog.
 * It has to handle the Window operations for this dialog.
 * 
 */
class AdvanceSybrSearchFocusWindowAdapter  extends WindowAdapter{
    final AdvancePrimerSearchDlg dialog;
    
    AdvanceSybrSearchFocusWindowAdapter(AdvancePrimerSearchDlg apdlg){
    	dialog=apdlg;
    }
    
    /** 
     * Method used to notify the window closing operation.
     * Closes the dialog.
     *
     * @param e WindowEvent
     */
    @Override
    public void windowClosing(WindowEvent e) {        
        // Closing from the window frame goes through closeDialog.
        dialog.closeDialog();         
    }

    /** 
     * Method used to notify the window opened operation.
     * Sets focus to the primer 3'-end hairpin text field or the max amplicon text field.
     *
     * @param e WindowEvent
     */
    @Override
    public void windowOpened(WindowEvent e) { 
        // A parameter option of 0 puts focus on the hairpin field, and any other value puts it on
        // max amplicon.
        if(dialog.itsParamOption==0){                                    
	            dialog.itsHairpin3EndDGlimTextFld.requestFocus();
        	}
                    else {
	            dialog.itsMaxAmpliconNTextFld.requestFocus();
        	}
    }
}
