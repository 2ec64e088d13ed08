/*
 * Closes the exon-combination dialog through its closeDialog method when the window closes, and
 * puts keyboard focus in itsExonFromTxtFld once the window opens.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExonDialogWindowListener extends WindowAdapter 
{
	final AddExonCombinationDlg dialog;

	ExonDialogWindowListener(AddExonCombinationDlg dialog)
	{
		this.dialog=dialog;

	}

	public void windowClosing(WindowEvent e) 
	{
		dialog.closeDialog();
	}
	
	public void windowOpened(java.awt.event.WindowEvent e) 
	{
		dialog.itsExonFromTxtFld.requestFocus();
	}

	
}
