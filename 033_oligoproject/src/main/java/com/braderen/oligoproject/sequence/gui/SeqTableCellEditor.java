/*
 * Cell editor for the sequence table that shows the cell's normal renderer instead of an input
 * widget and, when editing ends, reports as the edited value the accession of the last edited row,
 * read from the top frame's search status table.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

public class SeqTableCellEditor extends AbstractCellEditor implements TableCellEditor {


    protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    /**
     * Static, so each new editor replaces the panel held for every instance.
     */
    private static MSeqExpanderPanel itsSeqPanel;
    private int itsAppMode = 0;
    public int itsLastEditRow = 0;
    private TopFrame itsTopFrame;
    private Object itsValue = null;

    public SeqTableCellEditor(TopFrame aTForm) {
        itsTopFrame = aTForm;
        itsAppMode = PApplication.itsSeqModule.getAppMode();
        itsSeqPanel = new MSeqExpanderPanel(aTForm);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        itsLastEditRow = row;
        itsValue = value;

        // The renderer component is drawn as selected and focused; no separate editing widget is
        // created.
        return table.getCellRenderer(row, column).getTableCellRendererComponent(table, itsValue, true, true, row, column);
    }

    public Object getCellEditorValue() {
        JTable resultTab = itsTopFrame.getSearchStatusTable();
        itsValue = resultTab.getModel().getValueAt(itsLastEditRow, ColumnIndexes.ACCESSION);
        return itsValue;
    }

    public void fireEditingStopped() {
        super.fireEditingStopped();
    }

}
