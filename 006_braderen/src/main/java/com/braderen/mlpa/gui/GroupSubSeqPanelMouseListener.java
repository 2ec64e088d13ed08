/*
 * Sorts an MLPAGroupSubSeqPanel table on click: the clicked column is stored, its direction flag
 * for columns 0 to 3 is flipped, and sort() is called. When the pointer enters the table, the
 * header tool tips are refreshed.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * MouseListener
 * for sorting of columns
 */
class GroupSubSeqPanelMouseListener
        implements
        MouseListener
{
    final MLPAGroupSubSeqPanel panel;

    GroupSubSeqPanelMouseListener(MLPAGroupSubSeqPanel panel)  {
        this.panel = panel;
    }

    /**
     * implementation of MouseListener
     */

    public void mouseClicked( MouseEvent me )
    {
        panel.itsColumnToSort = panel.getTable().columnAtPoint(me.getPoint());
        // The column is also copied into the static COLUMN_TO_SORT, which every
        // MLPAGroupSubSeqPanel shares, so the most recent click on any such panel sets it.
        MLPAGroupSubSeqPanel.COLUMN_TO_SORT = panel.itsColumnToSort;
        panel.isSorted = true;

        switch ( panel.itsColumnToSort )
        {
            case 0:
                panel.isUpAccNo = !panel.isUpAccNo;
                break;
            case 1:
                panel.isUpProbe = !panel.isUpProbe;
                break;
            case 2:
                panel.isUpBlast = !panel.isUpBlast;
                break;
            case 3:
                panel.isUpTemplate = !panel.isUpTemplate;
                break;
        }

        // Runs after the flag is flipped, so the sort uses the new direction.
        panel.sort();
    }

    public void mouseEntered( MouseEvent me )
    {
        panel.setHeaderToolTips( me );
    }

    public void mouseExited( MouseEvent me )
    {
    }

    public void mousePressed( MouseEvent me )
    {
    }

    public void mouseReleased( MouseEvent me )
    {
    }
}
