/*
 * Opens the secondary structure dialog when a cell in SEC_STRUCT_COL of the dialog's tag table is
 * clicked and that cell's value has more than one character.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class TagTableClickListener extends MouseAdapter {

	final MLPAAddFlexTagDlg dialog;

	TagTableClickListener(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		JTable target = (JTable) e.getSource();
		Point clickedPoint = e.getPoint();

		int col = target.columnAtPoint(clickedPoint);
		int row = target.rowAtPoint(clickedPoint);
		Object value = target.getValueAt(row, col);
		// The clicked value is cast to String, so each cell reached here must hold a String; a
		// value of "-" or an empty value does not launch the dialog.
		String value2 = (String) value;

		if (target.equals(dialog.itsTagTable) && col == GuiConstants.SEC_STRUCT_COL
				&& value2.length() > 1) {

			dialog.launchSecStructDlg();

		}

	}

}
