/*
 * A table cell editor that returns the cell's own renderer component, drawn as selected and
 * focused, so an edited cell looks like its rendered form. It records the row being edited. When
 * asked for the value, it reads the accession column of that row from the TopFrame's search status
 * table, whichever table opened the editor.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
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
     * Static, so each new editor replaces the panel shared by all instances.
     */
    private static MSeqExpanderPanel itsSeqPanel;
    private int itsAppMode = 0;
    public int itsLastEditRow = 0;
    private TopFrame itsTopFrame;
    private Object itsValue = null;

    public SeqTableCellEditor(TopFrame tframe) {
        itsTopFrame = tframe;
        itsAppMode = PApplication.itsSeqModule.getAppMode();
        itsSeqPanel = new MSeqExpanderPanel(itsTopFrame);
    }

    @Override
    public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int row, int column) {
        itsLastEditRow = row;
        itsValue = obj;
        int columnOffset = 0;
        // The renderer's component is reused as the editor, with both the selected and focused
        // flags set to true.
        return jtable.getCellRenderer(row, column).getTableCellRendererComponent(jtable, obj, true, true, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        // The value comes from the search status table's model at the last edited row, not from
        // the table passed to getTableCellEditorComponent.
        this.itsValue = itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsLastEditRow, GUIConstants.ACCNNO_COLUMN_INDEX);
        return itsValue;
    }

    @Override
    public void fireEditingStopped() {
        super.fireEditingStopped();
    }
}
