package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

class FeatureManager$5 extends PDefaultTableModel {

	final FeatureManager featureManager;

    FeatureManager$5(FeatureManager featureManager, Vector vector, Vector columnNames)
    {
    	this.featureManager = featureManager;
    	super(vector, columnNames);
    }

    /**
     * Column 0 is editable only when column 3 of the row is non-empty; rows with an empty column 3
     * cannot be checked.
     */
    public boolean isCellEditable(int i, int j)
    {
        if(j == 0 && !featureManager.snpTableModel.getValueAt(i, 3).toString().equals(""))
            return true;
        return false;
    }
}
