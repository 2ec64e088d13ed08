/*
 * A JTable whose cells can stretch across several adjacent columns, as reported by a
 * CellSpanModel, and which is painted by PJTableUI.
 */
package com.braderen.oligoproject.general.utility.table;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class PJTable extends JTable {
    public CellSpanModel map;
    public PJTable(final CellSpanModel aMap, final TableModel dm) {
        super(dm);
        map = aMap;
        setUI(new PJTableUI());
    }
    @Override
    public Rectangle getCellRect(final int row, final int column, final boolean includeSpacing) {
        if( map == null) {
            return super.getCellRect(row, column, includeSpacing);
        }
        int start_col = map.getSpanStart(row, column);
        final Rectangle r = super.getCellRect(row, start_col, includeSpacing);
        /* add widths of spanned columns */
        if( map.getColumnSpan(row, start_col) == 1) {
            return r;
        }
        // Widens the start column's rectangle by the widths of the covered columns. For example, a
        // span of 3 starting at column 2 adds the widths of columns 3 and 4, while a span of 0 or
        // 1 adds nothing.
        for(int k = 1; k < map.getColumnSpan(row, start_col); k++) {
            r.width += getColumnModel().getColumn(start_col + k).getWidth();
        }
        return r;
    }
    @Override
    public int columnAtPoint(final Point p) {
        final int col = super.columnAtPoint(p);
        if( col < 0) {
            return col;
        }
        final int row = super.rowAtPoint(p);
        // A point anywhere inside a spanned cell resolves to the column where its span begins,
        // which matches the widened rectangle from getCellRect.
        return map.getSpanStart(row, col);
    }
}
