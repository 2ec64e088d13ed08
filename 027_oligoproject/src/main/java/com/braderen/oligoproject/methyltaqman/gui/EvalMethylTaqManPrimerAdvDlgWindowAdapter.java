/*
 * Closes EvalMethylTaqManPrimerAdvDlg through its closeDialog when the window is closed. When the
 * window first opens, keyboard focus goes to its itsHairpinMaxDGlimTextFld, so entry begins in
 * that field.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvalMethylTaqManPrimerAdvDlgWindowAdapter extends WindowAdapter
{

    final EvalMethylTaqManPrimerAdvDlg dialog;

    EvalMethylTaqManPrimerAdvDlgWindowAdapter(EvalMethylTaqManPrimerAdvDlg evalmethyltaqmanprimeradvdlg)
    {
        dialog = evalmethyltaqmanprimeradvdlg;
    }

    @Override
    public void windowClosing(WindowEvent winEvt)
    {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent windowevent)
    {
        dialog.itsHairpinMaxDGlimTextFld.grabFocus();
    }
}
