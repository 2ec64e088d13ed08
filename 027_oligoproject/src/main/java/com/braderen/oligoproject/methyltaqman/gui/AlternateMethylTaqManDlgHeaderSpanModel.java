/*
 * Tells the header table which cells merge. Rows come in blocks whose length is the dialog's
 * itsResultRowCountForOligoType plus one. The count is read fresh on every call, so the layout
 * tracks the dialog.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.utility.table.CellSpanModel;

// The first cell of each oligo type's header row spans the first 10 columns
class AlternateMethylTaqManDlgHeaderSpanModel
    implements CellSpanModel
{

    final AlternateMethylTaqManDlg dialog;

    AlternateMethylTaqManDlgHeaderSpanModel(AlternateMethylTaqManDlg alternatemethyltaqmandlg)
    {
        dialog = alternatemethyltaqmandlg;
    }

    @Override
    public int getColumnSpan(int row, int column)
    {
        // With a count of 2 the block is 3 rows long, so rows 0, 3 and 6 get the wide first cell.
        if(row % (dialog.itsResultRowCountForOligoType + 1) == 0 && column == 0)
            return 10;
        else
            return 1;
    }

    @Override
    public int getSpanStart(int row, int column)
    {
        if(row % (dialog.itsResultRowCountForOligoType + 1) == 0)
        {
            // In those rows, columns 0 through 10 all report column 0 as the start of their span.
            if(column >= 0 && column <= 10)
                return 0;
            else
                return column;
        } else
        {
            return column;
        }
    }
}
