/*
 * Ties the MLPASnpAddDlg window to the dialog: the close control calls closeDialog, and when the
 * window first opens, focus goes to itsPositionTxtFld.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SnpAddDlgWindowListener
    extends WindowAdapter
{

    final MLPASnpAddDlg dialog;

    SnpAddDlgWindowListener( MLPASnpAddDlg adddlg )
    {
        dialog = adddlg;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.closeDialog();
    }

    public void windowOpened( WindowEvent windowevent )
    {
        dialog.itsPositionTxtFld.requestFocus();
    }
}
