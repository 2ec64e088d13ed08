package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that opens the sequence properties view through the frame's sequence manager.
 */
class TopFrame$15 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$15(TopFrame topFrame, String s, Icon icon) {
        this.topFrame = topFrame;
        super(s, icon);
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsSeqManager.showSequenceProperties();
    }
}
