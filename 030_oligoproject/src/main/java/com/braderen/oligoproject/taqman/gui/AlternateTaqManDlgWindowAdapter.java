/*
 * Forwards window events of an AlternateTaqManDlg to that dialog: closing the window calls its
 * closeDialog, and opening it calls scrollRectVisible.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window adapter for the AlternateTaqManDlg.
 */
class AlternateTaqManDlgWindowAdapter extends WindowAdapter
{    
    /**
     * The dialog that both handlers call; it is set once, in the constructor.
     */
    private final AlternateTaqManDlg ALT_TAQ_MAN_DLG;
    
    AlternateTaqManDlgWindowAdapter(final AlternateTaqManDlg TAQ_MAN_DLG)
    {
        ALT_TAQ_MAN_DLG = TAQ_MAN_DLG;
    }
    
    @Override
    public void windowClosing(final WindowEvent w)
    {
        ALT_TAQ_MAN_DLG.closeDialog();
    }
    
    @Override
    public void windowOpened(final WindowEvent WINDOW_EVENT)
    {
        ALT_TAQ_MAN_DLG.scrollRectVisible();
    }
}
