/*
 * Reacts to edits of the cross-homology table by passing the Boolean held in the changed cell to
 * the owner's setHRTableEnable.
 */
package com.braderen.oligoproject.blast.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CrossHomologyTableModelListener implements TableModelListener
{

	final MicrobCHomologyDlg itsOwner;
	
	/**
	 * Class Constructor
	 */ 
	CrossHomologyTableModelListener(MicrobCHomologyDlg owner)
	{
		itsOwner = owner;
	}
	
	/**
	 * @see javax.swing.event.TableModelListener#tableChanged(TableModelEvent)
	 */
	public void tableChanged(TableModelEvent event)
	{
		// Insert events are skipped; for every other event the cell at the last changed row and
		// column must hold a Boolean, or the cast throws.
		if (event.getType() != TableModelEvent.INSERT)
		{
			itsOwner.setHRTableEnable((Boolean)itsOwner.itsCrossHomologyTbl
														.getValueAt(event.getLastRow(),event.getColumn()));
		}
	}
}
