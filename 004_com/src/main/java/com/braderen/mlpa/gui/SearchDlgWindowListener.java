/*
 * Closes the search dialog through its own close routine when the window closes, and puts focus in
 * the left hybridized sequence length field when the dialog first opens.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * SearchDlgWindowListener is listener on the MLPASearchDlg dialog.
 */
class SearchDlgWindowListener extends WindowAdapter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASearchDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new SearchDlgWindowListener object.
     */
    SearchDlgWindowListener(MLPASearchDlg mlpasearchdlg) {
        dialog = mlpasearchdlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void windowClosing(WindowEvent windowevent) {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent windowevent) {
        // windowOpened fires only the first time the window is shown, so later showings keep
        // whatever field had focus.
        dialog.itsLeftHybridizedSeqLenTxtFld.requestFocus();
    }

}
