/*
 * Updates column header tooltips as the mouse moves: it finds the column under the pointer, gets
 * the header's default renderer component for it and sets that component's tooltip to the dialog's
 * text for that column.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

class FindTableColumnTooltipListener extends MouseMotionAdapter
{

	final FindSequenceDlg dialog;

	FindTableColumnTooltipListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	public void mouseMoved(MouseEvent e)
	{

		Point p = e.getPoint();

		// columnAtPoint returns -1 when the point lies outside every column, and that value is
		// passed on unchanged.
		int currentColumn = dialog.itsTable.columnAtPoint(p);

		int currentRow = dialog.itsTable.rowAtPoint(p);

		TableCellRenderer renderer = dialog.itsTable.getTableHeader().getDefaultRenderer();

		Component component = renderer.getTableCellRendererComponent(dialog.itsTable, null, false, false, 0, currentColumn);

		String column = dialog.getColumnTooltip(currentColumn);

		((JComponent) component).setToolTipText(column);
	}
}
