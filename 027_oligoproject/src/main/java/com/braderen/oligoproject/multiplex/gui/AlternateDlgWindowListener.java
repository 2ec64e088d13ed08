/*
 * Relays window events of an alternate TaqMan mux set dialog to that dialog: closing the window
 * calls its closeDialog, and opening it calls its scrollRectVisible.
 */
package com.braderen.oligoproject.multiplex.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener for the alternate TaqMan mux set dialog.
 */
class AlternateDlgWindowListener extends WindowAdapter
{
   final AlternateTaqManMuxSetDlg dialog;
  
    AlternateDlgWindowListener(AlternateTaqManMuxSetDlg alternateTaqManDlg) 
    {
        dialog = alternateTaqManDlg;
    }
  
    public void windowClosing(WindowEvent e)
    {
        dialog.closeDialog();
    }
    
    public void windowOpened(WindowEvent e)
    {
        dialog.scrollRectVisible();
    }

}
