package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class implements a WindowAdapter for the mRNA Search Dialog. It closes the dialog
	* and sets the initial focus when the dialog is opened.
	*/
class mRNASearchWindowListener extends WindowAdapter
{
	final PamArraymRNASearchDlg dlg;
	mRNASearchWindowListener(PamArraymRNASearchDlg parent)
	{
		dlg = parent;
	}

	public void windowClosing(WindowEvent we)
	{
		dlg.closeDialog();
	}

	public void windowOpened(WindowEvent we) 
	{
		// Starts on Set Name only when the unique ligation site box is checked; otherwise it
		// starts on the minimum primer length.
		if (dlg.itsUniqueLigationSiteChkBox.isSelected()) 
		{
			dlg.itsSetNameTxtFld.requestFocus();
		} 
		else 
		{
			dlg.itsMinPrimerSeqLenTxtFld.requestFocus();
		}
	}

} // End of CLASS mRNASearchWindowListener
