/*
 * Sends a title-bar close of the search dialog to closeDialog. On opening, it focuses the set
 * number field when the multiplex group number is non-zero, and otherwise the set name field.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SearchDlgMuxGroupFocusWindowAdapter extends WindowAdapter
{

    final TaqManSearchDlg dialog;

    SearchDlgMuxGroupFocusWindowAdapter(TaqManSearchDlg taqmansearchdlg)
    {
        dialog = taqmansearchdlg;
    }

    @Override
    public void windowClosing(WindowEvent windowevent)
    {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent windowevent)
    {
        if(dialog.itsTaqManMuxParameters.getMuxGroupNo() != 0)
            dialog.itsSetNoTxtFld.requestFocus();
        else
            dialog.itsSetNameTxtFld.requestFocus();
    }
}
