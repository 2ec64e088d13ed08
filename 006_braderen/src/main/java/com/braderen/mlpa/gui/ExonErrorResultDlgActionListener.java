/*
 * Disposes the MLPAExonErrorResultDlg on any action event without checking the command, so every
 * source this listener is attached to closes the dialog.
 */
package com.braderen.mlpa.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExonErrorResultDlgActionListener
    implements ActionListener
{
    final MLPAExonErrorResultDlg dialog;

    ExonErrorResultDlgActionListener( MLPAExonErrorResultDlg eerd )
    {
        dialog = eerd;
    }

    public void actionPerformed( ActionEvent actionevent )
    {
        dialog.dispose();
    }
}
