package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 
 * A window adapter class on <code>WindowEvent</code> events with methods : <code>windowOpened</code>
 * <code>windowClosing</code> which handle on the basis of the against the given <code>WindowEvents</code>
 */
class MethylTaqManSearchDlgWindowListener extends WindowAdapter
{

    MethylTaqManSearchDlgWindowListener(MethylTaqManSearchDlg methyltaqmansearchdlg)
    {
        super();
        dialog = methyltaqmansearchdlg;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        dialog.closeDialog();
    }

    /**
     * Puts the cursor in the CG-in-sense count field when the search dialog first opens.
     */
    public void windowOpened(WindowEvent windowevent)
    {
        dialog.itsNumberOfCGinSenseTxtFld.requestFocus();
    }

    final MethylTaqManSearchDlg dialog;
}
