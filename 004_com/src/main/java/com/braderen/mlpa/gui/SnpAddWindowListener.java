package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * SnpAddWindowListener listening to window events; whenever window is opened the position text
 * field gets focus.
 */
class SnpAddWindowListener extends WindowAdapter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASnpAddDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new SnpAddWindowListener object.
     */
    SnpAddWindowListener(MLPASnpAddDlg mlpasnpadddlg) {
        dialog = mlpasnpadddlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void windowClosing(WindowEvent windowevent) {
        // Closing from the title bar uses the dialog's own close routine.
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent windowevent) {
        // Gives the position field focus when the dialog first opens.
        dialog.itsPositionTxtFld.requestFocus();
    }

}
