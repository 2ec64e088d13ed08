/*
 * Backs a Swing table whose rows are Vectors, filled from JDBC result sets or from other Vectors,
 * and reorders them when a header is clicked. Rows form oligo groups separated by blank rows.
 * sortHRMAData maps each group key to its rows, orders the keys by one numeric cell of a chosen
 * row in each group, and rebuilds the table with separators between groups. A second click on the
 * same column reverses the order and a third click starts ascending again. The model also finds
 * rows by text in a column and restores the selected row after a sort, which needs a header set
 * through initHeaders or addHeaderListener first.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class HRMAPDefaultTableModel extends DefaultTableModel {

    /**
     * Column indexes that accept edits in every row; the empty default means no cell is editable.
     */
    private int itsEditableCols[] = {};
    public static final int AS_OBJECT = 0;
    /**
     * Shared by all instances: the 1-based position, within each oligo group, of the row whose
     * value HRMAtableSort sorts on.
     */
    private static int itsOligoType;
    public static final int AS_LOCALE_SENSITIVE_STRING = 1;
    protected SortButtonRenderer itsHeaderRenderer;
    private int itsLastSortedColIndex = -1;
    /**
     * Rows of the table; deleteAllRows and sortHRMAData rely on this being the same Vector as the
     * inherited dataVector, which the constructors and header setup arrange.
     */
    protected Vector itsRowDataVec;
    private Vector itsColVector = null;
    protected JTableHeader itsTableHeader;
    /**
     * True until initOligoMap first runs, so the group map is built once and then reused by every
     * later sort.
     */
    private boolean isOligoMapSet = true;
    /**
     * Counts repeat clicks on the last sorted column; a value of 1 makes HRMAtableSort reverse its
     * order, and sort then resets it to 0.
     */
    private int itsFlag = 0;
    private RowComparator itsRowComparator = new RowComparator();
    public int itsMouseY, itsMouseX;
    /**
     * Row Vector that was selected before a sort, looked up again afterwards with indexOf to
     * restore the selection.
     */
    private Vector itsPrevVector;
    /**
     * Selected row index, or -1 when nothing was selected or the saved row could not be found
     * after sorting.
     */
    private int itsSelIndex = -1;
    /**
     * Maps each group key, taken from column 11, to the list of row Vectors in that group, kept in
     * table order.
     */
    private Map itsOligoInfoMap;

    public HRMAPDefaultTableModel() {
        itsRowDataVec = getDataVector();
    }

    /**
     * DefaultTableModel keeps a non-null aRowData as its own data vector, so itsRowDataVec and
     * dataVector refer to the same rows.
     */
    public HRMAPDefaultTableModel(Vector aRowData, Vector aColumnNames) {
        super(aRowData, aColumnNames);
        itsRowDataVec = aRowData;
        itsColVector = aColumnNames;
    }

    public void setColumnIdentifiers(Vector aColumnNames) {
        super.setColumnIdentifiers(aColumnNames);
        itsColVector = columnIdentifiers;
    }

    public Vector getRowDataVector() {
        return itsRowDataVec;
    }

    public void setEditingColumns(int[] aCols) {
        itsEditableCols = aCols;
    }

    /**
     * The row is ignored: a column listed in itsEditableCols is editable in every row.
     */
    public boolean isCellEditable(final int aRow, final int aCol) {
        boolean result = false;
        for (int n = 0; n < itsEditableCols.length; ++n) {
            if (aCol == itsEditableCols[n]) {
                result = true;
                break;
            }
        }
        return result;
    }

    public Class getColumnClass(final int aColumnIndex) {
        // Takes the class of the value in row 0, so the table needs at least one row and a
        // non-null value in that cell.
        return getValueAt(0, aColumnIndex).getClass();
    }

    public void deleteAllRows() {
        if (itsRowDataVec != null) {
            // Clears in place rather than replacing the Vector, so itsRowDataVec and dataVector
            // stay the same object.
            itsRowDataVec.removeAllElements();
            fireTableDataChanged();
        }
    }

    /**
     * Installs the unit-aware header renderer without adding a click listener, unlike
     * addHeaderListener.
     */
    public void initHeaders(JTableHeader aTableHeader) {
        itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        itsTableHeader = aTableHeader;
        itsRowDataVec = getDataVector();
    }

    public void addHeaderListener(JTableHeader aTableHeader) {
        itsHeaderRenderer = new SortButtonRenderer();
        itsTableHeader = aTableHeader;
        itsRowDataVec = getDataVector();
        itsTableHeader.addMouseListener(new HeaderSortMouseListener(this));
    }

    public void addHeaderListener(JTableHeader aTableHeader, int i) {
        itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        itsTableHeader = aTableHeader;
        itsRowDataVec = getDataVector();
        itsTableHeader.addMouseListener(new HeaderSortMouseListener(this));
    }

    public SortButtonRenderer getHeaderRenderer() {
        return itsHeaderRenderer;
    }

    public JTableHeader getTableHeader() {
        return itsTableHeader;
    }

    public void setModel(ResultSet aRs, int aValueType) {
        deleteAllRows();
        addToDataVector(aRs, aValueType);
    }

    public void addRows(ResultSet aRs, int aValueType) {
        addToDataVector(aRs, aValueType);
    }

    /**
     * Reads every remaining row of aRs into a batch and appends the batch in one step. AS_OBJECT
     * keeps the JDBC objects as they are; any other value type formats numbers through
     * SequenceUtil. An exception while reading drops the whole batch, because nothing is added
     * until the loop ends.
     */
    private void addToDataVector(ResultSet aRs, int aValueType) {
        Vector ans = new Vector();
        try {
            final ResultSetMetaData odata = aRs.getMetaData();
            final int numOfCols = odata.getColumnCount();
            int iRowCount = 0;
            // Only when APP_INDEX is 0 is an insert position needed: for 5 rows ending in 3 rows
            // with status 1, the batch goes in at index 2. Otherwise rows are appended at the end.
            if (!(PApplication.APP_INDEX == 0)) {
            } else {
                iRowCount = getEnabledRowCount();
            }
            Object o = null;
            Vector row = null;
            if (aValueType == HRMAPDefaultTableModel.AS_OBJECT) {
                final int itsRowDataVecSize = itsRowDataVec.size();
                while (aRs.next()) {
                    row = new Vector();
                    for (int m = 1; m <= numOfCols; ++m) {
                        o = aRs.getObject(m);
                        row.add(o);
                    }
                    ans.add(row);
                }
                if (!(PApplication.APP_INDEX == 0)) {
                    itsRowDataVec.addAll(ans);
                } else {
                    itsRowDataVec.addAll(iRowCount, ans);
                }
            }
            Double dou = null;
            Float flo = null;
            Integer inte = null;
            if (aValueType != HRMAPDefaultTableModel.AS_OBJECT) {
                while (aRs.next()) {
                    row = new Vector();
                    for (int m = 1; m <= numOfCols; ++m) {
                        o = aRs.getObject(m);
                        if (!(o instanceof Number)) {
                            row.add(o);
                        } else if (o instanceof Double) {
                            dou = (Double) o;
                            row.add(SequenceUtil.formatDouble(dou));
                        } else if (o instanceof Float) {
                            flo = (Float) o;
                            row.add(SequenceUtil.formatFloat(flo));
                        } else {
                            // Any Number other than Double or Float is cast to Integer, so a Long
                            // or BigDecimal throws ClassCastException and the catch below drops
                            // the batch.
                            inte = (Integer) o;
                            row.add(SequenceUtil.formatValue(inte));
                        }
                    }
                    ans.add(row);
                }
                if (!(PApplication.APP_INDEX == 0)) {
                    itsRowDataVec.addAll(ans);
                } else {
                    itsRowDataVec.addAll(iRowCount, ans);
                }
            }

        } catch (SQLException aSQLException) {
            aSQLException.printStackTrace();
        } catch (Exception aException) {
            aException.printStackTrace();
        }
        // Fires even when reading failed, so the view redraws with the rows it has.
        fireTableDataChanged();
    }

    /**
     * Copies the element references of aVector after clearing, so the row Vectors themselves are
     * shared with the caller.
     */
    public void setModel(Vector aVector) {
        deleteAllRows();
        itsRowDataVec.addAll(aVector);
        fireTableDataChanged();
    }

    /**
     * App modes 9 and 7 sort single rows through the RowComparator. Other modes reorder whole
     * oligo groups with sortHRMAData and then restore the selection.
     */
    public void sort(int aSortCol) {
        if ((PApplication.itsSeqModule.getAppMode() == 9)
                || (PApplication.itsSeqModule.getAppMode() == 7)
                ) {
            sortOnMainSeqs(aSortCol);
        } else {

            // Needs itsTableHeader from initHeaders or addHeaderListener; otherwise this throws
            // NullPointerException.
            itsSelIndex = itsTableHeader.getTable().getSelectedRow();

            if (itsSelIndex >= 0) {
                itsPrevVector = (Vector) dataVector.get(itsSelIndex);
            }

            // sortHRMAData does not use the comparator, so here it only records the columns for
            // sortInPrevSortOrder to reuse.
            itsRowComparator.setNewColIndex(aSortCol);
            itsRowComparator.setLastColIndex(itsLastSortedColIndex);

            // When the same column is clicked twice in a row, itsFlag becomes 1 and HRMAtableSort
            // returns the groups in descending order.
            if (itsLastSortedColIndex == aSortCol) {
                ++itsFlag;
            }

            sortHRMAData(aSortCol);
            itsLastSortedColIndex = aSortCol;

			// After a descending sort, forgetting the last column makes the next click ascend
			// again: the first click on column 5 ascends, the second descends, the third ascends.
			if (itsFlag == 1) {
                itsFlag = 0;
                itsLastSortedColIndex = -1;
            }
            fireTableDataChanged();

            if (itsSelIndex >= 0) {
                // indexOf uses Vector.equals, so it finds the first row with equal contents. It
                // gives -1 when no such row remains, and selectLastSelRow then picks row 0.
                itsSelIndex = dataVector.indexOf(itsPrevVector);
            }
            selectLastSelRow();
        }
    }

    /**
     * Uses the same click counting as sort, but orders single rows with the RowComparator, passing
     * it the previous column and the rows. It does not reselect the row afterwards.
     */
    public void sortOnMainSeqs(int aSortCol) {
        itsSelIndex = itsTableHeader.getTable().getSelectedRow();

        if (itsSelIndex >= 0) {
            itsPrevVector = (Vector) dataVector.get(itsSelIndex);
        }

        itsRowComparator.initComparator(aSortCol, itsLastSortedColIndex, itsRowDataVec, 2);
        if (itsLastSortedColIndex == aSortCol) {
            ++itsFlag;
        }

        Collections.sort(itsRowDataVec, itsRowComparator);
        itsLastSortedColIndex = aSortCol;

        if (itsFlag == 1) {
            itsFlag = 0;
            itsLastSortedColIndex = -1;
        }

        fireTableDataChanged();

        if (itsSelIndex >= 0) {
            itsSelIndex = dataVector.indexOf(itsPrevVector);
        }
    }

    /**
     * Re-applies the comparator's stored columns to the rows; when no column was ever set, shown
     * by -1, it sorts on SEQNO_COLUMN_INDEX.
     */
    public void sortInPrevSortOrder() {
        if (itsRowComparator.getNewColIndex() != -1) {
            itsRowComparator.initComparator(itsRowComparator.getNewColIndex(), itsRowComparator.getLastColIndex(), itsRowDataVec, 2);
            Collections.sort(itsRowDataVec, itsRowComparator);
        } else {
            itsRowComparator.initComparator(GUIConstants.SEQNO_COLUMN_INDEX, itsRowComparator.getLastColIndex(), itsRowDataVec, 2);
            Collections.sort(itsRowDataVec, itsRowComparator);
        }
        fireTableDataChanged();
    }

    /**
     * Builds a new comparator on each call, leaving itsRowComparator and itsFlag untouched; with
     * aKeepOldSortOrder true, the last sorted column also stays as it was.
     */
    public void sort(int aSortCol, boolean aKeepOldSortOrder) {
        RowComparator rowComparator = new RowComparator(aSortCol, itsLastSortedColIndex);
        Collections.sort(itsRowDataVec, rowComparator);

        if (!aKeepOldSortOrder) {
            itsLastSortedColIndex = aSortCol;
        }
        fireTableDataChanged();
    }

    /**
     * Clears the pressed look of the header once a click ends.
     */
    public void mouseRelease() {
        itsHeaderRenderer.setPressedColumn(-1);
        itsTableHeader.repaint();
    }

    public void selectLastSelRow() {
        // With no saved selection, the first row is selected instead.
        if (itsTableHeader.getTable().getRowCount() > 0) {
            if (itsSelIndex >= 0) {
                itsTableHeader.getTable().setRowSelectionInterval(itsSelIndex, itsSelIndex);
            } else {
                itsTableHeader.getTable().setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * Marks the column as pressed and selected in the header before sorting, then returns the same
     * index.
     */
    public int sortColumn(int aSortCol) {
        itsHeaderRenderer.setPressedColumn(aSortCol);
        itsHeaderRenderer.setSelectedColumn(aSortCol);
        itsTableHeader.repaint();
        sort(aSortCol);
        return (aSortCol);
    }

    public void setHeaderProperties(int aSortCol) {
        itsHeaderRenderer.setPressedColumn(aSortCol);
        itsHeaderRenderer.setSelectedColumn(aSortCol);
        itsTableHeader.repaint();
    }

    public void setComparator(RowComparator aRowComparator) {
        itsRowComparator = aRowComparator;
    }

    public RowComparator getRowComparator() {
        return itsRowComparator;
    }

    public Object find(String name, int index, boolean matchCase, int searchOption) {
        return findString(name, index, matchCase, searchOption);
    }

    /**
     * Returns one result row per match: the 1-based row number as text, the ACCNNO cell and the
     * DEFINITION cell. Without matchCase both sides are uppercased, and an empty search gives no
     * results. Every cell in aColumn must be a non-null String.
     */
    private Vector findString(String aString, int aColumn, boolean matchCase, int searchOption) {

        Vector ansVector = new Vector();
        if (!matchCase) {
            aString = aString.toUpperCase();
        }
        if (aString.length() == 0) {
            return ansVector;
        }

        for (int i = 0; i < getRowCount(); ++i) {
            String aStr = ((String) getValueAt(i, aColumn)).trim();
            if (!matchCase) {
                aStr = aStr.toUpperCase();
            }
            if (searchString(aString, aStr, searchOption)) {
                Vector row = new Vector();
                String name = (String) getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                String seq = (String) getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                row.add(new StringBuilder(String.valueOf(i + 1)).toString());
                row.add(name);
                row.add(seq);
                ansVector.add(row);
            }
        }
        return ansVector;
    }

    /**
     * Works like findString with matchCase false, always uppercasing both the search text and each
     * trimmed cell.
     */
    private Vector findIgnoreCase(String aString, int aColumn, int searchOption) {
        Vector ansVector = new Vector();
        String aString1 = aString.toUpperCase();
        if (aString1.length() == 0) {
            return ansVector;
        }

        for (int i = 0; i < getRowCount(); ++i) {
            String aStr = ((String) getValueAt(i, aColumn)).trim().toUpperCase();
            if (searchString(aString1, aStr, searchOption)) {
                Vector row = new Vector();
                String name = (String) getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                String seq = (String) getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                row.add(new StringBuilder(String.valueOf(i + 1)).toString());
                row.add(name);
                row.add(seq);
                ansVector.add(row);
            }
        }
        return ansVector;
    }

    /**
     * Plain case-sensitive substring match on each trimmed cell, with the same result rows as
     * findString.
     */
    private Vector findCaseSensitive(String aString, int aColumn) {
        Vector ansVector = new Vector();
        if (aString.length() == 0) {
            return ansVector;
        }

        for (int i = 0; i < getRowCount(); ++i) {
            String aStr = ((String) getValueAt(i, aColumn)).trim();

            if (aStr.indexOf(aString) > -1) {
                Vector row = new Vector();
                String name = (String) getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                String seq = (String) getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                row.add(new StringBuilder(String.valueOf(i + 1)).toString());
                row.add(name);
                row.add(seq);
                ansVector.add(row);
            }
        }
        return ansVector;
    }

    /**
     * Matches when either of the two columns in aCols contains the search text; each result holds
     * both cells and the 1-based row number as an Integer. Only the search text is uppercased, so
     * "abc" finds "XABC" but not "xabc".
     */
    public Vector find(String aString, int aCols[]) {
        Vector ansVector = new Vector();
        aString = aString.toUpperCase();
        String name = null;
        String seq = null;
        for (int i = 0; i < getRowCount(); ++i) {
            name = (String) getValueAt(i, aCols[0]);
            seq = (String) getValueAt(i, aCols[1]);
            if ((aString.length() > 0 && name.indexOf(aString) > -1) ||
                    (aString.length() > 0 && seq.indexOf(aString) > -1)) {
                Vector row = new Vector();
                row.add(name);
                row.add(seq);
                row.add(new Integer(i + 1));
                ansVector.add(row);
            }

        }
        return ansVector;
    }

    /**
     * Option 0 matches a whitespace-separated token that starts with aString, option 1 a token
     * that ends with it, and option 2 any substring of the whole line; other options give false.
     * For the line "ABC DEF" and "DE", options 0 and 2 match and option 1 does not.
     */
    private boolean searchString(final String aString, final String linestring, final int searchOption) {
        String token = "";
        int yVal = -1;
        boolean flag = false;
        final StringTokenizer st = new StringTokenizer(linestring);
        try {
            switch (searchOption) {
                case 0: {
                    while (st.hasMoreElements()) {
                        token = (String) st.nextToken();
                        flag = token.startsWith(aString);
                        if (flag) {
                            break;
                        }
                    }
                    break;
                }
                case 1: {
                    while (st.hasMoreElements()) {
                        token = (String) st.nextToken();
                        flag = token.endsWith(aString);
                        if (flag) {
                            break;
                        }
                    }
                    break;
                }
                case 2: {
                    yVal = linestring.indexOf(aString);
                    if (yVal > -1) {
                        flag = true;
                    }
                    break;
                }
            }
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public Vector getColVector() {
        return itsColVector;
    }

    /**
     * When APP_INDEX is 0, returns the number of rows before the trailing run of rows whose
     * STATUS_COL is 1: statuses 0,0,1,1,1 give 2. Those cells must hold Integers. For any other
     * APP_INDEX the full row count is returned.
     */
    public int getEnabledRowCount() {
        final int rowCount = this.getRowCount();
        if (!(PApplication.APP_INDEX == 0)) {
            return rowCount;
        }
        int n = 0;
        for (int i = rowCount - 1; i >= 0; --i) {
            if ((int) getValueAt(i, GUIConstants.STATUS_COL) != 1) {
                return rowCount - n;
            }
            ++n;
        }
        return rowCount - n;
    }

    public int getLastSortedColIndex() {
        return this.itsLastSortedColIndex;
    }

    /**
     * Rebuilds the table in group order by appending each group's rows in the key order from
     * HRMAtableSort, with a separator after every group but the last. A null or empty key list
     * leaves the table as it was.
     */
    public void sortHRMAData(int selectedSortCol) {

        if (isOligoMapSet) {
            initOligoMap();
        }

        List unqOligoList = HRMAtableSort(selectedSortCol);

        if (unqOligoList == null) {
            return;
        }

        if (!unqOligoList.isEmpty()) {
            // Clears itsRowDataVec and refills dataVector, which works only because both are the
            // same Vector; the rows survive in itsOligoInfoMap.
            deleteAllRows();

            int columnNumer = -1;
            // Separator rows carry the group key at index 11 and 0 at index 12, where initOligoMap
            // later reads the key.
            int nullValueCount = 12;
            Vector dummyRow = null;
            int rowsize = 0;
            List primerList = null;
            Vector primerRow = null;

            Object nullValuePlaceHolder = null;
            for (int j = 0; j < unqOligoList.size(); j++) {
                Integer unpOligoNoObj = (Integer) unqOligoList.get(j);

                primerList = (List) itsOligoInfoMap.get(unpOligoNoObj);

                for (int k = 0; k < primerList.size(); k++) {
                    primerRow = (Vector) primerList.get(k);
                    rowsize = primerRow.size();

                    nullValuePlaceHolder = primerRow.get(rowsize - 1);
                    int lastSelection = (Integer) nullValuePlaceHolder;
                    dataVector.add(primerRow);
                }

                dummyRow = new Vector();

                // blank separator row between oligo groups, carrying the oligo number
                if (j != (unqOligoList.size() - 1)) {

                    for (int dummyRowSize = 0; dummyRowSize < rowsize; dummyRowSize++) {

                        dummyRow.add("");

                    }
                    // These are inserts, not sets, so a separator is two cells longer than the
                    // rows around it, and the group rows need at least 11 cells or this throws.
                    dummyRow.add(nullValueCount - 1, unpOligoNoObj);
                    dummyRow.add(nullValueCount, new Integer(0));
                    dataVector.add(dummyRow);
                }

            }
        }
    }

    /**
     * Splits the current rows into groups. Rows collect until a row with an empty column 1 closes
     * the group under that row's column 11 value; the final group is stored under the last row's
     * column 11 value. For example, rows A, B, a separator with key 1, then C with key 2 give {1:
     * [A, B], 2: [C]}. A repeated key replaces the earlier group.
     */
    public void initOligoMap() {
        itsOligoInfoMap = new LinkedHashMap();

        List primerList = new ArrayList();
        int dataSize = itsRowDataVec.size();

        Vector rowData = null;
        for (int i = 0; i < dataSize; i++) {
            rowData = (Vector) itsRowDataVec.get(i);
            Integer tempObj = (Integer) rowData.get(11);

            if (rowData.get(1).equals("")) {
                itsOligoInfoMap.put(tempObj, primerList);
                primerList = new ArrayList();
            } else {
                primerList.add(rowData);
                if (i == (itsRowDataVec.size() - 1)) {
                    itsOligoInfoMap.put(tempObj, primerList);
                }
            }

        }
        isOligoMapSet = false;
    }

    /**
     * For each group, reads the mainTableColumn value of the row at position itsOligoType, then
     * orders the group keys by that value with a bubble sort that keeps equal values in table
     * order. A parse failure, a null cell or an empty column 4 returns null. A column of 0 or less
     * returns an empty list. Values 5, 2, 9 for keys 1, 2, 3 give [2, 1, 3].
     */
    public List HRMAtableSort(int mainTableColumn) {

        ArrayList refOligoSelColList = new ArrayList();
        ArrayList sortList = new ArrayList();

        Vector selectedRowData = null;
        Object unqCounter = null;
        Set unqMapSet = itsOligoInfoMap.keySet();
        Iterator unqItr = unqMapSet.iterator();

        while (unqItr.hasNext()) {
            unqCounter = unqItr.next();
            // Each group needs at least itsOligoType rows; otherwise this throws
            // IndexOutOfBoundsException, which is not caught here.
            selectedRowData = (Vector) ((List) itsOligoInfoMap.get(unqCounter)).get(itsOligoType - 1);
            double d = -1;

            if (mainTableColumn > 0) {

                try {
                    String localeSensitiveString = selectedRowData.get(mainTableColumn).toString();
                    // Column 4 goes through SequenceUtil.parseValue; the other columns must be
                    // plain Double text, for example "12.5".
                    if (mainTableColumn != 4) {
                        d = Double.parseDouble(localeSensitiveString);
                    } else {
                        if (localeSensitiveString.length() == 0) {
                            return null;
                        }
                        d = SequenceUtil.parseDoubleOrZero(localeSensitiveString);
                    }

                    refOligoSelColList.add(unqCounter);
                    sortList.add(d);
                } catch (NumberFormatException e) {
                    return null;
                } catch (NullPointerException e) {
                    return null;
                }

            }
        }

        boolean isSorted = false;
        for (int i = 0; i < sortList.size(); i++) {

            for (int j = 0; j < (sortList.size() - 1); j++) {
                int compareResult = ((Double) sortList.get(j)).compareTo((Double) sortList.get(j + 1));

                if (compareResult > 0) {
                    double refDoub = (Double) sortList.get(j + 1);
                    sortList.set(j + 1, sortList.get(j));
                    sortList.set(j, refDoub);

                    int refInt = (Integer) refOligoSelColList.get(j + 1);
                    refOligoSelColList.set(j + 1, refOligoSelColList.get(j));
                    refOligoSelColList.set(j, refInt);
                    isSorted = true;
                }

            }

        }

        // Gives descending order on the second click, but only when a swap was made, so groups
        // already in ascending order stay ascending.
        if ((itsFlag == 1) && (isSorted != false)) {
            Collections.reverse(refOligoSelColList);
        }

        return refOligoSelColList;
    }

    public static int getOligoType() {
        return itsOligoType;
    }

    /**
     * Static, so it changes the row used for sorting in every model instance.
     */
    public static void setOligoType(int aOligoType) {
        itsOligoType = aOligoType;
    }

}
