/*
 * Closes EvalMethylTaqManAdvDlg through its closeDialog when the user closes the window. On first
 * opening, it moves keyboard focus to itsHairpinMaxDGlimTextFld so typing starts there.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvalMethylTaqManAdvDlgWindowAdapter extends WindowAdapter
{

    final EvalMethylTaqManAdvDlg dialog;

    EvalMethylTaqManAdvDlgWindowAdapter(EvalMethylTaqManAdvDlg evalmethyltaqmanadvdlg)
    {
        dialog = evalmethyltaqmanadvdlg;
    }

    @Override
    public void windowClosing(WindowEvent winEvt)
    {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent we)
    {
        dialog.itsHairpinMaxDGlimTextFld.grabFocus();
    }
}
