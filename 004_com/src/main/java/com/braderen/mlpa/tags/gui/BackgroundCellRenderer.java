/*
 * Table cell renderer that builds a new opaque label from the cell value on each call. It lets the
 * dialog pick the background by row and column, then replaces that with the selection colour when
 * the row is the table's selected row.
 */
package com.braderen.mlpa.tags.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell as a label coloured by the dialog, highlighted on the selected row.
 */

class BackgroundCellRenderer implements TableCellRenderer {
	final MLPAAddFlexTagDlg dialog;

	private BackgroundCellRenderer(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {

		dialog.itsParentFrame.getClass().getClassLoader();
		// The value must be non-null, since its toString gives the label text.
		JLabel itsLabel = new JLabel(value.toString());

		itsLabel.setOpaque(true);
		dialog.setBackgroundColor(itsLabel, rowIndex, vColIndex);

		if (dialog.itsTagTable.getSelectedRow() == rowIndex)
			itsLabel.setBackground(dialog.itsSelColor);

		return itsLabel;

	}

}
