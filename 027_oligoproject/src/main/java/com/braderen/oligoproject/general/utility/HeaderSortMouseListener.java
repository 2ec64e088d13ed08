/*
 * Sorts a column when its header is clicked. The press position is stored on the
 * HRMAPDefaultTableModel, and on release sortColumn and then mouseRelease run only if the pointer
 * has not moved, lies inside the header, and the header cursor is not the NW resize cursor, so
 * drags and resizes sort nothing.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderSortMouseListener extends MouseAdapter
{
    final HRMAPDefaultTableModel hpm;

    public HeaderSortMouseListener(HRMAPDefaultTableModel table)
    {
        hpm= table;
    }

    public void mousePressed(MouseEvent me) {

        hpm.itsMouseX = me.getX();
        hpm.itsMouseY = me.getY();
    }

    public void mouseReleased(MouseEvent me) {

        int col = hpm.itsTableHeader.columnAtPoint(me.getPoint());
        int diffTop = hpm.itsMouseX - me.getX();

        int diffLeft = hpm.itsMouseY - me.getY();

        if(me.getX() > -1 && me.getY() > -1) {
            if( hpm.itsTableHeader.contains(me.getPoint()) && (diffTop == 0 && diffLeft == 0)
                    && hpm.itsTableHeader.getCursor().getType() != Cursor.NW_RESIZE_CURSOR)
            {
                hpm.sortColumn(col);
                hpm.mouseRelease();
            }
        }
    }

}
