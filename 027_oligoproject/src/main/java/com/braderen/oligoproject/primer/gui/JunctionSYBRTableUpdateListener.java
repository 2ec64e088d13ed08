package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Updates the SYBR primer result table after a selection change only when a table already exists.
 */
class JunctionSYBRTableUpdateListener implements ItemListener
{

	final JunctionSYBRPrimerSearchDlg itsDialog;

	JunctionSYBRTableUpdateListener(JunctionSYBRPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	/**
	 * The table is built lazily, so before the first search there is nothing to refresh and the
	 * call is skipped.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		if (itsDialog.itsTable != null)
		{
			itsDialog.updateTableModel();
		}
	}

}
