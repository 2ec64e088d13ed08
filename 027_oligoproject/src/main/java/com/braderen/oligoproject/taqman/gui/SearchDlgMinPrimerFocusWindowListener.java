/*
 * Closes the search dialog through closeDialog when the window's close control is used, and
 * focuses the minimum primer length field as the window opens.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SearchDlgMinPrimerFocusWindowListener
    extends WindowAdapter {

    final TaqManSearchDlg dialog;

    SearchDlgMinPrimerFocusWindowListener(TaqManSearchDlg taqmansearchdlg) {
        dialog = taqmansearchdlg;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent windowevent) {
        dialog.itsMinPrimerLenTxtFld.requestFocus();
    }
}
