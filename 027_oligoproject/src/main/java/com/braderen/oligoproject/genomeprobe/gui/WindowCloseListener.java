/*
 * Passes each window-closing event to the advanced dialog's closeDialog, and leaves all other
 * window events to WindowAdapter's empty defaults.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
	final GenomeProbeTypePanel.AdvanceDlg dialog;
	WindowCloseListener(GenomeProbeTypePanel.AdvanceDlg dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void windowClosing(WindowEvent e)
	{
		dialog.closeDialog();
	}
}
