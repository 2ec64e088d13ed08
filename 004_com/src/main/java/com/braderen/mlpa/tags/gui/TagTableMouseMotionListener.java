/*
 * Shows a hand cursor while the mouse is over a SEC_STRUCT_COL cell of the dialog's tag table
 * whose trimmed value has more than one character, and the default cursor elsewhere in that table.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

class TagTableMouseMotionListener extends MouseInputAdapter {

	final MLPAAddFlexTagDlg dialog;

	TagTableMouseMotionListener(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int col = table.columnAtPoint(e.getPoint());
		int row = table.rowAtPoint(e.getPoint());

		if (table.equals(dialog.itsTagTable)) {
			String value2 = (String) table.getValueAt(row, col);
			// Because of the trim, a value such as " x" counts as one character and keeps the
			// default cursor.
			value2 = value2.trim();
			if (col == GuiConstants.SEC_STRUCT_COL && value2.length() > 1) {
				table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
