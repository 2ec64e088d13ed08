package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that deletes the selected feature through the frame's feature manager, with no selection or mode
 * check.
 */
class TopFrame$23 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$23(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsFeatureManager.delete();
    }
}
