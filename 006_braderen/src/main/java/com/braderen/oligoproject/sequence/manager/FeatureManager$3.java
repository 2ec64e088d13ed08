package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FeatureManager$3 extends AbstractAction {

	final FeatureManager featureManager;

    FeatureManager$3(FeatureManager featureManager, String s)
    {
    	this.featureManager = featureManager;
    	super(s);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Clears the SNP row selection, then refreshes the sequence details view so it reflects
        // the change.
        featureManager.unselectSnpRow();
        featureManager.frame.updateViewSeqDetails();
    }
}
