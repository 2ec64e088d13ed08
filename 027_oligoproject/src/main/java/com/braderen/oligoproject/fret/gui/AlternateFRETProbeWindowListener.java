/*
 * Forwards the Alternate FRET Probe dialog's window events: closing the window calls the dialog's
 * closeDialog, and the first opening calls the dialog's scrollRectVisible.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** WindowListener for the Alternate FRET Probe dialog */

class AlternateFRETProbeWindowListener extends WindowAdapter
{
	final AlternateFRETProbeDlg dialog;

	AlternateFRETProbeWindowListener( AlternateFRETProbeDlg d )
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
		dialog.scrollRectVisible();
	}
	
	
}
