/*
 * Forwards the Advanced FRET Primer dialog's window events to it: closing the window runs the
 * dialog's closeDialog, and opening it puts keyboard focus in itsHairpinMaxDG3EndlimTextFld.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**  WindowListener for the Advanced FRET Primer Search dialog */

class AdvFRETPrimerWindowListener extends WindowAdapter
{
	final AdvFRETPrimerDlg dialog;
	
	AdvFRETPrimerWindowListener( AdvFRETPrimerDlg d )
	{
		dialog = d;
	}
	@Override
	public void windowClosing( WindowEvent e )
	{
		dialog.closeDialog();
	}

	@Override
	public void windowOpened( WindowEvent e )
	{
		dialog.itsHairpinMaxDG3EndlimTextFld.requestFocus();
	}
}
