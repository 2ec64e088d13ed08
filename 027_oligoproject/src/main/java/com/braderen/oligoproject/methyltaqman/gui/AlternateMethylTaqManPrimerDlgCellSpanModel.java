/*
 * Tells the primer dialog's table which cells merge. Rows come in blocks whose length is
 * itsResultRowCountForOligoType plus one. The count is read from AlternateMethylTaqManPrimerDlg on
 * every call.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.utility.table.CellSpanModel;

// The first cell of each oligo type's header row spans the first 11 columns
class AlternateMethylTaqManPrimerDlgCellSpanModel
    implements CellSpanModel
{

    final AlternateMethylTaqManPrimerDlg dialog;

    AlternateMethylTaqManPrimerDlgCellSpanModel(AlternateMethylTaqManPrimerDlg alternatemethyltaqmanprimerdlg)
    {
        dialog = alternatemethyltaqmanprimerdlg;
    }

    @Override
    public int getColumnSpan(int row, int column)
    {
        // With a count of 4 the block is 5 rows long, so rows 0, 5 and 10 get the wide first cell.
        if(row % (dialog.itsResultRowCountForOligoType + 1) == 0 && column == 0)
            return 11;
        else
            return 1;
    }

    @Override
    public int getSpanStart(int row, int column)
    {
        // In those rows, columns 0 through 11 all report column 0 as their span start.
        if(row % (dialog.itsResultRowCountForOligoType + 1) == 0)
            if(column >= 0 && column <= 11)
                return 0;
            else
                return column;
        else
            return column;
    }
}
