/*
 * Ties an EvalTaqManPrimerAdvDlg window to the dialog: closing calls closeDialog, and opening
 * moves keyboard focus into that dialog's itsHairpinMaxDGlimTextFld field.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvalTaqManPrimerAdvDlgWindowListener extends WindowAdapter
{
	final EvalTaqManPrimerAdvDlg dialog;

	EvalTaqManPrimerAdvDlgWindowListener(EvalTaqManPrimerAdvDlg evaltaqmanprimeradvdialog)
	{
		dialog = evaltaqmanprimeradvdialog;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		dialog.closeDialog();
	}

	public void windowOpened(WindowEvent windowevent)
	{
		dialog.itsHairpinMaxDGlimTextFld.grabFocus();
	}
}
