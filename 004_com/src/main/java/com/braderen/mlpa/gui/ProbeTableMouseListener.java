/*
 * Handles clicks on the probe table of the probe panel. Each click or release selects the row
 * under the pointer. It enables the delete tag menu item only if that row's data vector reaches
 * the tag index and holds non-blank tag text. A left click on the tag column of such a row also
 * derives a structure code from the row's first column and asks the panel to show the tag's
 * secondary structure.
 */
package com.braderen.mlpa.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** MouseListener for Table diplaying probe sequence details.
    Listener is used to display the secondary struct diagram of the probe
    whenever the user left-clicks on the tag column of the probe table.
    It also enables the delete tag menu item only for rows that carry a tag.
*/
class ProbeTableMouseListener extends MouseAdapter
{
    final MLPAProbePanel panel;

    ProbeTableMouseListener(MLPAProbePanel mlpaprobepanel)
    {
        panel = mlpaprobepanel;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        super.mouseClicked(mouseevent);
        JTable jtable = (JTable)mouseevent.getSource();
        Point point = mouseevent.getPoint();
        int i = jtable.columnAtPoint(point);
        int j = jtable.rowAtPoint(point);
        boolean flag = false;
        String s = null;
        int ai[] = {
            -1, -1
        };
        // Only the panel's own table is handled; events from any other table are ignored.
        if(jtable.equals(panel.itsTable))
        {
            s = (String)panel.itsTableModel.getValueAt(j, 0);
            int k = panel.itsTable.rowAtPoint(mouseevent.getPoint());
            // The row under the pointer is selected so that the menu item state below matches the
            // visible selection.
            panel.itsTable.getSelectionModel().setSelectionInterval(k, k);
            Vector vector = (Vector)panel.itsTableModel.getDataVector().get(j);
            String s1 = null;
            // A row with fewer than TAG_DATA_INDEX + 1 cells has no tag slot at all.
            if(vector.size() <= GuiConstants.TAG_DATA_INDEX)
                panel.itsDeleteTagMenuItem.setEnabled(false);
            else
            if((s1 = (String)vector.get(GuiConstants.TAG_DATA_INDEX)) != null && s1.trim().length() != 0)
            {
                panel.itsDeleteTagMenuItem.setEnabled(true);
                flag = true;
                // The first column text decides ai[0]. For example, a label with Mutant and
                // Anti-sense gives 5, one with Wild and Sense gives 2, and one with Sense but
                // neither Wild nor Mutant gives 0. A label that matches none of these leaves -1.
                if(s.indexOf("Wild") != -1)
                {
                    if(s.indexOf("Sense ") != -1)
                        ai[0] = 2;
                    else
                    if(s.indexOf("Anti-sense ") != -1)
                        ai[0] = 4;
                } else
                if(s.indexOf("Mutant") != -1)
                {
                    if(s.indexOf("Sense ") != -1)
                        ai[0] = 3;
                    else
                    if(s.indexOf("Anti-sense ") != -1)
                        ai[0] = 5;
                } else
                if(s.indexOf("Sense ") != -1)
                    ai[0] = 0;
                else
                if(s.indexOf("Anti-sense ") != -1)
                    ai[0] = 1;
            } else
            {
                panel.itsDeleteTagMenuItem.setEnabled(false);
            }
            // The structure view needs a tagged row, a tag longer than one character, the tag
            // column and the left button. ai[1] is passed as -1.
            if(flag == true && i == GuiConstants.TAG_COLUMN && s1.length() > 1 && SwingUtilities.isLeftMouseButton(mouseevent))
                panel.viewSecStructWithTag(j, ai);
        }
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        super.mouseClicked(mouseevent);
        JTable jtable = (JTable)mouseevent.getSource();
        Point point = mouseevent.getPoint();
        int i = jtable.columnAtPoint(point);
        int j = jtable.rowAtPoint(point);
        boolean flag = false;
        String s = null;
        int ai[] = {
            -1, -1
        };
        // This follows the same row selection and menu item rule as a click, but never opens the
        // structure view.
        if(jtable.equals(panel.itsTable))
        {
            s = (String)panel.itsTableModel.getValueAt(j, 0);
            int k = panel.itsTable.rowAtPoint(mouseevent.getPoint());
            panel.itsTable.getSelectionModel().setSelectionInterval(k, k);
            Vector vector = (Vector)panel.itsTableModel.getDataVector().get(j);
            if(vector.size() <= GuiConstants.TAG_DATA_INDEX)
            {
                panel.itsDeleteTagMenuItem.setEnabled(false);
            } else
            {
                String s1 = (String)vector.get(GuiConstants.TAG_DATA_INDEX);
                if(s1 != null && s1.trim().length() != 0)
                    panel.itsDeleteTagMenuItem.setEnabled(true);
                else
                    panel.itsDeleteTagMenuItem.setEnabled(false);
            }
        }
    }
}
