package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table whose renderer choice is delegated to the owning dialog cell by cell, and which shows a
 * tooltip only on the secondary structure column of the tag table.
 */
class MLPAAddFlexTagDlg$1 extends JTable {
    
    final MLPAAddFlexTagDlg owner;

    MLPAAddFlexTagDlg$1(final MLPAAddFlexTagDlg dlg) {
        super();
        this.owner = dlg;
    }
    
    public TableCellRenderer getCellRenderer(final int n, final int n2) {
        return this.owner.drawCell(n, n2);
    }
    
    public String getToolTipText(final MouseEvent mouseEvent) {
        final JTable table = (JTable)mouseEvent.getSource();
        final int columnAtPoint = table.columnAtPoint(mouseEvent.getPoint());
        final int rowAtPoint = table.rowAtPoint(mouseEvent.getPoint());
        // Only the owner's tag table gets a tooltip; any other table this instance is used as
        // returns null.
        if (table.equals(this.owner.itsTagTable)) {
            final String s = (String)table.getValueAt(rowAtPoint, columnAtPoint);
            // A cell value of one character or less gets no tooltip.
            if (columnAtPoint == GuiConstants.SEC_STRUCT_COLUMN && s.length() > 1) {
                return new String("To view Secondary Structure click Here");
            }
        }
        return null;
    }
}
