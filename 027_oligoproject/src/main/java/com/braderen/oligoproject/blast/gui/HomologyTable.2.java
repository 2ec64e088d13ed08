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
 * Class provides GUI for CrossHybridization Table
 *
 *
 */
class HomologyTable extends JTable {
   
    /** CrossHybridizationTable prefferedScrollableViewportSize height variable*/
    private int itsHeight = 0;
    
    /** CrossHybridizationTable prefferedScrollableViewportSize width variable*/
    private int itsWidth = 0;
    
    /** CrossHybridizationTable MAX_VISIBLE_ROWS*/
    private int MAX_VISIBLE_ROWS = 20;
    
    /* For getting the length of the table */
    int itsSize = 0;

    /**
     * Per row editors; getCellEditor here does not use them.
     */
    protected CellEditorMap rowModel;

	final MicrobCHomologyDlg owner;

    /**
    * Class constructor
    */
	public HomologyTable(MicrobCHomologyDlg dlg) {
        super();
		owner = dlg;
        rowModel = null;
    }

    /**
     * Class constructor
     *
     * @param aModel is the populated data for cross hybrization table
     */
	public HomologyTable(MicrobCHomologyDlg dlg, TableModel aModel) {
        super(aModel);
		owner = dlg;
        rowModel = null;
    }

    public HomologyTable(MicrobCHomologyDlg dlg, TableModel aModel, CellEditorMap aRowModel) {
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
     * Returns the default cell editor.
     *
     * @param aRow row number of the cell
     * @param aColumn column number of the cell
     */
    @Override
    public TableCellEditor getCellEditor(int aRow, int aColumn) {
        TableCellEditor tmpEditor = null;
        tmpEditor = super.getCellEditor(aRow, aColumn);

        return tmpEditor;
    }

    /**
     * This method set the column size for the table
     */
    final void setColumnSize() {

        // Reads the dialog's table rather than this one, so owner.itsCrossHomologyTbl must already
        // be assigned.
        TableColumnModel aTcMdl = owner.itsCrossHomologyTbl.getColumnModel();
        TableColumn aC1 = null;
        TableColumn aC3 = null;


        FontMetrics aFm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());

        //for precomputing the length of the table
        String checkedString = "   Checked  ";
        int checkedWidth = aFm.stringWidth(checkedString);
        aC1 = aTcMdl.getColumn(0);
        aC1.setPreferredWidth(checkedWidth);
        // itsSize adds up and feeds the dialog's divider position and size; calling this twice
        // doubles it.
        itsSize += aC1.getPreferredWidth();

        String refString = "Reference";
        int refWidth = aFm.stringWidth(refString);
        aC3 = aTcMdl.getColumn(1);
        // Reference gets twice its label width and Description three times.
        aC3.setPreferredWidth(refWidth * 2);
        itsSize += aC3.getPreferredWidth();

        String desString = "Description";
        int desWidth = aFm.stringWidth(desString);
        aC1 = aTcMdl.getColumn(2);
        aC1.setPreferredWidth(desWidth * 3);
        itsSize += aC1.getPreferredWidth();

        String eValueString = "   E-Value  ";
        int eValueWidth = aFm.stringWidth(eValueString);
        aC1 = aTcMdl.getColumn(3);
        aC1.setPreferredWidth(eValueWidth);
        itsSize += aC1.getPreferredWidth();


        JScrollBar aScrollBar = new JScrollBar();
        // The scroll bar is not laid out, so its width is likely 0.
        itsSize += aScrollBar.getWidth();

        itsWidth = itsSize;
    }

    public Dimension getTableDimension() {
        // Height is 20 rows at the current row height, e.g. 20 * 18 = 360.
        itsHeight = MAX_VISIBLE_ROWS * rowHeight;
        return new Dimension(itsWidth, itsHeight);
    }
}
