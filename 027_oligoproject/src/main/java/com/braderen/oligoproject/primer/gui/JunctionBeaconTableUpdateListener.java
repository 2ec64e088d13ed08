package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Updates the probe/primer table after a selection change only when a table already exists.
 */
class JunctionBeaconTableUpdateListener implements ItemListener
{

	final JunctionBeaconPrimerSearchDlg itsDialog;

	JunctionBeaconTableUpdateListener(JunctionBeaconPrimerSearchDlg dialog)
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
