/*
 * Forwards window events to AlternateMethylTaqManDlg. Closing the window goes through its
 * closeDialog, and when the window first opens, its scrollRectVisible runs.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateMethylTaqManDlgWindowAdapter extends WindowAdapter
{

    final AlternateMethylTaqManDlg dialog;

    AlternateMethylTaqManDlgWindowAdapter(AlternateMethylTaqManDlg alternatemethyltaqmandlg)
    {
        dialog = alternatemethyltaqmandlg;
    }

    @Override
    public void windowClosing(WindowEvent we)
    {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent we)
    {
        dialog.scrollRectVisible();
    }
}
