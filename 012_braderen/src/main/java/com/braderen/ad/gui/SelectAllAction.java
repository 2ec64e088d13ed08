package com.braderen.ad.gui;

import com.braderen.common.database.Database;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    SelectAllAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Does nothing unless a project is open.
        if (Database.IS_OPEN_PROJECT)
        {
            // Tab index 2 holds the multiplexed sets
            if (frame.itsSeqInfoTabPane.getSelectedIndex() !=
                2)
            {
                // Skip empty tables so selectAll is not called with no rows.
                if (frame.itsSearchStatusTbl.getRowCount() != 0)
                {
                    frame.itsSearchStatusTbl.selectAll();
                    // The result is thrown away; the call is made only for whatever it does inside
                    // the frame.
                    frame.getSelectedSeqInfo();
                }

            }
            else
            {
                if (frame.itsMultiplexSearchStatusTable.getRowCount() != 0)
                {
                    frame.itsMultiplexSearchStatusTable.selectAll();
                }
            }
        }
    }
}
