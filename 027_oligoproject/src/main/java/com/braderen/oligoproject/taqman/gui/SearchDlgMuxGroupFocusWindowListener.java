/*
 * Routes the search dialog's window close to closeDialog. When the window opens, a non-zero
 * multiplex group number puts focus on the set number field; zero puts it on the set name field.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SearchDlgMuxGroupFocusWindowListener extends WindowAdapter {

    final TaqManSearchDlg dialog;

    SearchDlgMuxGroupFocusWindowListener(TaqManSearchDlg taqmansearchdlg) {
        dialog = taqmansearchdlg;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent windowevent) {
        if (dialog.itsTaqManMuxParameters.getMuxGroupNo() != 0) {
            dialog.itsSetNoTxtFld.requestFocus();
        } else {
            dialog.itsSetNameTxtFld.requestFocus();
        }
    }
}
