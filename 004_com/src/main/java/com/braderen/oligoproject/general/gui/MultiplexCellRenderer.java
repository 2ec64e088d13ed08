/*
 * Renders a multiplex result cell by returning the JPanel stored in the table itself at that row
 * and column, ignoring the value, selection and focus arguments.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class MultiplexCellRenderer implements TableCellRenderer {
	final MultiplexResultDlg dialog;

	MultiplexCellRenderer(MultiplexResultDlg dialog) {
		this.dialog = dialog;
	}

	// the cell values are the panels to show
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The cast fails with ClassCastException if the cell holds anything other than a JPanel.
		JPanel panel = (JPanel) table.getValueAt(row, column);
		return panel;
	}
}
