package com.braderen.oligoproject.blast.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Class provides GUI for From To Table
 *
 *
 */
class FromToTable extends JTable {
   
    /** Variable to find the size of the  column body*/
    int itsSize = 0;
    
    private int itsWidth = 0;
    
    private int itsHeight = 0;
    
    /**
     * Stays 0, so getTableDimension always reports height 0.
     */
    private int MAX_VISIBLE_ROWS = 0;

    /**
     * Per row editors for column 4; null means the default editor is used.
     */
    protected CellEditorMap rowModel;

	final MicrobCHomologyDlg owner;
    
    /**
     * Class constructor
     *
     */
	public FromToTable(MicrobCHomologyDlg dlg) {
        super();
		owner = dlg;
        rowModel = null;
    }

    /**
     * Class constructor
     *
     * @param aModel is the populated data for From To Table
     */
	public FromToTable(MicrobCHomologyDlg dlg, TableModel aModel) {
        super(aModel);
		owner = dlg;
        rowModel = null;
    }

    public FromToTable(MicrobCHomologyDlg dlg, TableModel aModel, CellEditorMap aRowModel) {
        super(aModel);
		owner = dlg;
        rowModel = aRowModel;
    }

    /**
     * This method set the rows for the jtable
     *
     *@param aRowModel is the CellEditorMap
     */
    public void setRowEditor(CellEditorMap aRowModel) {
        rowModel = aRowModel;
    }

    /**
     * Returns the row specific editor for column 4 when a CellEditorMap is set,
     * otherwise the default editor.
     *
     * @param aRow row number of the cell
     * @param aColumn column number of the cell
     */
    @Override
    public TableCellEditor getCellEditor(int aRow, int aColumn) {
        TableCellEditor tmpEditor = super.getCellEditor(aRow, aColumn);
        // Column 4 takes its editor from rowModel when one is set; the region table built here has
        // only four columns (0 to 3).
        if (aColumn == 4) {
            if (rowModel != null) {
                tmpEditor = rowModel.getEditor(aRow);
            }
        }
        else {
            tmpEditor = super.getCellEditor(aRow, aColumn);
        }
        return tmpEditor;
    }

    /**
     * This method set the column size for the table
     */
    public void setColumnSize() {
        TableColumnModel aTcMdl = getColumnModel();
        TableColumn tc = null;
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        String cSample = "   Checked   ";
        tc = aTcMdl.getColumn(0);
        tc.setPreferredWidth(fm.stringWidth(cSample));
        // itsSize adds up with +=, so calling this more than once grows the width.
        itsSize += fm.stringWidth(cSample);

        String fMinusS = "100000 - 100000";
        tc = aTcMdl.getColumn(1);
        tc.setPreferredWidth(fm.stringWidth(fMinusS));
        itsSize += fm.stringWidth(fMinusS);

        String eVal = "  E - Value  ";
        tc = aTcMdl.getColumn(2);
        tc.setPreferredWidth(fm.stringWidth(eVal));
        itsSize += fm.stringWidth(eVal);

        // The scroll bar is not laid out, so getWidth is likely 0 here.
        JScrollBar aScrollBar = new JScrollBar();
        itsSize += aScrollBar.getWidth();
        itsWidth = itsSize;
    }

    public Dimension getTableDimension() {
        // Uses the current row height, so the height follows later setRowHeight calls.
        itsHeight = MAX_VISIBLE_ROWS * rowHeight;
        return new Dimension(itsWidth, itsHeight);
    }
}
