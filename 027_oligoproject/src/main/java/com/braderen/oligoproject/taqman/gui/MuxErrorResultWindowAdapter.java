/*
 * Sends a title-bar close of the multiplex error result dialog to that dialog's own closeDialog
 * routine instead of the default window close handling.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MuxErrorResultWindowAdapter extends WindowAdapter
{

    final TaqManMuxErrorResultDlg dialog;

    MuxErrorResultWindowAdapter(TaqManMuxErrorResultDlg taqmanmuxerrorresultdlg)
    {
        dialog = taqmanmuxerrorresultdlg;
    }

    @Override
    public void windowClosing(WindowEvent windowevent)
    {
        dialog.closeDialog();
    }
}
