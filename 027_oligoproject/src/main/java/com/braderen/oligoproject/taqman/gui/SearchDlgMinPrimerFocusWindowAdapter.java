/*
 * Sends a title-bar close of the search dialog to its closeDialog routine, and gives the minimum
 * primer length field keyboard focus when the window first opens.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SearchDlgMinPrimerFocusWindowAdapter
    extends WindowAdapter {
    final TaqManSearchDlg dialog;

    SearchDlgMinPrimerFocusWindowAdapter(TaqManSearchDlg taqmansearchdlg) {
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
