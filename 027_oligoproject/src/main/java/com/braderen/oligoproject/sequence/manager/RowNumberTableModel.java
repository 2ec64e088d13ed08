/*
 * Shows a 1-based row number in column 0 and shifts the stored columns one place right, so view
 * columns 1 to 3 read stored columns 0 to 2.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

class RowNumberTableModel
        extends PDefaultTableModel {
    RowNumberTableModel(SnpFeatureManager featureManager, Vector data, Vector columnNames) {
        super(data, columnNames);
        this.featureManager = featureManager;
    }

    public Object getValueAt(int row, int col) {
        Object value = null;

        switch (col)
        {
            case 0:
                // For example, row 4 shows "5"; the number comes from the row index, not from
                // stored data.
                value = new String(String.valueOf(row + 1));
                break;
            case 3:
                value = super.getValueAt(row, col - 1);
                break;
            case 2:
                value = super.getValueAt(row, col - 1);
                break;
            case 1:
                value = super.getValueAt(row, col - 1);
                break;
            // Columns above 3 read the stored column of the same index.
            default:
                value = super.getValueAt(row, col);
        }
        return value;
    }

    final SnpFeatureManager featureManager;
}
