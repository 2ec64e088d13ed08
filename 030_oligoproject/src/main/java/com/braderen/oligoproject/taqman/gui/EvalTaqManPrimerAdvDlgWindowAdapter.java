/*
 * Routes window events of an EvalTaqManPrimerAdvDlg back to that dialog. Closing the window goes
 * through the dialog's closeDialog, and on the first opening the dialog's
 * itsHairpinMaxDGlimTextFld gets focus through grabFocus.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window adapter for the EvalTaqManPrimerAdvDlg.
 */
class EvalTaqManPrimerAdvDlgWindowAdapter extends WindowAdapter
{    
    /**
     * The dialog is held for the adapter's lifetime; both overridden handlers read it.
     */
    private final EvalTaqManPrimerAdvDlg ADV_DIALOG;
    
    EvalTaqManPrimerAdvDlgWindowAdapter(final EvalTaqManPrimerAdvDlg PRIMER_ADV_DIALOG)
    {
        super();
        ADV_DIALOG = PRIMER_ADV_DIALOG;
    }
    
    @Override
    public void windowClosing(final WindowEvent WINDOW_EVENT_WINDOW_EVENT)
    {
        ADV_DIALOG.closeDialog();
    }
    
    @Override
    public void windowOpened(final WindowEvent WINDOW_EVENT_WINDOW_EVENT)
    {
        ADV_DIALOG.itsHairpinMaxDGlimTextFld.grabFocus();
    }
}
