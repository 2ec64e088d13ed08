/*
 * Makes the close control of an MLPAAlternateProbeDlg window call that dialog's closeDialog
 * method; no other window events are handled here.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateProbeDlgWindowListener
    extends WindowAdapter
{
    final MLPAAlternateProbeDlg dialog;

    AlternateProbeDlgWindowListener( MLPAAlternateProbeDlg alternatedlg )
    {
        dialog = alternatedlg;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.closeDialog();
    }
}
