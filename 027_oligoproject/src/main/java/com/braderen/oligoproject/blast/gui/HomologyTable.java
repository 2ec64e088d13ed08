package com.braderen.oligoproject.blast.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

//Special-Purpose JTable for table editing
class HomologyTable extends JTable
{
    /**
     * This stays null unless a RowEditorModel is passed in or set, and then column 5 uses the
     * default editors.
     */
    protected RowEditorModel rowModel = null;
    
    public HomologyTable( CrossHomologyDlg cr2hmlgy)
    {
        super();
    }
    
    public HomologyTable( CrossHomologyDlg cr2hmlgy, TableModel tm )
    {
        super( tm );
    }
    
    public HomologyTable( CrossHomologyDlg cr2hmlgy, TableModel tm, RowEditorModel rm )
    {
        super( tm );
        rowModel = rm;
    }
    
    public void setRowEditor(RowEditorModel rm)    
    { 
        rowModel = rm; 
    }
    
    public TableCellRenderer getCellRenderer( int row, int col )
    {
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
    
    public TableCellEditor getCellEditor( int row, int col )
    {
        TableCellEditor tmpEditor = super.getCellEditor( row, col);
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
  
}
