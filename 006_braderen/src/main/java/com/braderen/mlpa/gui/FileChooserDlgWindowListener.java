/*
 * Disposes the MLPAFileChooserDlg when its window close control is used, so the window is released
 * rather than only hidden.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FileChooserDlgWindowListener
    extends WindowAdapter
{
    final MLPAFileChooserDlg dialog;

    FileChooserDlgWindowListener( MLPAFileChooserDlg fliccls )
    {
        dialog = fliccls;
    }

    public void windowClosing( WindowEvent windowevent )
    {
        dialog.dispose();
    }
}
