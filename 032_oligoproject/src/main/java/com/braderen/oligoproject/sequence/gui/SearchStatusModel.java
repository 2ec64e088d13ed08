/*
 * A table model that copies its own changes into a list of dependent PDefaultTableModels. It
 * listens to itself, so every event it fires is replayed onto each dependent. An event covering
 * all columns (-1) replaces the dependent's data with this model's data vector. A single-cell
 * event copies one value, reading from the column chosen by getColumnFrmConverter. Sorting
 * likewise pushes the sorted data and header settings to every dependent, then restores the last
 * selected row.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public abstract class SearchStatusModel extends PDefaultTableModel implements TableModelListener {

    protected int itsAppMode = 0;
    protected List itsDependantModelList = new ArrayList();

    public SearchStatusModel(Vector vector, Vector vector1) {
        super(vector, vector1);
        // Registering itself as a listener is what drives the forwarding in tableChanged.
        addTableModelListener(this);
    }

    public void addDependantModel(PDefaultTableModel afmodel) {
        itsDependantModelList.add(afmodel);
    }

    @Override
    public void tableChanged(TableModelEvent tme) {
        try {
            int row = tme.getFirstRow();
            int column = tme.getColumn();
            // The try covers the whole loop, so an exception from one dependent is printed and the
            // remaining dependents are not updated.
            Iterator iter = itsDependantModelList.iterator();
            while (iter.hasNext()) {
                PDefaultTableModel depModel = (PDefaultTableModel) iter.next();
                if (tme.getColumn() == -1) {
                    depModel.setModel(this.getDataVector());
                } else {
                    // Only the event's first row is copied, and the value is written to the same
                    // row and column in the dependent.
                    depModel.setValueAt(this.getValueAt(row, getColumnFrmConverter(column)), row, column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * In app mode 5, columns 3, 4 and 5 map to one lower: for example, 4 becomes 3, while 2 and 6
     * are unchanged. In any other mode the index is returned as is.
     */
    public int getColumnFrmConverter(int index) {
        if (itsAppMode == 5) {
            switch (index) {
                case 3:
                    return index - 1;
                case 4:
                    return index - 1;
                case 5:
                    return index - 1;
                default:
                    return index;
            }
        } else {
            return index;
        }
    }

    @Override
    public int sortColumn(int index) {

        int scolumn = super.sortColumn(index);
        Iterator iter = itsDependantModelList.iterator();
        while (iter.hasNext()) {
            PDefaultTableModel depModel = (PDefaultTableModel) iter.next();
            // Sorting on the accession column passes that column to the dependents along with
            // mouseRelease. Sorting on any other column passes 5.
            if (scolumn == GUIConstants.ACCNNO_COLUMN_INDEX) {
                depModel.setHeaderProperties(scolumn);
                depModel.mouseRelease();
            } else {
                depModel.setHeaderProperties(5);
            }
            depModel.setModel(this.getDataVector());
        }
        // Runs after every dependent has received the sorted data.
        selectLastSelRow();
        return scolumn;
    }
}
