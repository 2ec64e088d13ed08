package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Same primer copy as the action passing true, but passes false (antisense) to the primer manager.
 */
class TopFrame$11 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$11(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsPrimerManager.copyPrimerSeq(false);
    }
}
