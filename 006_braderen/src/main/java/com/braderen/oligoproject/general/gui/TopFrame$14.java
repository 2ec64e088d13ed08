package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that starts a BLAST run through the frame's BLAST manager, with no checks here.
 */
class TopFrame$14 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$14(TopFrame topFrame, String s, Icon icon) {
        this.topFrame = topFrame;
        super(s, icon);
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsBlastManager.runBlast();
    }
}
