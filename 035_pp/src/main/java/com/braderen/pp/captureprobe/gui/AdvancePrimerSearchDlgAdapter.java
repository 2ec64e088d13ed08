/*
 * Forwards window events of a CaptureProbeSearchDlg.AdvancePrimerSearchDlg. Closing the window
 * calls the dialog's closeDialog, and opening it moves keyboard focus to that dialog's
 * itsHairpin3EndDGlimTextFld field.
 */
package com.braderen.pp.captureprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancePrimerSearchDlgAdapter extends WindowAdapter
{
	 private final CaptureProbeSearchDlg.AdvancePrimerSearchDlg dlg;
    
    AdvancePrimerSearchDlgAdapter(CaptureProbeSearchDlg.AdvancePrimerSearchDlg dlg)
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
