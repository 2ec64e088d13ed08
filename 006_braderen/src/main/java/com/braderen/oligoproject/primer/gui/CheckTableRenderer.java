/*
 * Renders table cells with a light grey background when their row belongs to the set number
 * currently selected in the LAMP alternate-oligo dialog, and with the default background
 * otherwise.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CheckTableRenderer extends DefaultTableCellRenderer {
	
	/** To access dialog   */
	final LAMPPrimerAlternateOligoDlg dlg;
	
	CheckTableRenderer(LAMPPrimerAlternateOligoDlg aDlg) {
		dlg = aDlg;
	}
	
	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// model column 11 holds the set number of the row
		String setNo = table.getModel().getValueAt(row, 11).toString().trim();
		// A blank set number leaves the row unshaded; a non-blank value must parse as an integer.
		if (setNo.length() > 0) {
			int aSetNo = Integer.parseInt(setNo);
			if (aSetNo == dlg.itsSelectedSetNo) {
				setBackground(LAMPPrimerAlternateOligoDlg.CHECKED_SET_COLOR);
			} else {
				// Null is needed because the same renderer draws every cell; without it, grey from
				// an earlier row would carry over.
				setBackground(null);
			}
		} else {
			setBackground(null);
		}
		
		// The super call applies the chosen background to unselected cells only; selected cells
		// still get the table's selection colour.
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

}
