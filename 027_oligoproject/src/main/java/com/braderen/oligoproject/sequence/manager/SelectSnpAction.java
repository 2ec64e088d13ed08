/*
 * Applies the selected SNP row through the feature manager, then refreshes the view panel's
 * sequence details so the refresh shows the applied row.
 */
package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectSnpAction
        extends AbstractAction {
    final SnpFeatureManager featureManager;
    SelectSnpAction(SnpFeatureManager featureManager, String actionCommand) {
        super(actionCommand);
        this.featureManager = featureManager;
    }

    public void actionPerformed(ActionEvent evt) {
        this.featureManager.applySelectedSnpRow();

        this.featureManager.viewPanel.updateViewSeqDetails();
    }
}
