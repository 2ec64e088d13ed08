/*
 * Swing table model that keeps its rows as Vectors, fills them from JDBC result sets, sorts them
 * in place when a header is clicked, and searches a column for text. Loads and clears work on
 * itsRowDataVec and end with fireTableDataChanged. Sorting needs a header first: an addHeader,
 * addHeaderListener or initHeaders call sets itsTableHeader and itsHeaderRenderer, which the sort
 * methods read. Every sort shares one RowComparator and the fields itsLastSortedColIndex and
 * itsFlag, which mark a second click on the same column. It also records the selected row, so a
 * caller can put the selection back with selectLastSelRow after sorting.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Loads, clears and sorts all act on itsRowDataVec, so it must be the same Vector that the
 * superclass reads rows from, or the table will not show the changes.
 */
public class PDefaultTableModel extends DefaultTableModel {
    /**
     * Model column indices that isCellEditable accepts; the array starts empty, so no cell is
     * editable until setEditingColumns is called.
     */
    private int[] itsEditableCols;
    /**
     * AS_OBJECT equals the mode value 0 that addToDataVector stores as raw objects; any other
     * value, such as AS_LOCALE_SENSITIVE_STRING, makes it format numbers as strings.
     */
    public static final int AS_OBJECT = 0;
    public static final int AS_LOCALE_SENSITIVE_STRING = 1;
    protected SortButtonRenderer itsHeaderRenderer;
    /**
     * Column sorted last, or -1 when no column is remembered; with itsFlag it lets a second click
     * on the same column reach the comparator as a repeat before being reset.
     */
    private int itsLastSortedColIndex;
    protected Vector itsRowDataVec;
    private Vector itsColVector;
    protected JTableHeader itsTableHeader;
    /**
     * Counts a repeat sort of the same column; every sort path resets it to 0 as soon as it
     * reaches 1, so it is always 0 between calls.
     */
    private int itsFlag;
    private RowComparator itsRowComparator;
    /**
     * Row Vector that was selected before the last sort; its index after the sort becomes
     * itsSelIndex.
     */
    private Vector itsPrevVector;
    /**
     * Row selected before the last sort, rewritten to that row's new index afterwards; -1 when no
     * row was selected or the row was not found, and then selectLastSelRow falls back to row 0.
     */
    private int itsSelIndex;

    public PDefaultTableModel() {
        this.itsEditableCols = new int[0];
        this.itsLastSortedColIndex = -1;
        this.itsColVector = null;
        this.itsFlag = 0;
        this.itsRowComparator = new RowComparator();
        this.itsSelIndex = -1;
        // Binds itsRowDataVec to the superclass's own row vector, so in-place sorts and appends
        // reorder what the table shows.
        this.itsRowDataVec = super.getDataVector();
    }

    public PDefaultTableModel(final Vector dataVector, final Vector columnIdentifiers) {
        super(dataVector, columnIdentifiers);
        this.itsEditableCols = new int[0];
        this.itsLastSortedColIndex = -1;
        this.itsColVector = null;
        this.itsFlag = 0;
        this.itsRowComparator = new RowComparator();
        this.itsSelIndex = -1;
        // Keeps the given rows and column names; the header setup methods later rebind
        // itsRowDataVec to super.getDataVector().
        this.itsRowDataVec = dataVector;
        this.itsColVector = columnIdentifiers;
    }

    public Vector getRowDataVector() {
        return this.itsRowDataVec;
    }

    public void setEditingColumns(final int[] itsEditableCols) {
        this.itsEditableCols = itsEditableCols;
    }

    /**
     * Only the column index n2 is checked and the row n is ignored, so a listed column is editable
     * in every row; the default empty array leaves every cell read-only.
     */
    public boolean isCellEditable(final int n, final int n2) {
        for (int i = 0; i < this.itsEditableCols.length; ++i) {
            if (n2 == this.itsEditableCols[i]) {
                return true;
            }
        }
        return false;
    }

    public Class getColumnClass(final int n) {
        // Reports the runtime class of row 0's value in column n, so at least one row must exist
        // and that value must be non-null; an empty model makes getValueAt(0, n) fail.
        return this.getValueAt(0, n).getClass();
    }

    public void deleteAllRows() {
        // Clears the shared row vector in place; the change event then makes the table drop every
        // row.
        this.itsRowDataVec.removeAllElements();
        this.fireTableDataChanged();
    }

    /**
     * Binds the header and a plain SortButtonRenderer but adds no mouse listener, so header clicks
     * sort nothing unless the caller wires them to sortColumn.
     */
    public void addHeader(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new SortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
    }

    /**
     * This variant, or another setup method, must run before any sort method because the sort
     * methods read itsTableHeader and itsHeaderRenderer; HeaderListener sends each click to
     * sortColumn.
     */
    public void addHeaderListener(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new SortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
        this.itsTableHeader.addMouseListener(new HeaderListener());
    }

    /**
     * Same wiring as the one-argument form, but with a HeaderUnitSortButtonRenderer.
     */
    public void addHeaderListener(final JTableHeader itsTableHeader, final int n) {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
        this.itsTableHeader.addMouseListener(new HeaderListener());
    }

    /**
     * The MLPA, PamArray, SYBRPrimer and NEAT variants differ only in the listener class; each
     * routes clicks to its own sortColumnFor method instead of sortColumn, so no app-mode column
     * shift applies.
     */
    public void addHeaderListenerForMLPA(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
        this.itsTableHeader.addMouseListener(new HeaderListenerForMLPA());
    }

    public void addHeaderListenerForPamArray(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
        this.itsTableHeader.addMouseListener(new HeaderListenerForPamArray());
    }

    public void addHeaderListenerForSYBRPrimer(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
        this.itsTableHeader.addMouseListener(new HeaderListenerForSYBRPrimer());
    }

    public void addHeaderListenerForNEAT(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
        this.itsTableHeader.addMouseListener(new HeaderListenerForNEAT());
    }

    /**
     * Picks the HeaderUnitSortButtonRenderer (title and unit headers) without binding a header or
     * a listener; the panels that call it set up their own header.
     */
    public void setHeaderRenderer() {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
    }

    public SortButtonRenderer getHeaderRenderer() {
        return this.itsHeaderRenderer;
    }

    public JTableHeader getTableHeader() {
        return this.itsTableHeader;
    }

    /**
     * Replaces all rows with the rows of the result set; n is the mode passed to addToDataVector.
     */
    public void setModel(final ResultSet set, final int n) {
        this.deleteAllRows();
        this.addToDataVector(set, n);
    }

    /**
     * Appends without clearing; when APP_INDEX is 0, the new rows go in front of the trailing
     * status-1 rows rather than at the end.
     */
    public void addRows(final ResultSet set, final int n) {
        this.addToDataVector(set, n);
    }

    /**
     * Reads every remaining row into a local batch and merges it with one addAll; if any read
     * throws, the exception is printed and nothing from this set is added, but the change event
     * still fires.
     */
    private void addToDataVector(final ResultSet set, final int n) {
        final Vector<Vector<Object>> vector = new Vector<Vector<Object>>();
        try {
            final int columnCount = set.getMetaData().getColumnCount();
            int enabledRowCount = 0;
            // Counted before reading, so the insert position reflects only the rows that existed
            // before this batch.
            if (PApplication.APP_INDEX == 0) {
                enabledRowCount = this.getEnabledRowCount();
            }
            if (n == 0) {
                while (set.next()) {
                    final Vector<Object> e = new Vector<Object>();
                    for (int i = 1; i <= columnCount; ++i) {
                        e.add(set.getObject(i));
                    }
                    vector.add(e);
                }
                if (PApplication.APP_INDEX == 0) {
                    // The batch is inserted at the enabled-row count to keep trailing status-1
                    // rows last; for example, with 5 rows whose last two have status 1, the index
                    // is 3 and the new rows start there.
                    this.itsRowDataVec.addAll(enabledRowCount, vector);
                }
                else {
                    this.itsRowDataVec.addAll(vector);
                }
            }
            else {
                while (set.next()) {
                    final Vector<Object> e2 = new Vector<Object>();
                    for (int j = 1; j <= columnCount; ++j) {
                        final Object value = set.getObject(j);
                        // Non-numbers are kept as they are; Double and Float go through the
                        // SequenceUtil formatters, and any other Number is cast to Integer for
                        // formatInt, so a Long would throw and the whole batch would be dropped.
                        if (!(value instanceof Number)) {
                            e2.add(value);
                        }
                        else if (value instanceof Double) {
                            e2.add(SequenceUtil.formatDouble((double)value));
                        }
                        else if (value instanceof Float) {
                            e2.add(SequenceUtil.formatFloat((float)value));
                        }
                        else {
                            e2.add(SequenceUtil.formatInt((int)value));
                        }
                    }
                    vector.add(e2);
                }
                if (PApplication.APP_INDEX == 0) {
                    this.itsRowDataVec.addAll(enabledRowCount, vector);
                }
                else {
                    this.itsRowDataVec.addAll(vector);
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        this.fireTableDataChanged();
    }

    /**
     * Clears, then appends the given rows; each element of c must be a row Vector, since
     * DefaultTableModel reads rows that way. Two change events fire, one from deleteAllRows and
     * one here.
     */
    public void setModel(final Vector c) {
        this.deleteAllRows();
        this.itsRowDataVec.addAll(c);
        this.fireTableDataChanged();
    }

    /**
     * Sorts the rows in place by column n through the shared RowComparator and records the
     * selected row; app modes 9 and 7 use sortOnMainSeqs instead.
     */
    public void sort(int n) {
        if (PApplication.itsSeqModule.getAppMode() != 9 && PApplication.itsSeqModule.getAppMode() != 7) {
            // Shift the column index for certain app modes
            if (PApplication.itsSeqModule.getAppMode() == 5 && n > 1 && n < 6) {
                // In mode 5, view columns 2 to 5 become 3 to 6; for example, a click on column 3
                // sorts by column 4, while columns 0, 1 and 6 onward stay as they are.
                ++n;
            }
            // Modes 99, 102 and 107 shift only columns 2 to 4, which become 3 to 5.
            if (PApplication.itsSeqModule.getAppMode() == 99 && n > 1 && n < 5) {
                ++n;
            }
            if (PApplication.itsSeqModule.getAppMode() == 102 && n > 1 && n < 5) {
                ++n;
            }
            if (PApplication.itsSeqModule.getAppMode() == 107 && n > 1 && n < 5) {
                ++n;
            }
            // The selected row's Vector is taken before sorting because the sort moves it; the
            // full-data-changed event clears the JTable selection, so the caller restores it with
            // selectLastSelRow.
            this.itsSelIndex = this.itsTableHeader.getTable().getSelectedRow();
            if (this.itsSelIndex >= 0) {
                this.itsPrevVector = (Vector)super.getDataVector().get(this.itsSelIndex);
            }
            this.itsRowComparator.setNewColIndex(n);
            this.itsRowComparator.setLastColIndex(this.itsLastSortedColIndex);
            // For example, with last at -1, clicking column 3 sorts with last -1 and stores 3.
            // Clicking 3 again passes last 3 to the comparator and raises itsFlag to 1, and the
            // reset below sets last back to -1, so a third click behaves like the first.
            if (this.itsLastSortedColIndex == n) {
                ++this.itsFlag;
            }
            Collections.sort(this.itsRowDataVec, this.itsRowComparator);
            this.itsLastSortedColIndex = n;
            // Sorting the same column again resets the last sorted column
            if (this.itsFlag == 1) {
                this.itsFlag = 0;
                this.itsLastSortedColIndex = -1;
            }
            this.fireTableDataChanged();
            if (this.itsSelIndex >= 0) {
                // Vector.indexOf compares rows element by element, so it picks the first row equal
                // to the old one, or -1 if there is none.
                this.itsSelIndex = super.getDataVector().indexOf(this.itsPrevVector);
            }
        }
        else {
            this.sortOnMainSeqs(n);
        }
    }

    /**
     * Same capture, sort and restore steps as sort, but the comparator is set up through
     * initComparator with the row data and the constant 2, and no column shift applies.
     */
    public void sortOnMainSeqs(final int n) {
        this.itsSelIndex = this.itsTableHeader.getTable().getSelectedRow();
        if (this.itsSelIndex >= 0) {
            this.itsPrevVector = (Vector)super.getDataVector().get(this.itsSelIndex);
        }
        this.itsRowComparator.initComparator(n, this.itsLastSortedColIndex, this.itsRowDataVec, 2);
        if (this.itsLastSortedColIndex == n) {
            ++this.itsFlag;
        }
        Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        this.itsLastSortedColIndex = n;
        if (this.itsFlag == 1) {
            this.itsFlag = 0;
            this.itsLastSortedColIndex = -1;
        }
        this.fireTableDataChanged();
        if (this.itsSelIndex >= 0) {
            this.itsSelIndex = super.getDataVector().indexOf(this.itsPrevVector);
        }
    }

    public void sortInPrevSortOrder() {
        // Repeats the comparator's stored column and last-column setting on the current rows;
        // itsLastSortedColIndex, itsFlag and the selection are left untouched. A stored column of
        // -1 falls back to the sequence-number column.
        if (this.itsRowComparator.getNewColIndex() != -1) {
            this.itsRowComparator.initComparator(this.itsRowComparator.getNewColIndex(), this.itsRowComparator.getLastColIndex(), this.itsRowDataVec, 2);
            Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        }
        else {
            this.itsRowComparator.initComparator(GUIConstants.SEQNO_COLUMN_INDEX, this.itsRowComparator.getLastColIndex(), this.itsRowDataVec, 2);
            Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        }
        this.fireTableDataChanged();
    }

    /**
     * One-off sort with a new comparator that does not replace itsRowComparator; b true leaves
     * itsLastSortedColIndex unchanged, so this sort does not count toward the repeat check of the
     * next header click.
     */
    public void sort(final int lastColIndex, final boolean b) {
        Collections.sort(this.itsRowDataVec, new RowComparator(lastColIndex, this.itsLastSortedColIndex));
        if (!b) {
            this.itsLastSortedColIndex = lastColIndex;
        }
        this.fireTableDataChanged();
    }

    /**
     * Marks the column as pressed and selected in the renderer and repaints, then runs the same
     * capture, sort, repeat-flag and restore steps as sort without the app-mode shift; returns the
     * column it was given.
     */
    public int sortColumnForMLPA(final int lastSortedColIndex) {
        this.itsHeaderRenderer.setPressedColumn(lastSortedColIndex);
        this.itsHeaderRenderer.setSelectedColumn(lastSortedColIndex);
        this.itsTableHeader.repaint();
        this.itsSelIndex = this.itsTableHeader.getTable().getSelectedRow();
        if (this.itsSelIndex >= 0) {
            this.itsPrevVector = (Vector)super.getDataVector().get(this.itsSelIndex);
        }
        this.itsRowComparator.setNewColIndex(lastSortedColIndex);
        this.itsRowComparator.setLastColIndex(this.itsLastSortedColIndex);
        if (this.itsLastSortedColIndex == lastSortedColIndex) {
            ++this.itsFlag;
        }
        Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        this.itsLastSortedColIndex = lastSortedColIndex;
        if (this.itsFlag == 1) {
            this.itsFlag = 0;
            this.itsLastSortedColIndex = -1;
        }
        this.fireTableDataChanged();
        if (this.itsSelIndex >= 0) {
            this.itsSelIndex = super.getDataVector().indexOf(this.itsPrevVector);
        }
        return lastSortedColIndex;
    }

    /**
     * Same steps as sortColumnForMLPA; the four sortColumnFor methods share one sequence, so a
     * change to one must be made in all four.
     */
    public int sortColumnForPamArray(final int lastSortedColIndex) {
        this.itsHeaderRenderer.setPressedColumn(lastSortedColIndex);
        this.itsHeaderRenderer.setSelectedColumn(lastSortedColIndex);
        this.itsTableHeader.repaint();
        this.itsSelIndex = this.itsTableHeader.getTable().getSelectedRow();
        if (this.itsSelIndex >= 0) {
            this.itsPrevVector = (Vector)super.getDataVector().get(this.itsSelIndex);
        }
        this.itsRowComparator.setNewColIndex(lastSortedColIndex);
        this.itsRowComparator.setLastColIndex(this.itsLastSortedColIndex);
        if (this.itsLastSortedColIndex == lastSortedColIndex) {
            ++this.itsFlag;
        }
        Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        this.itsLastSortedColIndex = lastSortedColIndex;
        if (this.itsFlag == 1) {
            this.itsFlag = 0;
            this.itsLastSortedColIndex = -1;
        }
        this.fireTableDataChanged();
        if (this.itsSelIndex >= 0) {
            this.itsSelIndex = super.getDataVector().indexOf(this.itsPrevVector);
        }
        return lastSortedColIndex;
    }

    /**
     * Same sequence as sortColumnForMLPA, reached through HeaderListenerForSYBRPrimer.
     */
    public int sortColumnForSYBRPrimer(final int lastSortedColIndex) {
        this.itsHeaderRenderer.setPressedColumn(lastSortedColIndex);
        this.itsHeaderRenderer.setSelectedColumn(lastSortedColIndex);
        this.itsTableHeader.repaint();
        this.itsSelIndex = this.itsTableHeader.getTable().getSelectedRow();
        if (this.itsSelIndex >= 0) {
            this.itsPrevVector = (Vector)super.getDataVector().get(this.itsSelIndex);
        }
        this.itsRowComparator.setNewColIndex(lastSortedColIndex);
        this.itsRowComparator.setLastColIndex(this.itsLastSortedColIndex);
        if (this.itsLastSortedColIndex == lastSortedColIndex) {
            ++this.itsFlag;
        }
        Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        this.itsLastSortedColIndex = lastSortedColIndex;
        if (this.itsFlag == 1) {
            this.itsFlag = 0;
            this.itsLastSortedColIndex = -1;
        }
        this.fireTableDataChanged();
        if (this.itsSelIndex >= 0) {
            this.itsSelIndex = super.getDataVector().indexOf(this.itsPrevVector);
        }
        return lastSortedColIndex;
    }

    /**
     * Same sequence as sortColumnForMLPA, reached through HeaderListenerForNEAT.
     */
    public int sortColumnForNEAT(final int lastSortedColIndex) {
        this.itsHeaderRenderer.setPressedColumn(lastSortedColIndex);
        this.itsHeaderRenderer.setSelectedColumn(lastSortedColIndex);
        this.itsTableHeader.repaint();
        this.itsSelIndex = this.itsTableHeader.getTable().getSelectedRow();
        if (this.itsSelIndex >= 0) {
            this.itsPrevVector = (Vector)super.getDataVector().get(this.itsSelIndex);
        }
        this.itsRowComparator.setNewColIndex(lastSortedColIndex);
        this.itsRowComparator.setLastColIndex(this.itsLastSortedColIndex);
        if (this.itsLastSortedColIndex == lastSortedColIndex) {
            ++this.itsFlag;
        }
        Collections.sort(this.itsRowDataVec, this.itsRowComparator);
        this.itsLastSortedColIndex = lastSortedColIndex;
        if (this.itsFlag == 1) {
            this.itsFlag = 0;
            this.itsLastSortedColIndex = -1;
        }
        this.fireTableDataChanged();
        if (this.itsSelIndex >= 0) {
            this.itsSelIndex = super.getDataVector().indexOf(this.itsPrevVector);
        }
        return lastSortedColIndex;
    }

    /**
     * Clears only the pressed column (-1) on mouse release; the selected column set by the click
     * stays marked.
     */
    public void mouseRelease() {
        this.itsHeaderRenderer.setPressedColumn(-1);
        this.itsTableHeader.repaint();
    }

    /**
     * Reselects the row recorded by the last sort, or row 0 when none was recorded or it was not
     * found; an empty table gets no selection.
     */
    public void selectLastSelRow() {
        if (this.itsTableHeader.getTable().getRowCount() > 0) {
            if (this.itsSelIndex >= 0) {
                this.itsTableHeader.getTable().setRowSelectionInterval(this.itsSelIndex, this.itsSelIndex);
            }
            else {
                this.itsTableHeader.getTable().setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * Header-click path for HeaderListener: updates the renderer and repaints, then sort(n) may
     * shift n by app mode, while the return value is the unshifted n.
     */
    public int sortColumn(final int n) {
        this.itsHeaderRenderer.setPressedColumn(n);
        this.itsHeaderRenderer.setSelectedColumn(n);
        this.itsTableHeader.repaint();
        this.sort(n);
        return n;
    }

    /**
     * Marks a column as pressed and selected and repaints, without sorting any rows.
     */
    public void setHeaderProperties(final int pressedColumn) {
        this.itsHeaderRenderer.setPressedColumn(pressedColumn);
        this.itsHeaderRenderer.setSelectedColumn(pressedColumn);
        this.itsTableHeader.repaint();
    }

    /**
     * Replacing the comparator also replaces the stored column indices that sortInPrevSortOrder
     * reads.
     */
    public void setComparator(final RowComparator itsRowComparator) {
        this.itsRowComparator = itsRowComparator;
    }

    public RowComparator getRowComparator() {
        return this.itsRowComparator;
    }

    /**
     * b true searches case-sensitively, and false uppercases both sides; n is the column searched
     * and n2 the match mode used by searchString. Each result row holds the 1-based row number as
     * a string, the accession-column value and the definition-column value.
     */
    public Object find(final String s, final int n, final boolean b, final int n2) {
        return this.findString(s, n, b, n2);
    }

    private Vector findString(String s, final int n, final boolean b, final int n2) {
        final Vector<Vector<String>> vector = new Vector<Vector<String>>();
        if (!b) {
            s = s.toUpperCase();
        }
        // An empty query returns no matches instead of matching every row.
        if (s.length() == 0) {
            return vector;
        }
        for (int i = 0; i < this.getRowCount(); ++i) {
            // Cells in column n and in the accession and definition columns are cast to String, so
            // those columns must hold Strings.
            String s2 = ((String)this.getValueAt(i, n)).trim();
            if (!b) {
                s2 = s2.toUpperCase();
            }
            if (this.searchString(s, s2, n2)) {
                final Vector<String> e = new Vector<String>();
                final String s3 = (String)this.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                final String s4 = (String)this.getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                // The row number is stored 1-based, so row index 0 is reported as "1".
                e.add(new StringBuilder(String.valueOf(i + 1)).toString());
                e.add(s3);
                e.add(s4);
                vector.add(e);
            }
        }
        return vector;
    }

    /**
     * Gives the same result as findString with b false.
     */
    private Vector findIgnoreCase(final String s, final int n, final int n2) {
        final Vector<Vector<String>> vector = new Vector<Vector<String>>();
        final String upperCase = s.toUpperCase();
        if (upperCase.length() == 0) {
            return vector;
        }
        for (int i = 0; i < this.getRowCount(); ++i) {
            if (this.searchString(upperCase, ((String)this.getValueAt(i, n)).trim().toUpperCase(), n2)) {
                final Vector<String> e = new Vector<String>();
                final String s2 = (String)this.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                final String s3 = (String)this.getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                e.add(new StringBuilder(String.valueOf(i + 1)).toString());
                e.add(s2);
                e.add(s3);
                vector.add(e);
            }
        }
        return vector;
    }

    /**
     * Case-sensitive substring search, the same test as searchString mode 2 but without
     * uppercasing.
     */
    private Vector findCaseSensitive(final String anObject, final int n) {
        final Vector<Vector<String>> vector = new Vector<Vector<String>>();
        if (anObject.length() == 0) {
            return vector;
        }
        for (int i = 0; i < this.getRowCount(); ++i) {
            if (((String)this.getValueAt(i, n)).trim().indexOf(anObject) > -1) {
                final Vector<String> e = new Vector<String>();
                final String s = (String)this.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                final String s2 = (String)this.getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX);
                e.add(new StringBuilder(String.valueOf(i + 1)).toString());
                e.add(s);
                e.add(s2);
                vector.add(e);
            }
        }
        return vector;
    }

    /**
     * Searches the columns array[0] and array[1]. Only the query is uppercased, so a cell matches
     * only when its text contains the uppercased query; for example, "abc" matches "xABCx" but not
     * "xabcx". Each match holds both cell values and the 1-based row number as an Integer, and an
     * empty query matches nothing.
     */
    public Vector find(final String s, final int[] array) {
        final Vector<Vector<Object>> vector = new Vector<Vector<Object>>();
        final String upperCase = s.toUpperCase();
        for (int i = 0; i < this.getRowCount(); ++i) {
            final String s2 = (String)this.getValueAt(i, array[0]);
            final String s3 = (String)this.getValueAt(i, array[1]);
            if ((upperCase.length() > 0 && s2.indexOf(upperCase) > -1) || (upperCase.length() > 0 && s3.indexOf(upperCase) > -1)) {
                final Vector<Object> e = new Vector<Object>();
                e.add(s2);
                e.add(s3);
                e.add(new Integer(i + 1));
                vector.add(e);
            }
        }
        return vector;
    }

    /**
     * Mode 0 is true when any whitespace-separated token of s2 starts with s, mode 1 when any
     * token ends with s, and mode 2 when s occurs anywhere in s2, spaces included; other modes
     * give false. For example, with "ALPHA BETA", "BE" matches in mode 0, "TA" in mode 1 and "A B"
     * only in mode 2.
     */
    private boolean searchString(final String s, final String s2, final int n) {
        String nextToken = "";
        int startIndex = -1;
        boolean b = false;
        final StringTokenizer stringTokenizer = new StringTokenizer(s2);
        try {
            switch (n) {
                case 0: {
                    // hasMoreElements is checked before each nextToken; a blank s2 yields no
                    // tokens, so the result is false.
                    while (stringTokenizer.hasMoreElements()) {
                        nextToken = stringTokenizer.nextToken();
                        b = nextToken.startsWith(s);
                        if (b) {
                            break;
                        }
                    }
                    break;
                }
                case 1: {
                    while (stringTokenizer.hasMoreElements()) {
                        nextToken = stringTokenizer.nextToken();
                        b = nextToken.endsWith(s);
                        if (b) {
                            break;
                        }
                    }
                    break;
                }
                case 2: {
                    startIndex = s2.indexOf(s);
                    if (startIndex > -1) {
                        b = true;
                        break;
                    }
                    break;
                }
            }
        }
        catch (NoSuchElementException ex) {
            ex.printStackTrace();
        }
        return b;
    }

    public Vector getColVector() {
        return this.itsColVector;
    }

    /**
     * Returns the row count minus the run of trailing rows whose status is 1, and the scan stops
     * at the first other status from the bottom. For example, statuses 0,1,0,1,1 give 5 - 2 = 3,
     * and the middle 1 is not counted. Status values are cast to int, so that column must hold
     * Integers, and when APP_INDEX is not 0 every row counts.
     */
    public int getEnabledRowCount() {
        final int rowCount = this.getRowCount();
        if (PApplication.APP_INDEX != 0) {
            return rowCount;
        }
        int n = 0;
        for (int i = rowCount - 1; i >= 0; --i) {
            if ((int)this.getValueAt(i, GUIConstants.SEQSTATUS_COLUMN_INDEX) != 1) {
                break;
            }
            ++n;
        }
        return rowCount - n;
    }

    public int getLastSortedColIndex() {
        return this.itsLastSortedColIndex;
    }

    /**
     * Same as addHeader but with the HeaderUnitSortButtonRenderer; no listener is attached.
     */
    public void initHeaders(final JTableHeader itsTableHeader) {
        this.itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
        this.itsTableHeader = itsTableHeader;
        this.itsRowDataVec = super.getDataVector();
    }

    /**
     * Sorts on click through sortColumn, which applies the app-mode shift, and clears the pressed
     * state on release. The view column index from columnAtPoint is used directly as the sort
     * column and is -1 when the point lies past the last column.
     */
    private class HeaderListener extends MouseAdapter
    {
        public void mouseClicked(final MouseEvent mouseEvent) {
            final int columnAtPoint = PDefaultTableModel.this.itsTableHeader.columnAtPoint(mouseEvent.getPoint());
            PDefaultTableModel.this.sortColumn(columnAtPoint);
        }

        public void mouseReleased(final MouseEvent mouseEvent) {
            PDefaultTableModel.this.mouseRelease();
        }
    }

    /**
     * Routes clicks to sortColumnForMLPA, with release handled as in HeaderListener.
     */
    private class HeaderListenerForMLPA extends MouseAdapter
    {
        public void mouseClicked(final MouseEvent mouseEvent) {
            final int columnAtPoint = PDefaultTableModel.this.itsTableHeader.columnAtPoint(mouseEvent.getPoint());
            PDefaultTableModel.this.sortColumnForMLPA(columnAtPoint);
        }

        public void mouseReleased(final MouseEvent mouseEvent) {
            PDefaultTableModel.this.mouseRelease();
        }
    }

    /**
     * Routes clicks to sortColumnForPamArray, with release handled as in HeaderListener.
     */
    private class HeaderListenerForPamArray extends MouseAdapter
    {
        public void mouseClicked(final MouseEvent mouseEvent) {
            final int columnAtPoint = PDefaultTableModel.this.itsTableHeader.columnAtPoint(mouseEvent.getPoint());
            PDefaultTableModel.this.sortColumnForPamArray(columnAtPoint);
        }

        public void mouseReleased(final MouseEvent mouseEvent) {
            PDefaultTableModel.this.mouseRelease();
        }
    }

    /**
     * Routes clicks to sortColumnForSYBRPrimer, with release handled as in HeaderListener.
     */
    private class HeaderListenerForSYBRPrimer extends MouseAdapter
    {
        public void mouseClicked(final MouseEvent mouseEvent) {
            final int columnAtPoint = PDefaultTableModel.this.itsTableHeader.columnAtPoint(mouseEvent.getPoint());
            PDefaultTableModel.this.sortColumnForSYBRPrimer(columnAtPoint);
        }

        public void mouseReleased(final MouseEvent mouseEvent) {
            PDefaultTableModel.this.mouseRelease();
        }
    }

    /**
     * Routes clicks to sortColumnForNEAT, with release handled as in HeaderListener.
     */
    private class HeaderListenerForNEAT extends MouseAdapter
    {
        public void mouseClicked(final MouseEvent mouseEvent) {
            final int columnAtPoint = PDefaultTableModel.this.itsTableHeader.columnAtPoint(mouseEvent.getPoint());
            PDefaultTableModel.this.sortColumnForNEAT(columnAtPoint);
        }

        public void mouseReleased(final MouseEvent mouseEvent) {
            PDefaultTableModel.this.mouseRelease();
        }
    }
}
