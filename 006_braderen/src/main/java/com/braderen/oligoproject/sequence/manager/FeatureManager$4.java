package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

class FeatureManager$4 extends PDefaultTableModel {

	final FeatureManager featureManager;

    FeatureManager$4(FeatureManager featureManager, Vector vector, Vector columnNames)
    {
    	this.featureManager = featureManager;
    	super(vector, columnNames);
    }

    /**
     * Only column 0, the check box column, can be edited; every other cell stays read-only.
     */
    public boolean isCellEditable(int i, int j)
    {
        if(j == 0)
            return true;
        return false;
    }

}
