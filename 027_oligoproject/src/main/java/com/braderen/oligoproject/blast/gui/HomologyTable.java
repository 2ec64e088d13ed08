package com.braderen.oligoproject.blast.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

//Special-Purpose JTable for table editing
/**
 * Class provides GUI for CrossHybridization Table
 *
 *
 */
class HomologyTable extends JTable
{
    /** CrossHybridizationTable prefferedScrollableViewportSize height variable*/
    private int itsHeight = 0;
    
    /** CrossHybridizationTable prefferedScrollableViewportSize width variable*/
    private int itsWidth = 0;
    
    /** CrossHybridizationTable MAX_VISIBLE_ROWS*/
    private int MAX_VISIBLE_ROWS = 20;
    
    /* For getting the length of the table */
    int itsSize = 0;

    /**
     * This stays null unless a CellEditorMap is passed in or set, and then column 5 uses the
     * default editors. Per row editors; for a MicrobCHomologyDlg table getCellEditor does not
     * use them.
     */
    protected CellEditorMap rowModel = null;

	final MicrobCHomologyDlg owner;
    
    public HomologyTable( CrossHomologyDlg cr2hmlgy)
    {
        super();
        owner = null;
    }
    
    public HomologyTable( CrossHomologyDlg cr2hmlgy, TableModel tm )
    {
        super( tm );
        owner = null;
    }
    
    public HomologyTable( CrossHomologyDlg cr2hmlgy, TableModel tm, CellEditorMap rm )
    {
        super( tm );
        owner = null;
        rowModel = rm;
    }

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
     *@param rm is the CellEditorMap
     */
    public void setRowEditor(CellEditorMap rm)    
    { 
        rowModel = rm; 
    }
    
    public TableCellRenderer getCellRenderer( int row, int col )
    {
        if (owner != null)
            return super.getCellRenderer(row, col);
        // The shared renderer is prepared with a null value only to set its color. The real value
        // is filled in later when JTable prepares the cell.
        TableCellRenderer tcr = getDefaultRenderer(getColumnClass(col));
        Component cell1 = tcr.getTableCellRendererComponent(this, null, false,
            false, row, col);
        
        // Column 1 is the reference column, shown in blue to match its underlined link look. Every
        // other column is reset to black, because the renderer is shared between columns.
        if( col == 1 )
            cell1.setForeground (Color.blue);
        else 
            cell1.setForeground (Color.black);
        return tcr;
    }
    
    /**
     * Returns the default cell editor.
     *
     * @param row row number of the cell
     * @param col column number of the cell
     */
    public TableCellEditor getCellEditor( int row, int col )
    {
        TableCellEditor tmpEditor = super.getCellEditor( row, col);
        if (owner != null)
            return tmpEditor;
        // Only column 5, the from-to column, can use a per-row editor from rowModel.
        if ( col == 5 )
        {
            if ( rowModel == null )
                ;
            else tmpEditor = rowModel.getEditor( row );
        }
        else tmpEditor = super.getCellEditor( row, col);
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
