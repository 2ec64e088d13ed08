package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class implements a WindowAdapter for the main PamArray Search Dialog. It closes the
	* dialog and sets the initial focus when the dialog is opened.
	*/
class SearchDlgWindowListener extends WindowAdapter
{
	final PamArraySearchDlg dlg;

	SearchDlgWindowListener(PamArraySearchDlg parent)
	{
		dlg = parent;
	}

	public void windowClosing(WindowEvent we)
	{
		dlg.closeDialog();
	}

	public void windowOpened(WindowEvent we) 
	{
		// Focus starts on the Set Name field only when the unique ligation site box is already
		// checked, since otherwise that field is disabled.
		if (dlg.itsUniqueLigationSiteChkBox.isSelected()) 
{
			dlg.itsSetNameTxtFld.requestFocus();
} 
else 
{
			dlg.itsMinHybridSeqProbeLenTxtFld.requestFocus();
}
	}

} // End of CLASS SearchDlgWindowListener
