/*
 * Saves a Boolean cell edit in the probe table by sending the probe number from column 4 of the
 * edited row and the new flag to the MLPA probe module. The manager then refreshes its SNP status
 * for the same sequence.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.database.DBModuleFactory;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class FeatureEditListener implements TableModelListener
{
    final FeatureManager featureManager;

    FeatureEditListener(FeatureManager featureManager)
    {
    	this.featureManager = featureManager;
    }

    public void tableChanged(TableModelEvent tablemodelevent)
    {
        int i = tablemodelevent.getFirstRow();
        int j = tablemodelevent.getColumn();
        // -1 means the event covers whole rows rather than one cell, so there is no single value
        // to save.
        if(j == -1)
            return;
        TableModel tablemodel = (TableModel)tablemodelevent.getSource();
        Object obj = tablemodel.getValueAt(i, j);
        int k = ((Integer)tablemodel.getValueAt(i, 4)).intValue();
        boolean flag = ((Boolean)obj).booleanValue();
        DBModuleFactory.getMLPAProbeModule().updateStatus(featureManager.itsSeqNo, k, flag);
        // Runs after the database update so the SNP status is rebuilt from the saved probe state.
        featureManager.updateSnpStatus(featureManager.itsSeqNo);
    }
}
