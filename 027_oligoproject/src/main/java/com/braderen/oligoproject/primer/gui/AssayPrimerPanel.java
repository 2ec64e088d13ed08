/*
 * Shows an assay's primer rows in a table that cannot be row-selected. Rows are coloured by
 * position, and columns are sized from their title widths. The constructor sets a 40-pixel header
 * height, adds the probe popup menu, and then calls init. init adds the copy entries to the popup
 * and finally sizes the columns.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

public class AssayPrimerPanel extends ViewPanel {

	public AssayPrimerPanel(PDefaultTableModel tableModel) {
		super(tableModel);

		JTableHeader tableHeader = itsTable.getTableHeader();
		// Only the header height is fixed at 40 pixels; its current width is kept.
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 40));

		addProbePopupMenu();

		init();
	}

	protected void init() {

		itsTable.setRowSelectionAllowed(false);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(new JScrollPane(itsTable));

		// These two copy entries are appended to the popup after addProbePopupMenu has run in the
		// constructor.
		itsPopupMenu.add(new PMenuItem(MenuBundle
				.getValue("POPUP_COPY_SENSE_PRIMER")));
		itsPopupMenu.add(new PMenuItem(MenuBundle
				.getValue("POPUP_COPY_ANTISENSE_PRIMER")));

		setColumnSize();
	}

	@Override
	protected void setForegroundColor(Component comp, int row, int col) {
		// Colour follows the row index, not the row content: row 0 is blue, row 1 uses the
		// antisense colour and every later row is black.
		switch (row) {
		case 0:
			comp.setForeground(Color.blue);
			break;
		case 1:
			comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		default:
			comp.setForeground(Color.black);
		}
	}

	protected void setColumnSize() {
		FontMetrics fMetrics = itsTable.getFontMetrics(itsTable
				.getFont());

		// length of antisense string will determine the width of first column
		int asWidth = (fMetrics.stringWidth(MenuBundle.getValue("ANTISENSE")) + 1);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(asWidth);

		int strWidth = 0;
		// If no column title matches the bases label, column 2 receives the leftover width.
		int bases = 2;
		// This variable determines which column to be set width
		// equal to (width of table - widths of remaining columns)

		for (int i = 1; i < itsTableModel.getColumnCount(); i++) {
			String colName = ((ColumnHeader) ((PDefaultTableModel) itsTable
					.getModel()).getColVector().get(i)).getTitle();

			// Every column except the bases column gets the pixel width of its title, and that
			// width is added to strWidth.
			if (colName.equals(MenuBundle.getValue("BASES")))
				bases = i;
			else {
				int width = fMetrics.stringWidth(colName);
				strWidth += width;

				itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
			}
		}

		int tableWidth = (itsTable.getPreferredSize()).width;

		// give the bases column the remaining width
		int i = tableWidth - strWidth;
		// The bases column gets the table's preferred width minus the summed title widths minus
		// 50. For example, an 800-pixel table with 300 pixels of titles gives the bases column 450
		// pixels.
		itsTable.getColumnModel().getColumn(bases).setPreferredWidth((i - 50));
	}
}
