/*
 * Keeps keyboard focus on the export dialog's output file field, requesting it on the first
 * opening and again on every activation, so returning from another window focuses it again.
 */
package com.braderen.oligoproject.fret.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** WindowListener for FRET Export dialog */ 
class FRETExportWindowListener extends WindowAdapter
{
	final FRETExportDlg dialog;

	FRETExportWindowListener( FRETExportDlg d )
	{
		dialog = d;
	}
	
@Override
public void windowOpened(WindowEvent e)
{
	dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
}

@Override
public void windowActivated( WindowEvent e )
{
	dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
}	

	
}
