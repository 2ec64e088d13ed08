/*
 * Table model for the search status table that passes its changes and sorts on to registered
 * dependant models. The constructor registers the model as its own listener, so every event it
 * fires reaches tableChanged. That method copies either the whole data vector, for column -1, or a
 * single cell into each dependant. sortColumn sorts this model, then resets each dependant's
 * header and data, and finally calls selectLastSelRow.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.gui.ColumnIndex;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * SearchStatusModel Table model of the search status table that passes its
 * changes and sorting on to the dependant models.
 * 
 */
public abstract class SearchStatusModel extends PDefaultTableModel implements
        TableModelListener {

    /**
     * Value 5 turns on the column shift in getColumnFrmConverter; the default 0 leaves columns
     * unchanged.
     */
    protected int itsAppMode = 0;

    /**
     * Filled by addDependantModel. The list is not checked for duplicates, so a model added twice
     * is updated twice.
     */
    protected List itsDependantModelList = new ArrayList();

    public SearchStatusModel(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        addTableModelListener(this);

    }

    public void addDependantModel(PDefaultTableModel model) {
        itsDependantModelList.add(model);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        try {
            int row = e.getFirstRow();
            int col = e.getColumn();
            int secondColumnIndex;

            for (Iterator iter = itsDependantModelList.iterator(); iter.hasNext();) {
                PDefaultTableModel model = (PDefaultTableModel) iter.next();
                // Column -1 is TableModelEvent.ALL_COLUMNS, used for whole-row or structure
                // changes, so the full data vector is handed over instead of one cell.
                if (e.getColumn() == -1) {
                    model.setModel(getDataVector());
                    continue;
                }
                // Only the event's first row is copied. The value is read from the converted
                // column but written to the event's column: in mode 5, column 4 reads column 3 and
                // writes it to column 4 of each dependant.
                secondColumnIndex = getColumnFrmConverter(col);
                model.setValueAt(getValueAt(row, secondColumnIndex), row, col);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * In mode 5, columns 3, 4 and 5 each move one to the left, so 5 becomes 4. Every other column,
     * and every other mode, passes through unchanged.
     */
    public int getColumnFrmConverter(int column) {
        int columnIndex = column;

        if (itsAppMode == 5) {
            switch (column) {
            case 3:
                columnIndex--;
                break;
            case 4:
                columnIndex--;
                break;

            case 5:
                columnIndex--;
                break;
            default:
                break;
            }
        }

        return columnIndex;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braderen.oligoproject.general.utility.PDefaultTableModel#sortColumn(int)
     */
    @Override
    public int sortColumn(int index) {
        int colId = index;
        itsHeaderRenderer.setPressedColumn(colId);
        itsHeaderRenderer.setSelectedColumn(colId);

        itsTableHeader.repaint();

        // Columns above 1 sort one data column further right, so header column 2 sorts data column
        // 3. Columns 0 and 1 sort as given.
        if (colId > 1) {
            sort(colId + 1);
        } else {
            sort(colId);
        }
        for (Iterator iter = itsDependantModelList.iterator(); iter.hasNext();) {
            PDefaultTableModel model = (PDefaultTableModel) iter.next();

            // An accession sort marks that same column in the dependant's header and calls
            // mouseRelease. Any other sort marks header column 5.
            if (colId == ColumnIndex.ACCESSION) {
                model.setHeaderProperties(colId);
                model.mouseRelease();
            } else {
                model.setHeaderProperties(5);
            }

            model.setModel(getDataVector());
        }

        // Called once, after every dependant holds the sorted data vector.
        selectLastSelRow();

        return colId;
    }
}
