package com.braderen.oligoproject.fret.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Listener for the Probe Search dialog. Closing and Opening the dialog */ 
class FRETProbeSearchDlgWindowHandler extends WindowAdapter
{
	final FRETProbeSearchDlg dialog;
	FRETProbeSearchDlgWindowHandler (FRETProbeSearchDlg d) {
		dialog = d;
	}
	@Override
	public void windowClosing( WindowEvent e )
	{
		dialog.closeDialog();
	}
	@Override
	public void windowOpened (WindowEvent e) {
		// Same behaviour as FRETProbeSearchDlgWindowListener: close via closeDialog and focus the
		// min primer length field.
		dialog.itsMinPrimerLenTxtFld.requestFocus();
	}
}
