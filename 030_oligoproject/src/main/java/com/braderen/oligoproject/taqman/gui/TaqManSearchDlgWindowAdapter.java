/*
 * Connects window events of a TaqManSearchDlg to that dialog: closing calls its closeDialog, and
 * opening moves the focus to its minimum primer length field.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window adapter for the TaqManSearchDlg.
 */
class TaqManSearchDlgWindowAdapter extends WindowAdapter
{
    /**
     * The dialog is stored once, in the constructor, and both handlers use it.
     */
    private final TaqManSearchDlg DIALOG;
    
    TaqManSearchDlgWindowAdapter(final TaqManSearchDlg ADV_DIALOG)
    {
        super();
        DIALOG = ADV_DIALOG;
    }
    
    @Override
    public void windowClosing(final WindowEvent WINDOW_EVENT)
    {
        DIALOG.closeDialog();
    }
    
    @Override
    public void windowOpened(final WindowEvent WINDOW_EVENT)
    {
        DIALOG.itsMinPrimerLenTxtFld.requestFocus();
    }
}
