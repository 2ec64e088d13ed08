package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that exports the sequence view through the frame's sequence manager.
 */
class TopFrame$15 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$15(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsSeqManager.export();
    }
}
