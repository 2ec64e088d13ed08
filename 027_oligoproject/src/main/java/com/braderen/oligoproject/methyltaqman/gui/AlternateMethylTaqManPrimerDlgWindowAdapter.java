/*
 * Routes a close request on AlternateMethylTaqManPrimerDlg to its closeDialog.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateMethylTaqManPrimerDlgWindowAdapter extends WindowAdapter
{

    final AlternateMethylTaqManPrimerDlg dialog;

    AlternateMethylTaqManPrimerDlgWindowAdapter(AlternateMethylTaqManPrimerDlg alternatemethyltaqmanprimerdlg)
    {
        dialog = alternatemethyltaqmanprimerdlg;
    }

    @Override
    public void windowClosing(WindowEvent we)
    {
        dialog.closeDialog();
    }

    /**
     * Empty override, so opening the window triggers nothing here.
     */
    @Override
    public void windowOpened(WindowEvent windowevent)
    {
    }
}
