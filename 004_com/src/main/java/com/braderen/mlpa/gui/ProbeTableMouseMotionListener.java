package com.braderen.mlpa.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/** MouseMotionListener for Table displaying probe sequence details.
    Used to check if the cursor is in the probe tag column or not.
    If the cursor is in the tag column of a row with a tag it changes
    to hand pointer or else it will be default cursor.
*/
class ProbeTableMouseMotionListener extends MouseInputAdapter {
    final MLPAProbePanel panel;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    ProbeTableMouseMotionListener(MLPAProbePanel mlpaprobepanel) {
        panel = mlpaprobepanel;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void mouseMoved(MouseEvent mouseevent) {
        JTable jtable = (JTable) mouseevent.getSource();
        int i = jtable.columnAtPoint(mouseevent.getPoint());
        // rowAtPoint returns -1 below the last row, and the get then throws, so events must come
        // from rows that exist.
        int j = jtable.rowAtPoint(mouseevent.getPoint());
        boolean flag = false;
        Object obj = null;
        if (jtable.equals(panel.itsTable)) {
            Vector vector = (Vector) panel.itsTableModel.getDataVector().get(j);
            String s;
            // Rows shorter than TAG_DATA_INDEX hold no tag, so the size is checked before reading.
            if (vector.size() > GuiConstants.TAG_DATA_INDEX) {
                s = (String) vector.get(GuiConstants.TAG_DATA_INDEX);
                if ((s != null) && (s.trim().length() != 0)) {
                    flag = true;
                }
            }
            if ((i == GuiConstants.TAG_COLUMN) && (flag == true)) {
                // Cursor type 12 is HAND_CURSOR and 0 is DEFAULT_CURSOR; only a non-blank tag cell
                // shows the hand.
                jtable.setCursor(new Cursor(12));
            } else {
                jtable.setCursor(new Cursor(0));
            }
        }
    }

}
