package com.braderen.oligoproject.fret.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window Listener for the Probe Search dialog */
class FRETProbeSearchDlgWindowListener extends WindowAdapter
{
	final FRETProbeSearchDlg dialog;

	FRETProbeSearchDlgWindowListener( FRETProbeSearchDlg d )
	{
		dialog = d;
	}
	
	  @Override
	  public void windowClosing(WindowEvent e) {
	    // Closing goes through the dialog's own close routine rather than a plain dispose.
	    dialog.closeDialog();
	  }
	  
	  @Override
	  public void windowOpened( WindowEvent e )
	  {
		  dialog.itsMinPrimerLenTxtFld.requestFocus();
	  }
	
}
