package com.braderen.oligoproject.blast.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the Advanced Dialog when its window is closing.
 */
class AdvanceDlgCloser extends WindowAdapter
{	
	final AdvanceDlg dialog;
	/**
	 * Intializes the Object of Dialog.
	 * @param dlg AdvanceDiaog
	 */
	AdvanceDlgCloser(AdvanceDlg dlg)
	{
		super();
		dialog = dlg;
	}
	
	/**
	 * Used to close the AdvanceDialog.
	 * @param e  Window Event
	 */
    @Override
    public void windowClosing(WindowEvent e) 
    {      	
        // Closing the window goes through closeDialog(), so it follows the same path as the
        // dialog's own closing.
        dialog.closeDialog();
    }
}
