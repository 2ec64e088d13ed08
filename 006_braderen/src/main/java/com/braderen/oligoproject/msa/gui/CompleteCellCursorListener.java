/*
 * Switches the cursor over an AlignedSubSeqPanel table to a hand while it rests on a cell holding
 * the underlined HTML text Complete, and back to the default cursor elsewhere.
 */
package com.braderen.oligoproject.msa.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

class CompleteCellCursorListener extends MouseMotionAdapter{
	final AlignedSubSeqPanel panel;

	CompleteCellCursorListener(final AlignedSubSeqPanel panel) {
		this.panel=panel;
	}
	/***************************************************************************
	 * Method Name : mouseMoved
	 * 
	 * Description : Shows a hand cursor over "Complete" cells
	 * @param arg0 the mouse event
	 * 
	 ***************************************************************************/
	@Override
	public void mouseMoved(final MouseEvent arg0) {
		JTable theCellTable = (JTable) arg0.getSource();
		final int currentColumn = theCellTable.columnAtPoint(arg0.getPoint());

		final int rowAtCurrentPoint = theCellTable.rowAtPoint(arg0.getPoint());
		final String value = (String) theCellTable.getValueAt(rowAtCurrentPoint,
				currentColumn);
		// The compare is exact and case-sensitive, so only a cell holding this exact markup, tags
		// included, gets the hand cursor.
		if (value.equals("<HTML><U>Complete</U></HTML>")) {
			theCellTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
		} else {
			theCellTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
