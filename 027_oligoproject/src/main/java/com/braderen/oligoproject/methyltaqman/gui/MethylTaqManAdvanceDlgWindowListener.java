/*
 * Window listener for the search dialog's inner AdvanceDlg: closing the window calls its
 * closeDialog, and opening it gives keyboard focus to itsHairpinMaxDGlimTextFld.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MethylTaqManAdvanceDlgWindowListener extends WindowAdapter
{

	MethylTaqManAdvanceDlgWindowListener(MethylTaqManSearchDlg.AdvanceDlg advancedlg)
	{
		super();
		dialog = advancedlg;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		dialog.closeDialog();
	}

	public void windowOpened(WindowEvent windowevent)
	{
		dialog.itsHairpinMaxDGlimTextFld.requestFocus();
	}

	final MethylTaqManSearchDlg.AdvanceDlg dialog;
}
