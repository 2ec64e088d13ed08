/*
 * Cell editor for the sequence table that returns the cell's own renderer component as its editor
 * instead of an input field. Clicks therefore land on the renderer's controls. It records the row
 * being edited. getCellEditorValue returns that row's accession from the search status table model
 * rather than any entered value. The constructor builds a MSeqExpanderPanel for the top frame and
 * stores it in a static field.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.gui.ColumnIndex;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

/**
 * SeqTableCellEditor This class is responsible for creating customized
 * editable in sequence panel's table i.e. specially for sequence column.
 * 
 */
public class SeqTableCellEditor extends AbstractCellEditor implements
        TableCellEditor {

    protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    /**
     * Static, so each new editor replaces the panel held for all instances.
     */
    private static MSeqExpanderPanel itsSeqPanel;

    private int itsAppMode = 0;

    // row that was edited last
    public int itsLastEditRow = 0;

    /***************************************************************************
     * The application's top frame.
     **************************************************************************/

    private TopFrame itsTopFrame;

    /***************************************************************************
     * Stores value that is being edited.
     **************************************************************************/

    private Object itsValue = null;

    /**
     * Constructor for SeqTableCellEditor.
     */
    public SeqTableCellEditor(TopFrame topFrame) {
        itsTopFrame = topFrame;
        // The app mode is read once, when the editor is constructed.
        itsAppMode = OligoApp.itsSeqModule.getAppMode();
        itsSeqPanel = new MSeqExpanderPanel(topFrame);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, int, int)
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // Stored so that getCellEditorValue can look up the accession of this row.
        itsLastEditRow = row;

        itsValue = value;

        // The renderer is asked for the component as if the cell were selected and focused (true,
        // true), whatever isSelected is.
        Component renderer = table.getCellRenderer(row, column)
                .getTableCellRendererComponent(table, value, true, true, row,
                        column);
        int startValue = 0;
        return renderer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
        // The committed value is the accession column of the last edited row in the search status
        // table's model; it overwrites itsValue.
        itsValue = itsTopFrame.getSearchStatusTable().getModel().getValueAt(
                itsLastEditRow, ColumnIndex.ACCESSION);
        return itsValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.AbstractCellEditor#fireEditingStopped()
     */
    @Override
    public void fireEditingStopped() {

        super.fireEditingStopped();

    }

}
