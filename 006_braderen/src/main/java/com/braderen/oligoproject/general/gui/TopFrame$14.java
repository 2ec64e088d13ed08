package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that exports the BLAST result through the frame's BLAST manager, with no checks here.
 */
class TopFrame$14 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$14(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsBlastManager.export();
    }
}
