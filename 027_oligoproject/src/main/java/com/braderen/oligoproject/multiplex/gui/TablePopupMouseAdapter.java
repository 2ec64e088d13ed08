/*
 * Shows the owning panel's table popup menu when a popup gesture happens over the table. Before
 * showing it, the row under the pointer becomes the only selected row, so popup actions apply to
 * that row. Each of the three mouse callbacks runs the same steps.
 */
package com.braderen.oligoproject.multiplex.gui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TablePopupMouseAdapter extends MouseAdapter {
	final MuxOligoPanel panel;

	TablePopupMouseAdapter(MuxOligoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Which event counts as the popup trigger depends on the platform, so the same check
		// appears in the pressed, released and clicked callbacks.
		if (e.isPopupTrigger()) {
			int col = panel.getTable().columnAtPoint(new Point(e.getX(), e.getY()));
			int row = panel.getTable().rowAtPoint(new Point(e.getX(), e.getY()));
			// Selecting a single row (start equals end) replaces any earlier multi-row selection.
			panel.getTable().setRowSelectionInterval(row, row);
			panel.showPopup(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			int col = panel.getTable().columnAtPoint(new Point(e.getX(), e.getY()));
			int row = panel.getTable().rowAtPoint(new Point(e.getX(), e.getY()));
			panel.getTable().setRowSelectionInterval(row, row);
			panel.showPopup(e);
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			int col = panel.getTable().columnAtPoint(new Point(e.getX(), e.getY()));
			int row = panel.getTable().rowAtPoint(new Point(e.getX(), e.getY()));
			panel.getTable().setRowSelectionInterval(row, row);
			panel.showPopup(e);
		}
	}
}
