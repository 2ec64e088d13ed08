/*
 * Connects the advance dialog's window events to the dialog. Closing the window goes through the
 * dialog's own close routine, and opening it puts the cursor in the hairpin limit field.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener used for the advance dialog of MLPASearchDlg.
 */
class AdvanceDlgWindowListener extends WindowAdapter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASearchDlg.AdvanceDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new AdvanceDlgWindowListener object.
     */
    AdvanceDlgWindowListener(MLPASearchDlg.AdvanceDlg advancedlg) {
        dialog = advancedlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void windowClosing(WindowEvent windowevent) {
        // Closing from the window frame takes the same path as the dialog's own close routine.
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent windowevent) {
        dialog.itsHairpinMaxDGlimTextFld.requestFocus();
    }

}
