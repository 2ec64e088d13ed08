/*
 * Closing an MLPAAlternateSetDlg window calls its closeDialog; opening it runs scrollRectVisible
 * and then moves focus to itsOkBtn.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateSetDlgWindowListener
    extends WindowAdapter
{
    final MLPAAlternateSetDlg dialog;

    AlternateSetDlgWindowListener( MLPAAlternateSetDlg alternatesetdlg )
    {
        dialog = alternatesetdlg;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.closeDialog();
    }

    public void windowOpened( WindowEvent windowevent )
    {
        // windowOpened fires only the first time the window is shown.
        dialog.scrollRectVisible();
        dialog.itsOkBtn.requestFocus();
    }
}
