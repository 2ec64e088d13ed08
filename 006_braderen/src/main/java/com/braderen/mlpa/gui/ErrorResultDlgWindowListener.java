/*
 * Disposes the MLPAErrorResultDlg when its window close control is used, so the window is released
 * rather than only hidden.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ErrorResultDlgWindowListener
    extends WindowAdapter
{
    final MLPAErrorResultDlg dialog;

    ErrorResultDlgWindowListener( MLPAErrorResultDlg erd )
    {
        dialog = erd;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.dispose();
    }
}
