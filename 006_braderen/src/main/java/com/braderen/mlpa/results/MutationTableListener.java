/*
 * Writes a mutation table cell edit back to the database: the edited cell is read as a boolean
 * selection flag and entry 4 of the same row as the mutation number. Both are stored against the
 * editor's currentSeqId, after which that sequence's search status is recomputed.
 */
package com.braderen.mlpa.results;

import com.braderen.oligoproject.general.db.DataManager;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class MutationTableListener implements TableModelListener
{
    final MutationEditor owner;
    
    MutationTableListener(final MutationEditor owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void tableChanged(final TableModelEvent tableModelEvent) {
        final int firstRow = tableModelEvent.getFirstRow();
        final int column = tableModelEvent.getColumn();
        // TableModelEvent uses -1 for events spanning all columns, such as row inserts and
        // deletes; only edits of a single column are stored.
        if (column == -1) {
            return;
        }
        final TableModel source = (TableModel)tableModelEvent.getSource();
        final Object value = source.getValueAt(firstRow, column);
        final int mutationNo = (int)source.getValueAt(firstRow, 4);
        final boolean selected = (boolean)value;
        DataManager.getMutationManager().setSelected(this.owner.currentSeqId, mutationNo, selected);
        this.owner.updateSearchStatus(this.owner.currentSeqId);
    }
}
