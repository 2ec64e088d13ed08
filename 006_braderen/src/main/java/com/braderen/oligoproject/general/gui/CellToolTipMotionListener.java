/*
 * On each mouse move over the find-sequence dialog's table, finds the row and column under the
 * pointer and fetches that cell's renderer component. It then gives the component the tooltip text
 * the dialog computes for that cell.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

class CellToolTipMotionListener extends MouseMotionAdapter {
	final FindSequenceDlg itsFindSequenceDlg;
	CellToolTipMotionListener(FindSequenceDlg findSequenceDlg){
		itsFindSequenceDlg = findSequenceDlg;
	}

	public void mouseMoved(MouseEvent e) {
		//Locate the current cell.
		int currentColumnNumber = itsFindSequenceDlg.itsTable.columnAtPoint(e.getPoint());
		int currentRowNumber = itsFindSequenceDlg.itsTable.rowAtPoint(e.getPoint());

		/*
		 * Attach the tool tip to current cell.
		 */
		TableCellRenderer renderer = itsFindSequenceDlg.itsTable.getCellRenderer(currentRowNumber,currentColumnNumber );
		// The cast requires the renderer to return a JLabel. The value is passed as null because
		// only the component is needed, to carry the tooltip.
		JLabel component = (JLabel)renderer.getTableCellRendererComponent(itsFindSequenceDlg.itsTable, null, false,
		false, currentRowNumber, currentColumnNumber);

		component.setToolTipText(itsFindSequenceDlg.getRowTooltip(currentRowNumber,currentColumnNumber));

	}
    
}
