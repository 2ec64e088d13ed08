/*
 * Disposes the MLPAErrorResultDlg on any action event without checking the command, so every
 * source this listener is attached to closes the dialog.
 */
package com.braderen.mlpa.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorResultDlgActionListener
    implements ActionListener
{
    final MLPAErrorResultDlg dialog;

    ErrorResultDlgActionListener( MLPAErrorResultDlg erd )
    {
        dialog = erd;
    }

    public void actionPerformed( ActionEvent actionevent )
    {
        dialog.dispose();
    }
}
