/*
 * Extends Swing's DefaultTableModel with loading rows from a JDBC ResultSet, per-column
 * editability, header-click sorting that keeps the selected row, and text search over one column.
 * Rows live in itsRowDataVec, which the constructors and header setup point at the model's row
 * vector; loaders, sorts and searches work on that vector and end with fireTableDataChanged.
 * initHeaders or addHeaderListener must run before any sort, since sorting reaches the JTable and
 * renderer through itsTableHeader and itsHeaderRenderer. Some steps switch on
 * AbstractOligoApplication.APP_INDEX or the current module type.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TableColumns;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class PDefaultTableModel extends DefaultTableModel {
    /**
     * The empty default makes every cell read-only until setEditingColumns is called.
     */
    private int[] itsEditableCols = new int[0];

    public final static int AS_OBJECT = 0, AS_LOCALE_SENSITIVE_STRING = 1;
    protected SortButtonRenderer itsHeaderRenderer;
    /**
     * -1 means no column is the reference; sort compares it with the clicked column to pick the
     * toggle state.
     */
    private int itsLastSortedColIndex = -1;
    protected Vector itsRowDataVec;
    private Vector itsColVector=null;
    protected JTableHeader itsTableHeader;
    /**
     * Only ever 0 or 1: a repeat click on the same column raises it to 1, and it is reset to 0 in
     * that same call.
     */
    private int itsFlag=0;
    /**
     * Kept between sorts so sortInPrevSortOrder can reuse its stored columns; setComparator
     * replaces it.
     */
    private  RowComparator itsRowComparator = new RowComparator();
    public int itsMouseY;
    public int itsMouseX  ;
    /**
     * The row selected before a sort, looked up again with indexOf afterwards; indexOf uses
     * equals, so an earlier row with equal contents would match first.
     */
    private Vector itsPrevVector;
    private int itsSelIndex = -1;

    //default constructor
    public PDefaultTableModel() {
        super();
        // If the base class later replaces its data vector, itsRowDataVec keeps the old one until
        // a header setup method reassigns it.
        itsRowDataVec=dataVector;
    }

    public PDefaultTableModel(Vector rowData, Vector colIds) {
        super(rowData, colIds);
        itsRowDataVec=rowData;
        itsColVector=colIds;
    }

    //ovveridden the method so that col Vector is initializad
    public void setColumnIdentifiers(Vector cols) {
        super.setColumnIdentifiers(cols);
        // Read back after the super call so itsColVector tracks the column list the base class now
        // holds.
        itsColVector = columnIdentifiers;
    }

    //return the Row Data Vector
    public Vector getRowDataVector(){
        return itsRowDataVec;
    }


    //array of Editable Columns
    public void setEditingColumns(int[] cols){
        itsEditableCols = cols;
    }

    //method returns true if a cel is editable
    public boolean isCellEditable(int r, int c) {
        // Only the column index is checked; every row of a listed column is editable.
        for (int i = 0; i < itsEditableCols.length; i++)
            if (c == itsEditableCols[i]) return true;
        return false;
    }

    //return the class of object
    public Class getColumnClass(int column) {
        // The class comes from the value in row 0, so every row of a column is taken to hold that
        // same type.
        Object o = getValueAt(0, column);
        return o.getClass();
    }

    //delete all rows
    public void deleteAllRows() {
        // Clears the row vector in place rather than replacing it, so anything holding that vector
        // stays in step.
        if (itsRowDataVec != null) {
            itsRowDataVec.removeAllElements();
            fireTableDataChanged();
        }
    }

    //initialize the headers without header listener
    public void initHeaders(JTableHeader tableHeader)
    {
        // Sets the renderer and header that sorting needs but attaches no mouse listener, so
        // sorting can only be started from code, such as through sortColumn.
        itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        itsTableHeader = tableHeader;
        itsRowDataVec = dataVector;
    }

    //add header listener
    public void addHeaderListener(JTableHeader tableHeader) {
        // Unlike initHeaders, this attaches a HeaderPressListener; this form uses
        // SortButtonRenderer, the two-argument form HeaderUnitSortButtonRenderer.
        itsHeaderRenderer = new SortButtonRenderer();
        itsTableHeader = tableHeader;
        itsRowDataVec = dataVector;
        itsTableHeader.addMouseListener(new HeaderPressListener(this));
    }

    //add header listener
    public void addHeaderListener(JTableHeader tableHeader, int rowCount) {
        itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        itsTableHeader = tableHeader;
        itsRowDataVec = dataVector;
        itsTableHeader.addMouseListener(new HeaderPressListener(this));
    }

    // return the header renderer
    public SortButtonRenderer getHeaderRenderer() {
        return itsHeaderRenderer;
    }

    //return the table Header
    public JTableHeader getTableHeader() {
        return itsTableHeader;
    }

    //set the table model
    public void setModel(ResultSet rs, int objType) {
        // Clearing first means that when APP_INDEX is 0 the new rows are inserted at index 0,
        // since no enabled rows remain.
        deleteAllRows();
        addToDataVector(rs,objType);
    }

    //add the rows to dataVector
    public void addRows( ResultSet rs,int objType) {
        addToDataVector(rs,objType);
    }

    //add the data vector
    private void addToDataVector(ResultSet rs,int objType)
    {
        // Rows are gathered here and merged only after the whole ResultSet is read, so a failure
        // part way adds none of them.
        Vector vector = new Vector(), rowVector;
        try {
            ResultSetMetaData rsMetaData = rs.getMetaData();
            int colCount = rsMetaData.getColumnCount();
            // With APP_INDEX 0, new rows go before the trailing disabled rows: with 5 rows whose
            // last 2 carry disabled flag 1, lastRow is 3 and new rows start at index 3.
            int lastRow = 0;

            if (AbstractOligoApplication.APP_INDEX == 0)
            {
                lastRow = getEnabledRowCount();
            }

            if (objType == AS_OBJECT)
            {
                itsRowDataVec.size();
                while (rs.next())
                {
                    rowVector = new Vector();
                    // ResultSet columns are 1-based, so columns 1 to colCount fill row positions 0
                    // to colCount-1.
                    for (int i = 1; i <= colCount; i++)
                            rowVector.add(rs.getObject(i));
                    vector.add(rowVector);
                }
                if (AbstractOligoApplication.APP_INDEX == 0)
                {
                    itsRowDataVec.addAll(lastRow, vector);
                }
                else
                {
                    itsRowDataVec.addAll(vector);
                }
            } else // AS_LOCALE_SENSITIVE_STRING
            {
                Object columnValue;
                String strValue;
                while (rs.next())
                {
                    rowVector = new Vector();
                    for (int i = 1; i <= colCount; i++)
                    {
                       columnValue = rs.getObject(i);
                       // Non-numbers go in unchanged; Double and Float go through
                       // SequenceUtil.formatValue, and any other Number is cast to Integer, so a
                       // different numeric type throws ClassCastException, which the generic catch
                       // below takes.
                       if (!(columnValue instanceof Number))
                       {
                           rowVector.add(columnValue);
                       }
                       else if (columnValue instanceof Double)
                       {
                           rowVector.add(SequenceUtil.formatValue(((Double) columnValue).doubleValue()));
                       }
                       else if (columnValue instanceof Float)
                       {
                           rowVector.add(SequenceUtil.formatValue(((Float) columnValue).floatValue()));
                       }
                       else
                       {
                           rowVector.add(SequenceUtil.formatValue(((Integer) columnValue).intValue()));
                       }
                    }
                    vector.add(rowVector);
                }
                if (AbstractOligoApplication.APP_INDEX == 0)
                {
                    itsRowDataVec.addAll(lastRow, vector);
                }
                else
                {
                    itsRowDataVec.addAll(vector);
                }
            }
        } catch (SQLException se) {
            // Errors are only printed, not rethrown, and the table is still told its data changed.
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fireTableDataChanged();
    }

    public void setModel(Vector rowVector)
    {
        deleteAllRows();
        // The given row Vectors are added as the same objects, after the old rows are cleared.
        itsRowDataVec.addAll(rowVector);
        fireTableDataChanged();
    }

    //sort the a paticular column and keep the track of sort order
    public void sort(int col)
    {
        // Module types 9 and 7 go to sortOnMainSeqs, which configures the comparator differently
        // and does not reselect a row afterwards.
        if ((AbstractOligoApplication.itsSeqModule.getModuleType()==9) || (AbstractOligoApplication.itsSeqModule.getModuleType()==7) )
        {
            sortOnMainSeqs(col);
            return;
        }

        // The selection is saved before sorting because row indices change; -1 means no row was
        // selected.
        itsSelIndex = itsTableHeader.getTable().getSelectedRow();
        if (itsSelIndex >= 0) {
            itsPrevVector = (Vector) dataVector.get(itsSelIndex);
        }

        itsRowComparator.setSortColumn(col);
        itsRowComparator.setLastSortedColumn(itsLastSortedColIndex);

            // Trace for one column c: first click, last is -1, flag stays 0, last becomes c;
            // second click, the comparator gets last c, flag goes to 1, then flag returns to 0 and
            // last to -1; a third click repeats the first.
            if (itsLastSortedColIndex == col)
            {
                itsFlag = itsFlag + 1;
            }
            java.util.Collections.sort(itsRowDataVec, itsRowComparator);
            itsLastSortedColIndex = col;
            if (itsFlag==1)
            {
                itsFlag = 0;
                itsLastSortedColIndex = -1;

        }
    fireTableDataChanged();

    // Finds the saved row at its new position so selectLastSelRow can reselect it.
    if (itsSelIndex >= 0) {
        itsSelIndex = dataVector.indexOf(itsPrevVector);
    }
    // With no earlier selection, or if the saved row was not found, this selects row 0 when the
    // table has rows.
    selectLastSelRow();
    }

    //update the header and sort, shifting the column index for some modules
    public int sortColumnForSYBR_HRMA_Primer(int col)
    {
        itsHeaderRenderer.setPressedColumn(col);
        itsHeaderRenderer.setSelectedColumn(col);
        itsTableHeader.repaint();
        // The header marks the clicked column, but for module 5 past column 1 and module 11 past
        // column 2 the model column one to the right is sorted: module 5, header column 3 sorts
        // model column 4; the unshifted col is returned.
        if(AbstractOligoApplication.itsSeqModule.getModuleType() == 5 &&  col > 1)
        {
            sort(col + 1);
        }
        else if(AbstractOligoApplication.itsSeqModule.getModuleType() == 11&&  col > 2)
        {
            sort(col + 1);
        }

        else
        {
            sort(col);
        }
        return col;
    }

    public void sortOnMainSeqs(int col)
    {
        itsSelIndex = itsTableHeader.getTable().getSelectedRow();
        if (itsSelIndex >= 0) {
            itsPrevVector = (Vector) dataVector.get(itsSelIndex);
        }

        // Unlike sort, the comparator is set through setSortParameters, which also receives the
        // row vector and the value 2.
        itsRowComparator.setSortParameters(col,itsLastSortedColIndex,itsRowDataVec,2);
            if (itsLastSortedColIndex == col)
            {
                itsFlag = itsFlag + 1;
            }
            java.util.Collections.sort(itsRowDataVec, itsRowComparator);
            itsLastSortedColIndex = col;
            if (itsFlag==1)
            {
                itsFlag = 0;
                itsLastSortedColIndex = -1;
            }
        fireTableDataChanged();
    // itsSelIndex gets the row's new index, but no row is reselected here.
    if (itsSelIndex >= 0) {
        itsSelIndex = dataVector.indexOf(itsPrevVector);
    }
    }

    public void sortInPrevSortOrder()
    {
        // A column of -1 means no sort has run yet, so GUIConstants.SEQNO_COLUMN_INDEX is used
        // instead.
        if (itsRowComparator.getSortColumn() != -1)
        {
            // Leaves itsLastSortedColIndex and itsFlag alone, so the next header click toggles as
            // it would have.
            itsRowComparator.setSortParameters(itsRowComparator.getSortColumn(),itsRowComparator.getLastSortedColumn(),itsRowDataVec,2);
            java.util.Collections.sort(itsRowDataVec, itsRowComparator);
        }
        else
        {
            itsRowComparator.setSortParameters(GUIConstants.SEQNO_COLUMN_INDEX,itsRowComparator.getLastSortedColumn(),itsRowDataVec,2);
            java.util.Collections.sort(itsRowDataVec, itsRowComparator);
        }
    fireTableDataChanged();
    }

    //sort the table
    public void sort(int col, boolean isShiftDown) {
        // A fresh comparator leaves itsRowComparator and itsFlag untouched; with shift held, the
        // previous last-sorted column is kept for the next sort.
        RowComparator rowComparator = new RowComparator(col, itsLastSortedColIndex);
        Collections.sort(itsRowDataVec, rowComparator);
        if (!isShiftDown)
        {
            itsLastSortedColIndex = col;
        }
        fireTableDataChanged();
    }

    public void mouseRelease()
    {
        // Clears only the pressed look set by sortColumn; the selected column stays marked.
        itsHeaderRenderer.setPressedColumn(-1); // clear
        itsTableHeader.repaint();
    }

    //to select same row after sorting
    public void selectLastSelRow() {
        // If the saved row was not found, itsSelIndex is -1 and row 0 is selected instead.
        if (itsTableHeader.getTable().getRowCount() > 0) {
            if (itsSelIndex >= 0) {
                itsTableHeader.getTable().setRowSelectionInterval(itsSelIndex, itsSelIndex);
            } else {
                itsTableHeader.getTable().setRowSelectionInterval(0, 0);
            }
        }
    }

    //update the header and sort the column
    public int sortColumn(int col) {
        // Pressed and selected column are set before sorting so the header shows the click;
        // mouseRelease clears the pressed state later.
        itsHeaderRenderer.setPressedColumn(col);
        itsHeaderRenderer.setSelectedColumn(col);
        itsTableHeader.repaint();
        sort(col);
        return col;
    }

    public void setHeaderProperties(int col){
        itsHeaderRenderer.setPressedColumn(col);
        itsHeaderRenderer.setSelectedColumn(col);
        itsTableHeader.repaint();
    }

    public void setComparator(RowComparator comp)
    {
        itsRowComparator = comp;
    }

    public RowComparator getRowComparator()
    {
        return itsRowComparator;
    }

    /**
     * Each match is a Vector holding the 1-based row number as a String, the accession value and
     * the definition value.
     */
    public Object find(String locStr, int col,boolean caseSens,int rangeLastSelectedIndex) {
        return findString(locStr, col, caseSens,rangeLastSelectedIndex);
    }

    private Vector findString(String locStr, int col, boolean caseSens, int rangeLastSelectedIndex)
    {

        String str;
        Vector retVector = new Vector();
        // Case-insensitive search uppercases the query here and each cell below, so both sides
        // compare in upper case.
        if(!caseSens)
        {
             locStr = locStr.toUpperCase();
        }

        // An empty query matches nothing and returns an empty Vector.
        if (locStr.length() == 0) {
            return retVector;
        }

        for (int i = 0; i < getRowCount(); i++) {
            // Each cell in col is cast to String and trimmed, so that column must hold non-null
            // Strings.
            str = (String) getValueAt(i, col);
            str=str.trim();
            if(!caseSens)
            {
                str=str.toUpperCase();
            }

            if(searchString(locStr,str,rangeLastSelectedIndex))
            {
                Vector v = new Vector();
                String ft = (String) getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                String st = (String) getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                v.add(i + 1 + "");
                v.add(ft);
                v.add(st);
                retVector.add(v);
            }
        }
        return retVector;
    }

    /**
     * Same matching as findString with caseSens false.
     */
    private Vector findIgnoreCase(String locStr, int col, int rangeLastSelectedIndex)
    {
        String str;
        Vector retVector = new Vector();
        locStr = locStr.toUpperCase();
        if (locStr.length() == 0) {
            return retVector;
        }
        for (int i = 0; i < getRowCount(); i++) {
            str = (String) getValueAt(i, col);
            str=str.trim();
            str=str.toUpperCase();

            if(searchString(locStr,str,rangeLastSelectedIndex))
            {
                Vector v = new Vector();
                String ft = (String) getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                String st = (String) getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                v.add(i + 1 + "");
                v.add(ft);
                v.add(st);
                retVector.add(v);
            }
        }
        return retVector;
    }

    /**
     * Plain substring match on the trimmed cell, case kept, with no token mode.
     */
    private Vector findCaseSensitive(String locStr, int col)
    {
        String str;
        Vector retVector = new Vector();
        if (locStr.length() == 0) {
            return retVector;
        }
        for (int i = 0; i < getRowCount(); i++) {

            str = (String) getValueAt(i, col);
            str=str.trim();
            if (str.indexOf(locStr) > -1) {
                Vector v = new Vector();
                String ft = (String) getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                String st = (String) getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                v.add(i + 1 + "");
                v.add(ft);
                v.add(st);
                retVector.add(v);
            }
        }
        return retVector;
    }

    public Vector find(String locStr, int[] col) {
        // Only the query is uppercased, not the cells: query "ab" finds "xAB" but not "xab".
        locStr = locStr.toUpperCase();

        Vector retVector = new Vector();
        for (int i = 0; i < getRowCount(); i++) {
            String ft = (String) getValueAt(i, col[0]);
            String st = (String) getValueAt(i, col[1]);
            // Either column may contain the query; each result holds both values and the 1-based
            // row as an Integer, not as a String.
            if ((locStr.length() > 0 && ft.indexOf(locStr) > -1) ||
                    (locStr.length() > 0 && st.indexOf(locStr) > -1)) {
                Vector v = new Vector();
                v.add(ft);
                v.add(st);
                v.add(new Integer(i+1));
                retVector.add(v);
            }
        }
        return retVector;
    }

    private boolean searchString(String locStr, String str_Id,int rangeLastSelectedIndex) {

        String enStr="";
        boolean searchResult=false;
        int index = -1;
        StringTokenizer str = new StringTokenizer(str_Id);

        try
        {
            // Mode 0: some whitespace-separated token starts with the query; 1: some token ends
            // with it; 2: the query occurs anywhere; any other mode gives false. Cell "ABC DEF",
            // query "DE": mode 0 true, 1 false, 2 true.
            switch (rangeLastSelectedIndex)
            {
                case 0:
                    // Stops at the first matching token.
                    while (str.hasMoreElements() && !searchResult)
                    {
                        enStr=str.nextToken();
                        searchResult=enStr.startsWith(locStr);
                    }
                    break;
                case 1:
                        while (str.hasMoreElements() && !searchResult)
                        {
                            enStr=str.nextToken();
                            searchResult=enStr.endsWith(locStr);
                        }
                    break;
                case 2:
                if(str_Id.indexOf(locStr)>-1)
                {
                    searchResult=true;
                }
                break;
            }
        } catch(NoSuchElementException nse)
        {
            nse.printStackTrace();
        }
        return searchResult;
    }

    public Vector getColVector()
    {
        return itsColVector;
    }

    /**
     * Counts rows before the trailing run of rows whose DISABLED_FLAG_COL value is 1; disabled
     * rows earlier do not count. Flags 0,1,0,1,1 give 3, all 1 give 0; other APP_INDEX values give
     * the plain row count.
     */
    public int getEnabledRowCount()
    {
        int rowCount = 0;
        int dsblRowCount = 0;

        rowCount = getRowCount();
        if (AbstractOligoApplication.APP_INDEX == 0)
        {
            for (int i = (rowCount - 1); i >= 0; i--)
            {
                // That column must hold Integers, or the cast throws.
                if (((Integer)(getValueAt(i, TableColumns.DISABLED_FLAG_COL))).intValue() != 1)
                {
                    return (rowCount - dsblRowCount);
                }
                else
                {
                    dsblRowCount++;
                }
            }
            //all rows are disable
            return (rowCount - dsblRowCount);
        }
        return rowCount;
    }

    public int getLastSortedColIndex()
    {
        return itsLastSortedColIndex;
    }
}
