/*
 * Renders a table cell holding an OligoEntry as a new StructurePanel, filling its four label rows
 * with name and start, sequence and end, tag and score, and note and melt. For columns whose name
 * contains "Sequence" it also builds a tooltip from the entry's fields. Rank-1 entries get a light
 * gray background, and the selected row gets the table's selection colors, which win when both
 * apply.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.gui.StructurePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class StructureRenderer extends JPanel
                                implements TableCellRenderer
{

    public Component getTableCellRendererComponent(JTable table, Object value,
                                               boolean isSelected, boolean hasFocus, int row, int column)
    {

        StructurePanel structurePanel = new StructurePanel();
        // The entry is read from the table at row and column rather than from value, and must be
        // an OligoEntry.
        OligoEntry oligoEntry = (OligoEntry)table.getValueAt(row, column);
        structurePanel.setUpperLabelText(oligoEntry.getName(), oligoEntry.getStartPos());
        structurePanel.setMidLabelText(oligoEntry.getSequence(), oligoEntry.getEndPos());
        structurePanel.setMidLabel2Text(oligoEntry.getTag(), oligoEntry.getScore());
        structurePanel.setLowerLabelText(oligoEntry.getNote(), oligoEntry.getMelt());
        int index=-1;
        if (table.getColumnName(column).indexOf("Sequence") != -1)
        {
            String  se=oligoEntry.getSequence();
            String  ta=oligoEntry.getTag();
            String  no=oligoEntry.getNote();
            // A sequence with a non-blank tag and blank or null note shows name, sequence and tag;
            // a sequence with a non-blank note shows name, sequence and note; the third branch is
            // reached only when the sequence is null and shows the name alone; otherwise name and
            // sequence.
            if((se != null && ta != null &&  !ta.trim().equals("")&&(no==null || no.trim().equals(""))))
            {
                structurePanel.setToolTipText("<HTML>"+oligoEntry.getName()+"<BR>"+oligoEntry.getSequence()+"<BR>"+oligoEntry.getTag()+"</HTML>");
            }
            else if((se != null && no != null && !no.trim().equals("")))
            {
                structurePanel.setToolTipText("<HTML>"+oligoEntry.getName()+"<BR>"+oligoEntry.getSequence()+"<BR>"+oligoEntry.getNote()+"</HTML>");
            }

            else if((no!= null && !no.trim().equals("")) || (se==null))
            {
                structurePanel.setToolTipText(oligoEntry.getName());
            }

            else{
                // For a name already wrapped in HTML, the text between the first '>' and "</HTML>"
                // is taken from name and sequence: "<HTML>ab</HTML>" yields "ab". The sequence
                // must then also contain "</HTML>", or substring throws.
                if(oligoEntry.getName().indexOf("<HTML>")!=-1)
                {
                    index=oligoEntry.getName().indexOf('>');
                    String s1=oligoEntry.getName().substring(index+1,oligoEntry.getName().indexOf("</HTML>"));
                    index=oligoEntry.getSequence().indexOf('>');
                    String s2=oligoEntry.getSequence().substring(index+1,oligoEntry.getSequence().indexOf("</HTML>"));
                    structurePanel.setToolTipText("<HTML>"+s1+"<BR>"+s2+"</HTML>");
                }
                else
                {
                    structurePanel.setToolTipText("<HTML>"+oligoEntry.getName()+"<BR>"+oligoEntry.getSequence()+"</HTML>");
                }
            }
        }

            // Rank 1 pairs light gray with the table's selection foreground.
            if( oligoEntry.getRank() == 1)
        {
            structurePanel.setBackground(Color.lightGray);
            structurePanel.setLabelForeground(table.getSelectionForeground());
        }
        // getSelectedRow gives only the first selected row, so in a multi-row selection only that
        // row gets selection colors here.
        if( table.getSelectedRow() == row && table.getRowSelectionAllowed())
        {
            structurePanel.setBackground( table.getSelectionBackground() );
            structurePanel.setLabelForeground(table.getSelectionForeground());
        }

        return structurePanel;
    }

}
