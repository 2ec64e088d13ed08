/*
 * Clears the selected SNP row through the feature manager, then refreshes the view panel's
 * sequence details so they show the cleared selection.
 */
package com.braderen.oligoproject.sequence.manager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UnselectSnpAction
        extends AbstractAction {
    final SnpFeatureManager featureManager;
    UnselectSnpAction(SnpFeatureManager featureManager, String actionCommand) {
        super(actionCommand);
        this.featureManager = featureManager;
    }

    public void actionPerformed(ActionEvent evt) {
        this.featureManager.unselectSnpRow();

        this.featureManager.viewPanel.updateViewSeqDetails();
    }
}
