/*
 * Cell span model for a table in which column 0 of every even row spans 12 columns and every other
 * cell spans one. For example, row 2 column 5 reports span start 0, while row 3 column 5 reports
 * 5.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.utility.table.CellSpanModel;

class MethylTaqManPanelTableAdapter
    implements CellSpanModel
{

    MethylTaqManPanelTableAdapter(MethylTaqManPanel methyltaqmanpanel)
    {
        super();
        panel = methyltaqmanpanel;
    }

    public int getColumnSpan(int row, int column)
    {
        if(row % 2 == 0 && column == 0)
            return 12;
        else
            return 1;
    }

    public int getSpanStart(int row, int column)
    {
        if(row % 2 == 0 && column >= 0 && column <= 12)
            return 0;
        else
            return column;
    }

    final MethylTaqManPanel panel;
}
