/*
 * Routes the add/edit parameter dialog's window closing to its closeDialog, and puts focus on
 * itsMinPrimerLenTxtFld when the window opens.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TaqManAddEditWindowListener extends WindowAdapter {
    final TaqManAddEditUserDefinedParamDlg dialog;

    TaqManAddEditWindowListener(TaqManAddEditUserDefinedParamDlg dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent e) {
        dialog.itsMinPrimerLenTxtFld.requestFocus();
    }

}
