package com.braderen.oligoproject.pamarray.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/** This class implements a MouseMotionAdapter for the Sub-Sequence table in Group Details
	* Panel. It displays tool tip for the cell under the mouse.
	*/
class SubSeqCellToolTipListener extends MouseMotionAdapter
{
	final PamArrayGroupSubSeqPanel panel;

	SubSeqCellToolTipListener(PamArrayGroupSubSeqPanel parent)
	{
		panel = parent;
	}

	/**
	* Sets the appropriate tip for the row.
	*/
	public void mouseMoved(MouseEvent e)
	{
		int column = panel.getTable().columnAtPoint(e.getPoint());
		int row = panel.getTable().rowAtPoint(e.getPoint());
		// Asks the table for the renderer of the cell under the pointer; a point outside any cell
		// gives -1 for row or column.
		TableCellRenderer tcr = panel.getTable().getCellRenderer(row, column);
		// The renderer component is fetched with a null value only to attach the tool tip to it;
		// the cast below assumes the renderer is a JLabel.
		Component c = tcr.getTableCellRendererComponent(panel.getTable(), null, false, false, row, column);
		((JLabel) c).setToolTipText(panel.getRowTooltip(row, column));
	}
}
