package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The WindowAdapter class for the AdvancedPrimerSearch parameter dialog.
 * It has to handle the window operations for this dialog.
 * 
 */
class AdvancePrimerSearchWindowAdapter extends WindowAdapter{
    
	/** the AdvancedPrimerSearch dialog reference */
    final AdvancePrimerSearchDlg dialog;
    
    /**
     * constructor
     * initialize AdvancedPrimerSearch dialog reference.
     * @param apdlg - AdvancedPrimerSeach dialog reference.
     */
    AdvancePrimerSearchWindowAdapter(AdvancePrimerSearchDlg apdlg){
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
        // closeDialog handles window close the same way as the dialog's own close path.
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
        // A parameter option of 0 means the hairpin field is shown, so focus goes there; any other
        // value sends focus to the max amplicon field.
        if(dialog.itsParamOption==0){                                    
	            dialog.itsHairpin3EndDGlimTextFld.requestFocus();
        	}
                    else {
	            dialog.itsMaxAmpliconNTextFld.requestFocus();
        	}
    }
}
