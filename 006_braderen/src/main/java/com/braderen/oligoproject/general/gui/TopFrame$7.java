package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$7 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$7(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Loading from dbSNP needs activation; feature and mutation state is reset only if a
        // sequence loaded.
        if (topFrame.itsApp.isActivated()) {
            topFrame.itsSeqManager.loadDBSnp();
            if (topFrame.itsSeqManager.isSeqLoaded()) {
                topFrame.itsSeqManager.setSeqLoaded(false);
                topFrame.itsFeatureManager.addIntronInformation();
                topFrame.itsMLPAMutationManager.transformSNPToMutation();
                topFrame.itsFeatureManager.addDefaultSNPInMLPAMode();
                // Only in app modes 99, 102, 107 and 2 does the view switch to the result tab one
                // past SNP_TAB.
                if (topFrame.itsApp.getAppMode() == 99 || topFrame.itsApp.getAppMode() == 102 ||
                    topFrame.itsApp.getAppMode() == 107 || topFrame.itsApp.getAppMode() == 2)
                    topFrame.setSelectedResultTab(GUIConstants.SNP_TAB + 1);
            }
        } else
            topFrame.displayDemoMessage();
    }

}
