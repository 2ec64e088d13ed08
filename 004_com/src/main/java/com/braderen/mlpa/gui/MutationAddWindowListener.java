/*
 * Closes the mutation dialog through its own close routine when the window closes, and puts focus
 * in the mutation field when it opens.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Listener for window.*/
class MutationAddWindowListener extends WindowAdapter
{
    final MLPAMutationAddDlg dialog;

    MutationAddWindowListener(MLPAMutationAddDlg mlpamutationadddlg_1)
    {
        dialog = mlpamutationadddlg_1;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent windowevent)
    {
        dialog.itsMutationTxtFld.requestFocus();
    }
}
