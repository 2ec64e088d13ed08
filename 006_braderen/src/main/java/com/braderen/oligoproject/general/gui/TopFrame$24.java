package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that searches primers through the frame's primer manager, with no precondition checked
 * here.
 */
class TopFrame$24 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$24(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsPrimerManager.search();
    }
}
