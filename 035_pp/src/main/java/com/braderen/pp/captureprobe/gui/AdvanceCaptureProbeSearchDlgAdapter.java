/*
 * Forwards window events of a CaptureProbeSearchDlg.AdvanceCaptureProbeSearchDlg. Closing the
 * window calls the dialog's closeDialog, and opening it moves keyboard focus to the dialog's
 * itsHairpin3EndDGlimTextFld field.
 */
package com.braderen.pp.captureprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceCaptureProbeSearchDlgAdapter extends WindowAdapter
{
	 private final CaptureProbeSearchDlg.AdvanceCaptureProbeSearchDlg dlg;
    
    AdvanceCaptureProbeSearchDlgAdapter(CaptureProbeSearchDlg.AdvanceCaptureProbeSearchDlg dlg)
        {
           this.dlg = dlg;
        }
        public void windowClosing(WindowEvent e)
        {
            dlg.closeDialog();
        }
    
    public void windowOpened(WindowEvent e)
        {
    		dlg.itsHairpin3EndDGlimTextFld.requestFocus();
        }

}
