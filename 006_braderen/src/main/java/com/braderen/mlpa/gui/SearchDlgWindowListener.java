/*
 * Ties the MLPASearchDlg window to the dialog: the close control calls closeDialog, and when the
 * window first opens, focus moves to itsLeftHybridizedSeqLenTxtFld.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SearchDlgWindowListener
    extends WindowAdapter
{
    final MLPASearchDlg dialog;

    SearchDlgWindowListener( MLPASearchDlg searchdlg )
    {
        dialog = searchdlg;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.closeDialog();
    }

    public void windowOpened( WindowEvent windowevent )
    {
        dialog.itsLeftHybridizedSeqLenTxtFld.requestFocus();
    }
}
