/*
 * Shows a tooltip for the table cell under the mouse, taking the text from the panel for that row
 * and column.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

class SequenceViewPanelTableMotionListener extends MouseMotionAdapter {
	final SequenceViewPanel panel;

	SequenceViewPanelTableMotionListener(SequenceViewPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int c = panel.getTable().columnAtPoint(e.getPoint()), r = panel.getTable().rowAtPoint(e.getPoint());
		// The renderer component is fetched with a null value, unselected and unfocused, only so
		// its tooltip can be set.
		JComponent comp = (JComponent) panel.getTable().getCellRenderer(r, c).getTableCellRendererComponent(panel.getTable(), null, false, false, r, c);
		comp.setToolTipText(panel.getRowTooltip(r, c));
	}
}
