/*
 * Turns clicks on an MLPAGroupSeqPanel table into sorts: the clicked column becomes
 * itsColumnToSort, that column's direction flag is flipped, and panel.sort() runs.
 * GroupSeqPanelComparator reads these same fields. When the pointer enters the table, the header
 * tool tips are refreshed.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * MouseListener
 * for sorting of columns
 */
class GroupSeqPanelMouseListener
        implements MouseListener
{
    final MLPAGroupSeqPanel panel;

    GroupSeqPanelMouseListener(MLPAGroupSeqPanel panel)
    {
        this.panel = panel;
    }

    public void mouseClicked( MouseEvent me )
    {
        panel.itsColumnToSort = panel.getTable().columnAtPoint(me.getPoint());
        panel.isSorted = true;

        switch ( panel.itsColumnToSort )
        {
            case 0:
                // Each click flips the flag, so clicking the same column twice reverses the order
                // and then restores it.
                panel.isUpAccNo = !panel.isUpAccNo;
                break;
            case 1:
                panel.isUpStatus = !panel.isUpStatus;
                break;
            case 2:
                panel.isUpSeqCount = !panel.isUpSeqCount;
                break;
        }

        // Runs after the flag is flipped, so the sort uses the new direction.
        panel.sort();
    }

    public void mouseEntered( MouseEvent mouseevent )
    {
        panel.setHeaderToolTips( mouseevent );
    }

    public void mouseExited( MouseEvent mouseevent )
    {
    }

    public void mousePressed( MouseEvent mouseevent )
    {
    }

    public void mouseReleased( MouseEvent mouseevent )
    {
    }
}
