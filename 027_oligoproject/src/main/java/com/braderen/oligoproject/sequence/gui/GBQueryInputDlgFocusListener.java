package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the accession text area the focus when the dialog is opened or activated.
 */
class GBQueryInputDlgFocusListener extends WindowAdapter
{

	final GBQueryInputDlg gbQueryInputDlg;

	GBQueryInputDlgFocusListener (GBQueryInputDlg gbQueryInputDlg)
	{
		this.gbQueryInputDlg = gbQueryInputDlg;
	}

	public void windowActivated (WindowEvent e)
	{
		// Refocuses on every activation as well as on opening, so the accession area always
		// regains typing focus.
		gbQueryInputDlg.itsAccnTextArea.requestFocus();
	}

	public void windowOpened (WindowEvent e)
	{
		gbQueryInputDlg.itsAccnTextArea.requestFocus();
	}

}
