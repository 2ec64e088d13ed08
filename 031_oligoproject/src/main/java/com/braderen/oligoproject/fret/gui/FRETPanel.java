/*
 * Shows FRET probe rows from a table model in a scrolling, single-selection table. The constructor
 * adds the probe popup menu and sets the header height to 40 pixels. init then adds the table,
 * binds a popup item with empty text to Ctrl+Alt+T, and sizes the columns.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class FRETPanel extends ViewPanel {

	public FRETPanel(PDefaultTableModel model) {
		super(model);

		addProbePopupMenu();
		JTableHeader header = itsTable.getTableHeader();
		header.setPreferredSize(new Dimension(header.getWidth(), 40));

		init();
	}

	private void init() {

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JScrollPane(itsTable));

		itsPopupMenu.add("").setAccelerator(KeyStroke.getKeyStroke(KeyEvent.
				VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setColumnSize();
	}




	/**
	 * The colour depends only on the model value at row 0, column 11, not on the row or column
	 * passed in. That cell must hold an Integer: 1 gives ANTISENSE_COLOR, and any other value
	 * gives blue.
	 */
	protected void setForegroundColor(Component component, int row, int column) {
		if ( ( (Integer) itsTable.getModel().getValueAt(0, 11)).intValue() ==
			1)

			component.setForeground(IToolkitConstants.ANTISENSE_COLOR);

		else
			component.setForeground(Color.blue);
	}

	/**
	 * Sets each of the first ten columns to the pixel width of its padded header text in the table
	 * font, so the trailing spaces widen those columns. The table needs at least ten columns, or
	 * getColumn throws.
	 */
	protected void setColumnSize() {
		String[] columns = new String[]
						   { " Wild Sensor ", "Rating ",
						   "sequences Bases        ", "Position",
						   "Length", "TM ", "GC % ",
						   "Hairpin DG", "Self Dimer DG",
						   "Run Length"
		};
		FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
		for (int i = 0; i < columns.length; i++) {

			int width = metrics.stringWidth(columns[i]);

			itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
		}
	}
}
