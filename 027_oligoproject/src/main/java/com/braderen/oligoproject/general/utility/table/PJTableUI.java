/*
 * Paints a PJTable row by row so that a cell spanning several columns is drawn once across its
 * full width. paint finds the rows touched by the clip area and calls paintRow for each of them.
 * paintRow walks the columns, asks the table's span model where each visible cell's span begins
 * and how many columns it covers, paints that cell with paintCell, and moves past the covered
 * columns.
 */
package com.braderen.oligoproject.general.utility.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

public class PJTableUI extends BasicTableUI {
	@Override
	public void paint(final Graphics g, final JComponent c) {
        Rectangle clip = g.getClipBounds();
        final int firstRow = table.rowAtPoint(new Point(0, clip.y));
        int lastRow = table.rowAtPoint(new Point(0, clip.y + clip.height));
        // rowAtPoint gives -1 when the clip's bottom edge falls below the last row, so painting
        // then continues to the final row.
        if (lastRow < 0) lastRow = table.getRowCount() - 1;
        for(int k = firstRow; k <= lastRow; k++) {
            paintRow(k, g);
        }
    }
    private void paintRow(final int row, final Graphics g) {
        final Rectangle clip = g.getClipBounds();
        for (int k = 0; k < table.getColumnCount(); k++) {
            final Rectangle r1 = table.getCellRect(row, k, true);
            if (r1.intersects(clip)) {
                // The cast requires this UI to be installed on a PJTable. The span start, not k,
                // is the column whose value is painted.
                final int col = ((PJTable)table).map.getSpanStart(row, k);
                paintCell(row, col, g, r1);
                // skip the columns covered by the span, always advancing at least one column
                k = k - 1 + Math.max(1, ((PJTable)table).map.getColumnSpan(row, col));
            }
        }
    }
    private void paintCell(final int row, final int col, final Graphics g, final Rectangle r) {
        /* shrink cell to get rid of lines around cell */
        int colMargin =
                table.getColumnModel().getColumnMargin();
        int rowMargin = table.getRowMargin();
        Rectangle r1 = new Rectangle(r);
        // r is shrunk by half the column and row margins on each side so the renderer stays inside
        // the grid lines. r1 keeps the full bounds for the grid rectangle drawn at the end.
        r.setBounds((r.x + colMargin / 2), (r.y + rowMargin / 2),
                (r.width - colMargin), (r.height - rowMargin));
            /* handle component being edited */
        if (table.isEditing() && table.getEditingRow() == row &&
                table.getEditingColumn() == col) {
            Component component = table.getEditorComponent();
            component.setBounds(r);
            component.validate();
        } else {
                /* Get appropriate renderer for cell and render it to graphics. */
            TableCellRenderer renderer =
                    table.getCellRenderer(row, col);
            Component component =
                    table.prepareRenderer(renderer, row, col);
            // A renderer component without a parent is added to rendererPane before being painted
            // through it.
            if (component.getParent() == null) {
                rendererPane.add(component);
            }
            rendererPane.paintComponent(g, component, table, r.x, r.y,
                    r.width, r.height, true);
        }
            /* paint lines around cell */
        Color save_color = g.getColor();
        g.setColor(table.getGridColor());
        g.drawRect(r1.x, r1.y, r1.width, r1.height);
        g.setColor(save_color);
    }
};
