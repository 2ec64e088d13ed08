/*
 * On each mouse move, sets the tooltip of the find dialog table's header renderer to the dialog's
 * text for the column under the pointer.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

class ColumnHeaderToolTipMotionListener extends MouseMotionAdapter {

	final FindSequenceDlg itsFindSequenceDlg;
	ColumnHeaderToolTipMotionListener(FindSequenceDlg findSequenceDlg){
		itsFindSequenceDlg = findSequenceDlg;
	}

	public void mouseMoved(MouseEvent e) {
		int currentColumnNumber = itsFindSequenceDlg.itsTable.columnAtPoint(e.getPoint());
		int currentRowNumber = itsFindSequenceDlg.itsTable.rowAtPoint(e.getPoint());
		
		
		JTableHeader header = itsFindSequenceDlg.itsTable.getTableHeader();
		TableCellRenderer hRenderer = header.getDefaultRenderer();
		// One default renderer serves every header column, so its tooltip is rewritten on each
		// move to match the column now under the pointer.
		JComponent hComp = (JComponent)hRenderer.getTableCellRendererComponent(
				itsFindSequenceDlg.itsTable, null, false, false, 0, currentColumnNumber);
		      
		hComp.setToolTipText(itsFindSequenceDlg.getColumnTooltip(currentColumnNumber));

	}
	
}
