/*
 * Keeps each table cell's tooltip in step with the pointer: on every mouse move it finds the cell
 * under the pointer, gets that cell's renderer component and sets its tooltip text from the panel.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

class CellToolTipListener
        extends MouseMotionAdapter {
    public void mouseMoved(MouseEvent e) {
        final int col = this.panel.getTable().columnAtPoint(e.getPoint());

        final int row = this.panel.getTable().rowAtPoint(e.getPoint());

        final TableCellRenderer cellRenderer = this.panel.getTable().getCellRenderer(row, col);
        final Component cellRendererComponent = cellRenderer.getTableCellRendererComponent(this.panel.getTable(), null, false, false, row, col);
        final JComponent rendererComponent = (JComponent) cellRendererComponent;

        // JTable takes cell tooltips from the renderer component, so the text is set here before
        // Swing asks for it.
        rendererComponent.setToolTipText(panel.getRowTooltip(row, col));
    }

    final SequenceViewPanel panel;

    CellToolTipListener(SequenceViewPanel panel) {
        super();
        this.panel = panel;
    }
}
