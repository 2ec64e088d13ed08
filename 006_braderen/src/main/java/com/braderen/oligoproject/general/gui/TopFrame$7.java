package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$7 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$7(TopFrame topFrame, String s, Icon icon) {
        this.topFrame = topFrame;
        super(s, icon);
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Opening an alignment needs activation; feature and mutation state is reset only if a
        // sequence loaded.
        if (topFrame.itsApp.isActivated()) {
            topFrame.itsSeqManager.openAlignment();
            if (topFrame.itsSeqManager.hasSequence()) {
                topFrame.itsSeqManager.setModified(false);
                topFrame.itsFeatureManager.resetFeatures();
                topFrame.itsMLPAMutationManager.resetMutations();
                topFrame.itsFeatureManager.refreshFeatureView();
                // Only in app modes 99, 102, 107 and 2 does the view switch to the result tab one
                // past resultTabOffset.
                if (topFrame.itsApp.getAppMode() == 99 || topFrame.itsApp.getAppMode() == 102 ||
                    topFrame.itsApp.getAppMode() == 107 || topFrame.itsApp.getAppMode() == 2)
                    topFrame.setSelectedResultTab(GUIConstants.resultTabOffset + 1);
            }
        } else
            topFrame.displayDemoMessage();
    }

}
