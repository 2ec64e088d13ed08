/*
 * Shows column 4 cells as an underlined HTML "Complete" unless the cell holds labelNames[0] or
 * labelNames[3], which are shown as they are. It also lets the owning panel colour each cell's
 * renderer component whenever a renderer is looked up.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.general.data.PrimerConstants;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class MuxBlastTable extends JTable {

	MuxBlastPanel panel;

	MuxBlastTable(MuxBlastPanel panel, TableModel model) {

		super(model);
		this.panel = panel;

	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 4) {
			String nameValue = (String) super.getValueAt(rowIndex, columnIndex);

			if (nameValue.equals(PrimerConstants.labelNames[3])
					|| nameValue.equals(PrimerConstants.labelNames[0])) {
				return nameValue;
			} else {
				return "<HTML><U>Complete</U></HTML>";
			}
		}
		return super.getValueAt(rowIndex, columnIndex);

	}

	public TableCellRenderer getCellRenderer(int row, int column) {

		TableCellRenderer  r = getDefaultRenderer(getColumnClass(column));
		// The renderer is called with a null value only to get its component for the panel to
		// colour; the renderer itself is returned unchanged.
		Component retComp = r.getTableCellRendererComponent(this, null, false,
				false, row, column);
		
		this.panel.setForegroundColor(retComp, row, column);

		return r;

	}
}
