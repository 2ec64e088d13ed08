/*
 * Sends a window-close request from the title bar through the dialog's own closeDialog, so it
 * takes the same path as the dialog's close handling.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgCloseListener extends WindowAdapter
{
	AdvanceDlgCloseListener(ProbeTypePanel.AdvanceDlg theAdvDialog)
	{
		dialog = theAdvDialog;
	}
	public void windowClosing(WindowEvent aEvent)
	{
		dialog.closeDialog();
	}
	final ProbeTypePanel.AdvanceDlg dialog;
}
