package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the SYBR primer result table after a selection change only when a table already exists.
 */
class JunctionSYBRTableRefreshListener implements ItemListener
{

	final JunctionSYBRPrimerSearchDlg itsDialog;

	JunctionSYBRTableRefreshListener(JunctionSYBRPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void itemStateChanged(ItemEvent evt)
	{
		if (itsDialog.itsTable != null)
		{
			itsDialog.updateTableModel();
		}
	}

}
