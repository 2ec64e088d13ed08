package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GBQueryInputDlgWindowListener extends WindowAdapter {

    final GBQueryInputDlg dialog;

    /*******************************************************************
     * @param dlgBnd
     ******************************************************************/
    GBQueryInputDlgWindowListener(GBQueryInputDlg dlgBnd) {
        super();
        dialog = dlgBnd;
    }

    /**
     * gives the accession textarea the focus when the window is activated
     */
    @Override
    public void windowActivated(WindowEvent e) {
        // Focus goes back to the accession area on every activation, not only on first opening.
        dialog.itsAccnTextArea.requestFocus();
    }
    
    /**
     * will be invoked by AWT after the window is opened at the time of viewing
     * the gb query input dialog
     */
    @Override
    public void windowOpened(WindowEvent e) {
        // Also on first opening, since activation may come before the dialog is shown.
        dialog.itsAccnTextArea.requestFocus();
    }
}
