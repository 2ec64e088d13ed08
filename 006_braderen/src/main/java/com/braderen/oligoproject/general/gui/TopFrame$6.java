/*
 * Activated-only menu action that loads a local sequence through the sequence manager, then runs
 * the same intron, SNP-to-mutation and default SNP steps as the search action.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$6 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$6(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        if (topFrame.itsApp.isActivated()) {
            topFrame.itsSeqManager.loadLocalSeq();
            // These steps run only when the load set the loaded flag, which is cleared at once so
            // they run once per load.
            if (topFrame.itsSeqManager.isSeqLoaded()) {
                topFrame.itsSeqManager.setSeqLoaded(false);
                topFrame.itsFeatureManager.addIntronInformation();
                topFrame.itsMLPAMutationManager.transformSNPToMutation();
                topFrame.itsFeatureManager.addDefaultSNPInMLPAMode();
            }
        } else
            topFrame.displayDemoMessage();
    }
}
