/*
 * Forwards the window-closing event of an AlternateTaqManOligoDlg to its closeDialog method; the
 * window-opened event is received and ignored, so nothing happens on open.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlternateTaqManOligoDlgWindowListener extends WindowAdapter
{
	final AlternateTaqManOligoDlg dialog;

	AlternateTaqManOligoDlgWindowListener(AlternateTaqManOligoDlg alttaqmanoligodlg)
	{
		dialog = alttaqmanoligodlg;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		dialog.closeDialog();
	}

	public void windowOpened(WindowEvent windowevent)
	{
	}
}
