/*
 * Window listener that calls closeDialog on its CaptureProbeSearchDlg when the window is closed;
 * every other window event is ignored.
 */
package com.braderen.pp.captureprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CaptureProbeSearchDlgCloseAdapter extends WindowAdapter
{
    private final CaptureProbeSearchDlg dlg;

    CaptureProbeSearchDlgCloseAdapter(CaptureProbeSearchDlg dlg)
    {
        this.dlg = dlg;
    }

    public void windowClosing(WindowEvent e)
    {
        dlg.closeDialog();
    }
}
