package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class implements a WindowAdapter for the Advanced Options dialog window. It closes the
	* dialog and sets the initial focus when the dialog is opened.
	*/
class AdvanceDlgWindowListener2 extends WindowAdapter
{
	final PamArraySearchDlg.AdvanceDlg dlg;

	AdvanceDlgWindowListener2(PamArraySearchDlg.AdvanceDlg parent)
	{
		dlg = parent;
	}

	public void windowClosing(WindowEvent we)
	{
		dlg.closeDialog();
	}

	public void windowOpened(WindowEvent we)
	{
		// Focus starts on the hairpin limit field each time the Advanced Options dialog opens.
		dlg.itsHairpinMaxDGlimTextFld.requestFocus();
	}

} // End of CLASS AdvanceDlgWindowListener2
