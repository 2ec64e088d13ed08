/*
 * Puts focus in the export dialog's output file text field, which itsOutputOptPanel supplies, both
 * when the window first opens and each time it is activated.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExportDlgWindowListener
    extends WindowAdapter
{
    final MLPAExportDlg dialog;

    ExportDlgWindowListener( MLPAExportDlg expdlg )
    {
        dialog = expdlg;
    }

    /**
     * Activation also fires when the user returns from another window, so focus goes back to that
     * field every time.
     */
    public void windowActivated( WindowEvent windowevent )
    {
        dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
    }

    public void windowOpened( WindowEvent windowevent )
    {
        dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
    }
}
