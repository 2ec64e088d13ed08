package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu or toolbar action that asks the primer manager to find primers, passing true; the false
 * variant is the sibling action.
 */
class TopFrame$10 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$10(TopFrame topFrame, String s, Icon icon) {
        this.topFrame = topFrame;
        super(s, icon);
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsPrimerManager.findPrimers(true);
    }
}
