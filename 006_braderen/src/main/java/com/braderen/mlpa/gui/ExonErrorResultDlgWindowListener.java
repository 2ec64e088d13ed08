/*
 * Disposes the MLPAExonErrorResultDlg when its window close control is used, so the window is
 * released rather than only hidden.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExonErrorResultDlgWindowListener
    extends WindowAdapter
{
    final MLPAExonErrorResultDlg dialog;

    ExonErrorResultDlgWindowListener( MLPAExonErrorResultDlg eerd )
    {
        dialog = eerd;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.dispose();
    }
}
