package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that opens the BLAST settings through the frame's BLAST manager, without any checks.
 */
class TopFrame$26 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$26(TopFrame topFrame, String s, Icon icon) {
        this.topFrame = topFrame;
        super(s, icon);
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsBlastManager.showBlastSettings();
    }
}
