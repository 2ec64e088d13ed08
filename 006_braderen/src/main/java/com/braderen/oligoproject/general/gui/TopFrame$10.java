package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that asks the primer manager to copy the primer sequence, passing true (sense); the false
 * variant is the sibling action.
 */
class TopFrame$10 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$10(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsPrimerManager.copyPrimerSeq(true);
    }
}
