package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class implements a WindowListener for the mRNA Export window. It puts the focus on
	* the output file text field whenever the window is opened or activated.
	*/
class mRNAExportWindowListener extends WindowAdapter
{
	final PamArraymRNAExportDlg dlg;

	mRNAExportWindowListener(PamArraymRNAExportDlg parent)
	{
		dlg = parent;
	}

	/**
	 * Focus is requested on activation as well as on opening, so returning to the window puts the
	 * cursor back in the output file field.
	 */
	public void windowActivated(WindowEvent e) 
	{
		dlg.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
	}

	public void windowOpened(WindowEvent e) 
	{
		dlg.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
	}

} // End of CLASS mRNAExportWindowListener
