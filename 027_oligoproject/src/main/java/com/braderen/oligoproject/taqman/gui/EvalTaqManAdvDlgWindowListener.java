/*
 * Ties an EvalTaqManAdvDlg window to the dialog: closing calls closeDialog, and opening moves
 * keyboard focus into its itsHairpinMaxDGlimTextFld field.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvalTaqManAdvDlgWindowListener extends WindowAdapter
{
	final EvalTaqManAdvDlg dialog;

	EvalTaqManAdvDlgWindowListener(EvalTaqManAdvDlg evaltaqmanadvdialog)
	{
		dialog = evaltaqmanadvdialog;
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
