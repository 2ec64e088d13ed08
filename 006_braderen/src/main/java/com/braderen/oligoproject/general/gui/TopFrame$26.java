package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that starts the advanced BLAST search through the frame's BLAST manager, without any checks.
 */
class TopFrame$26 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$26(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsBlastManager.search();
    }
}
