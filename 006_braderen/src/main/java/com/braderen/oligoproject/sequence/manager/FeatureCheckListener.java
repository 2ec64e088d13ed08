/*
 * Writes a checkbox edit in the combination table back to the database. The edited row's
 * combination number comes from the manager's itsCombRowVector, and it goes to the exon
 * combination module with the new Boolean cell value and the current sequence number.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class FeatureCheckListener implements TableModelListener
{
    final FeatureManager featureManager;

    FeatureCheckListener(FeatureManager featureManager)
    {
    	this.featureManager = featureManager;
    }

    public void tableChanged(TableModelEvent tablemodelevent)
    {
        int i = tablemodelevent.getFirstRow();
        int j = tablemodelevent.getColumn();
        // Column -1 marks a whole-row or structural change rather than a single cell edit, so
        // nothing is written.
        if(j == -1)
            return;
        // Column 3 of the backing combination row holds the combination number; the visible table
        // row index must line up with itsCombRowVector.
        int k = ((Integer)((Vector) featureManager.itsCombRowVector.get(i)).get(3)).intValue();
        // The edited cell must hold a Boolean; any other type throws ClassCastException here.
        boolean flag = ((Boolean)((TableModel)tablemodelevent.getSource()).getValueAt(i, j)).booleanValue();
        DBModuleFactory.getExonCombinationModule().updateStatus(featureManager.itsSeqNo, k, flag);
    }
}
