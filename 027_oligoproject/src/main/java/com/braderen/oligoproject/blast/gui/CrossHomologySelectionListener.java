package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.CHomologySeq;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class listens for the row selection in homology table.
 */
class CrossHomologySelectionListener implements ListSelectionListener
{
	/**
	 * Parent Object
	 */
	final MicrobCHomologyDlg itsOwner;

	/**
	 * Class Constructor.
	 */
	CrossHomologySelectionListener(MicrobCHomologyDlg owner)
	{
		itsOwner = owner;
	}

	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		int row = itsOwner.itsCrossHomologyTbl.getSelectedRow();
		
		//When Cross Homology table is refreshed, selection changed event is fired by Java.
		//on refreshed table no row is selected and the row value is -1.
		if(row != -1)
		{
			// The row index is used directly as an index into itsHomologySeqList, so table rows
			// and list entries must stay in the same order.
			itsOwner.getFromToTbl((ArrayList)((CHomologySeq)itsOwner.itsHomologySeqList.
														get(row)).getHomologyRegionList());

			// Remembers the selected row for the owner dialog.
			itsOwner.itsPrvIndex = itsOwner.itsCrossHomologyTbl.getSelectedRow();
		}
	}
}
