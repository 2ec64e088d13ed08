package com.braderen.oligoproject.cpgisland.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the dialog when its window is closing and moves the cursor to the From field when it opens.
 */
class AddDlgWindowListener extends WindowAdapter
{   
    final CpGIslandAddDlg dialog;
    AddDlgWindowListener(CpGIslandAddDlg dlg) 
    {
        dialog = dlg;
    }
    
    public void windowClosing(WindowEvent e)
    {
        dialog.closeDialog();
    }
    
    public void windowOpened( WindowEvent e )
    {
        // Focus goes to the From field once the window is showing, since requesting it earlier has
        // no effect.
        dialog.itsFromTxtFld.requestFocus();
    }
}
