/*
 * Supplies the data and headers of the cross-homology table. It names the six columns from
 * MenuBundle, labelling the tick column "Avoid", and lets only that column be edited. It reports
 * the tick column's class from its first row, so those cells show as checkboxes.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MenuBundle;

import javax.swing.table.DefaultTableModel;

class HomologyTableModel extends DefaultTableModel
{
    public HomologyTableModel(int rowcount, int colcount)
    {
        super(rowcount, colcount);
    }
    
    public Class getColumnClass (int col)
    {
        // Uses the value in row 0 (CHECKED_COLUMN is 0), so row 0 must hold a non-null Boolean
        // when the table asks; addData puts one there, while the initial blank row would leave
        // null.
        if ( col == CrossHomologyDlg.CHECKED_COLUMN )
            return getValueAt (CrossHomologyDlg.CHECKED_COLUMN, col).getClass ();
        else return super.getColumnClass (col);
    }
    
    public boolean isCellEditable( int row, int col )
    { 
        // Only the tick column is editable; all other columns are display-only.
        if (col == CrossHomologyDlg.CHECKED_COLUMN)
            return true;
        return false;
    }
    

    public String getColumnName(int column)
    {
        // A column index outside 0 to 5 gets an empty name.
        String sFirstColumnName="";
    	switch (column)
    	{
    		case CrossHomologyDlg.CHECKED_COLUMN :
    		sFirstColumnName = "Avoid";
    		break;
            case CrossHomologyDlg.REFERENCE_COLUMN :
    		sFirstColumnName = MenuBundle.getValue("REFERENCE_COLUMN");
    		break;
    		case CrossHomologyDlg.DESCRIPTION_COLUMN :
    		sFirstColumnName = MenuBundle.getValue("DESCRIPTION_COLUMN");
    		break;
            case CrossHomologyDlg.EVALUE_COLUMN :
    		sFirstColumnName = MenuBundle.getValue("EVALUE_COLUMN");
    		break;
            case CrossHomologyDlg.IDENTITY_COLUMN :
    		sFirstColumnName = MenuBundle.getValue("IDENTITY_COLUMN");
    		break;
    		case CrossHomologyDlg.FROM_TO_COLUMN :
    		sFirstColumnName = MenuBundle.getValue("FROM_TO_COLUMN");
    		break;
    	}
    	return sFirstColumnName;
    }
}
