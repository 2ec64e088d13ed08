/*
 * Forwards window events of an AlternateTaqManDlg back to that dialog: closing the window runs its
 * closeDialog, and opening it calls scrollRectVisible.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateTaqManDlgWindowListener extends WindowAdapter
{
	final AlternateTaqManDlg dialog;

	AlternateTaqManDlgWindowListener(AlternateTaqManDlg altTaqManDlg)
	{
		dialog = altTaqManDlg;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		dialog.closeDialog();
	}

	public void windowOpened(WindowEvent windowevent)
	{
		dialog.scrollRectVisible();
	}

}
