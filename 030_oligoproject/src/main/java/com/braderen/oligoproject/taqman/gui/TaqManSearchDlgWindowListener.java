package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window listener for the TaqManSearchDlg.
 */
class TaqManSearchDlgWindowListener extends WindowAdapter
{
    private final TaqManSearchDlg DIALOG;
    
    /**
     * Constructor
     * @param aDialog - the parent dialog.
     */
    TaqManSearchDlgWindowListener(final TaqManSearchDlg aDialog)
    {
        DIALOG = aDialog;
    }
    
    /**
     * Invoked when a window is in the process of being closed.
     * The close operation can be overridden at this point.
     * @param aWindowEvent - the window event being handled
     */
    @Override
    public void windowClosing(final WindowEvent aWindowEvent)
    {
        // Routes the frame close through the dialog's close routine so its own cleanup runs.
        DIALOG.closeDialog();
    }
    
    /**
     * Invoked when a window has been opened.
     * @param aWindowEvent - the window event being handled
     */
    @Override
    public void windowOpened(final WindowEvent aWindowEvent)
    {
        // Starts the cursor in the minimum primer length field.
        DIALOG.itsMinPrimerLenTxtFld.requestFocus();
    }
}
