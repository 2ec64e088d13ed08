/*
 * Window listener for the alternate mRNA probe dialog that passes window closing to the dialog's
 * closeDialog.
 */
package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class closes the dialog while it's in closing state.
 *
 */
class AlternatemRNAProbeWindowListener extends WindowAdapter {
    final PamArrayAlternatemRNAProbeDlg dialog;

    AlternatemRNAProbeWindowListener(PamArrayAlternatemRNAProbeDlg dlg){dialog = dlg;}
	@Override
	public void windowClosing(WindowEvent we) {
		dialog.closeDialog();
	}
	@Override
	public void windowOpened(WindowEvent we)
	{
		// On opening, the dialog is asked to scroll its view.
		dialog.scrollRectVisible();
	}
}
