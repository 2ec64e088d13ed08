package com.braderen.pp.multiplexing.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Table model that is never editable and returns null instead of throwing for cells that cannot be
 * read.
 */
public class PPDefaultTableModel extends DefaultTableModel {
private Vector itsRowDataVec;
    private Vector itsColVector = null;
    private JTableHeader itsTableHeader;

    public PPDefaultTableModel(){
        super();
        // Holds the base class's own data vector, so clearing it here clears the rows the model
        // shows.
        itsRowDataVec = this.getDataVector();
        itsColVector = this.columnIdentifiers;
    }
    
    /**
     * Creates a model holding the given rows and columns.
     *
     * @param rowData
     * @param colData
     */
    public PPDefaultTableModel(Vector rowData,Vector colData){
        super(rowData,colData);
        // Keeps the vector that was passed in, so later changes through deleteAllRows or setModel
        // change the caller's vector.
        itsRowDataVec = rowData;
        itsColVector = colData;
    }

    /**
     * deletes all rows in Table Model.
     */
    public void deleteAllRows(){
        itsRowDataVec.removeAllElements();
        fireTableDataChanged();
    }
    
    /**
     * sets model for Table Model.
     */
    public void setModel(Vector rowData){
       // Clearing first makes setModel replace rows, not append; the rows added must be Vectors in
       // the column layout DefaultTableModel expects.
       deleteAllRows();
       itsRowDataVec.addAll(rowData);
       fireTableDataChanged();
    }
      
    /**
     * Get the Vector, which contains Header and Unit of Column
     * 
     * @return Vector which contains column header information including units
     */
    public Vector getColVector() {
        return itsColVector;
    }    
    
    /**
     * Set the Vector, which contains Header and Unit of Column
     *
     * @param colVector
     */
    public void setColVector(Vector colVector) {
        super.setColumnIdentifiers(colVector);
        // Stored after the base class call so getColVector returns the same vector the header
        // uses.
        itsColVector = colVector;
    }
    
    /**
     * this method overrides getValueAt method of DefaultTableModel
     * 
     * @return the cell value, or null if it cannot be read
     */
    public Object getValueAt(int row, int col){
        try{
            // Out-of-range rows or columns, and short rows, yield null rather than an exception.
            return super.getValueAt(row,col);
        }catch(Exception e){
            return null;
        }
    }

    
    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int arg0, int arg1) {
        return false;
    }

}
