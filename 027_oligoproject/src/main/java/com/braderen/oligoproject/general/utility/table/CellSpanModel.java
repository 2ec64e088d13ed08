package com.braderen.oligoproject.general.utility.table;

/**
 * Maps a cell to the first column of its span and to that span's width in columns.
 */
public interface CellSpanModel {
    /* returns the number of columns spanned by the cell */
    public int getColumnSpan(int row, int col);

    /**
     * Returns the first column of the span that covers the given cell.
     */
    public int getSpanStart(int row, int col);
}
