/*
 * Routes the window-closing event of a ReportDlg to that dialog's closeDialog method, which it
 * holds from construction.
 */
package com.braderen.oligoproject.report.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseAdapter extends WindowAdapter
{
	final ReportDlg dialog;
	
	DialogCloseAdapter(ReportDlg dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		dialog.closeDialog();
	}
}
