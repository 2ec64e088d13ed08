/*
 * Renders a tag cell as a new WideComboBox that holds each key of the dialog's itsTAGDB. The box
 * is coloured by editability and selection, and its selected index is read from itsComboBoxIndex
 * for the row.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.app.AppConstants;

import java.awt.Color;
import java.awt.Component;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class TagComboCellRenderer implements TableCellRenderer {
	final MLPAAddFlexTagDlg dialog;

	public TagComboCellRenderer(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
		// The keys fill the array in the key set's iteration order, so a stored index means a
		// position in that order.
		String[] itsVal = new String[(dialog.itsTAGDB.keySet()).size()];
		int i = 0;

		Set<String> itsTAGKeys = dialog.itsTAGDB.keySet();

		for (String itsKey : itsTAGKeys) {
			itsVal[i++] = itsKey;

		}
		MLPAAddFlexTagDlg.WideComboBox itsARTATagCB = dialog.new WideComboBox(itsVal);

		if (dialog.itsTagTable.isCellEditable(rowIndex, vColIndex))
			itsARTATagCB.setBackground(AppConstants.getAppPreferences()
					.getAlternateRow_2_Color());
		else
			itsARTATagCB.setBackground(Color.LIGHT_GRAY);

		if (dialog.itsTagTable.getSelectedRow() == rowIndex) {
			itsARTATagCB.setBackground(dialog.itsSelColor);
			itsARTATagCB.setForeground(Color.white);
		}

		// The map is keyed by the row number as a string, so row 3 uses "3". The stored index must
		// lie between -1 and the key count minus one, or setSelectedIndex throws.
		itsARTATagCB.setSelectedIndex(((Integer) dialog.itsComboBoxIndex.get(rowIndex + "")).intValue());

		return itsARTATagCB;

	}

}
