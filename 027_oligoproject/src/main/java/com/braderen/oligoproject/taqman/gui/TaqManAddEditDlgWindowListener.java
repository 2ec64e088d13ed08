/*
 * Runs the add/edit parameter dialog's closeDialog when its window is closing, and puts keyboard
 * focus on itsMinPrimerLenTxtFld when the window opens.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TaqManAddEditDlgWindowListener extends WindowAdapter {
    final TaqManAddEditUserDefinedParamDlg dialog;

    TaqManAddEditDlgWindowListener(TaqManAddEditUserDefinedParamDlg dialog) {
        this.dialog = dialog;
    }


    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent e) {
        dialog.itsMinPrimerLenTxtFld.requestFocus();
    }
}
