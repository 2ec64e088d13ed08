/*
 * Tells the table which cells merge. Rows come in blocks whose length is the dialog's
 * itsResultRowCountForOligoType plus one. The count is read on every call, so the merged layout
 * follows whatever the dialog currently holds.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.utility.table.CellSpanModel;

// The first cell of each oligo type's header row spans the first 11 columns
class AlternateMethylTaqManDlgCellSpanModel
    implements CellSpanModel
{

    final AlternateMethylTaqManDlg dialog;

    AlternateMethylTaqManDlgCellSpanModel(AlternateMethylTaqManDlg alternatemethyltaqmandlg)
    {
        dialog = alternatemethyltaqmandlg;
    }

    @Override
    public int getColumnSpan(int row, int column)
    {
        // With a count of 3 the block is 4 rows long, so rows 0, 4 and 8 get the wide first cell.
        if(row % (dialog.itsResultRowCountForOligoType + 1) == 0 && column == 0)
            return 11;
        else
            return 1;
    }

    @Override
    public int getSpanStart(int row, int column)
    {
        if(row % (dialog.itsResultRowCountForOligoType + 1) == 0)
        {
            // In those rows, columns 0 through 11 all report column 0 as the start of their span.
            if(column >= 0 && column <= 11)
                return 0;
            else
                return column;
        } else
        {
            return column;
        }
    }
}
