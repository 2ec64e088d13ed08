/*
 * Connects window events of TaqManSearchDlg.AdvanceDlg to that nested dialog: closing calls its
 * closeDialog, and opening puts the focus on its itsHairpinMaxDGlimTextFld.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window adapter for the advanced dialog of the TaqManSearchDlg.
 */
class TaqManSearchAdvanceDlgWindowAdapter extends WindowAdapter
{
    /**
     * The nested dialog instance is stored once; the handlers use its closeDialog method and its
     * text field.
     */
    private final TaqManSearchDlg.AdvanceDlg DIALOG;
    
    TaqManSearchAdvanceDlgWindowAdapter (final TaqManSearchDlg.AdvanceDlg ADV_DIALOG)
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
        DIALOG.itsHairpinMaxDGlimTextFld.requestFocus();
    }
}
