/*
 * Updates cell tooltips as the mouse moves over the find table: it locates the cell under the
 * pointer, fetches its renderer component and sets that component's tooltip to the dialog's text
 * for that row and column.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

class FindTableRowTooltipListener extends MouseMotionAdapter
{

	final FindSequenceDlg dialog;

	FindTableRowTooltipListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	public void mouseMoved(MouseEvent e)
	{
		Point p = e.getPoint();

		int currentColumn = dialog.itsTable.columnAtPoint(p);

		int currentRow = dialog.itsTable.rowAtPoint(p);

		TableCellRenderer renderer = dialog.itsTable.getCellRenderer(currentRow, currentColumn);

		// The value argument is null because only the returned component is needed, and that
		// component must be a JLabel for the cast below.
		Component component = renderer.getTableCellRendererComponent(dialog.itsTable, null, false, false, currentRow, currentColumn);

		String tooltip = dialog.getRowTooltip(currentRow, currentColumn);

		((JLabel) component).setToolTipText(tooltip);
	}

}
