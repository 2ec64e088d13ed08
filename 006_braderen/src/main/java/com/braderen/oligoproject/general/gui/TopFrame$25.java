package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that multiplexes primers through the frame's primer manager, with no precondition checked
 * here.
 */
class TopFrame$25 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$25(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsPrimerManager.multiplexPrimer();
    }
}
