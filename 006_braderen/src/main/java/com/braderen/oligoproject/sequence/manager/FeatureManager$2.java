package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FeatureManager$2 extends AbstractAction {

	final FeatureManager featureManager;

    FeatureManager$2(FeatureManager featureManager, String s)
    {
    	this.featureManager = featureManager;
    	super(s);
    }

    /**
     * Marks the SNP row as selected, then refreshes the sequence details view so it reflects the
     * new selection.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        featureManager.selectSnpRow();
        featureManager.frame.updateViewSeqDetails();
    }
}
