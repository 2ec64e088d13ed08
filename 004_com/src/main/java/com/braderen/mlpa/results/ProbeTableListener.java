/*
 * Writes a checkbox edit in the probe table to DatabaseHub for the panel's selected item, then has
 * the panel refresh that item's selection.
 */
package com.braderen.mlpa.results;

import com.braderen.oligoproject.general.database.DatabaseHub;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class ProbeTableListener implements TableModelListener
{
    final ProbeTablePanel panel;

    ProbeTableListener(ProbeTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
        int row = e.getFirstRow();
        int column = e.getColumn();
        // Column -1 is TableModelEvent.ALL_COLUMNS, sent for whole-row or structure changes, which
        // name no single edited cell.
        if (column == -1)
            return;
        TableModel model = (TableModel) e.getSource();
        Object value = model.getValueAt(row, column);
        // column 4 holds the position number of the row
        int posNo = (Integer) model.getValueAt(row, 4);
        // The edited value is cast to Boolean, and only the event's first row is written back.
        boolean ov = (Boolean) value;
        DatabaseHub.getInstance().setPositionSelected(panel.selectedItem, posNo, ov);
        panel.refreshSelection(panel.selectedItem);
    }
}
