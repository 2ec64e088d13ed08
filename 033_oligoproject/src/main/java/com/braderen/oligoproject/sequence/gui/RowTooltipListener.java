/*
 * Tracks mouse movement over the sequence table and, for the cell under the pointer, asks the
 * owning SequenceViewPanel for that cell's tooltip text and sets it on that cell's renderer
 * component, which the table then shows.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

class RowTooltipListener extends MouseMotionAdapter {
    final SequenceViewPanel view;
    /**
     * Constructor for RowTooltipListener
     */
    RowTooltipListener(SequenceViewPanel theView) {
        view = theView;
    }

    /*** @see java.awt.event.MouseMotionAdapter#mouseMoved(MouseEvent)*/
    public void mouseMoved(MouseEvent e) {

        int col = view.itsTable.columnAtPoint(e.getPoint());
        int row = view.itsTable.rowAtPoint(e.getPoint());

        JComponent c = (JComponent) view.itsTable.getCellRenderer(row, col).
                getTableCellRendererComponent(view.itsTable, null, false, false, row, col);
        c.setToolTipText(view.getRowTooltip(row, col));

    }
}
