package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$13 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$13(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Sequences are deleted first so the aligned table and feature panel redraw from the
        // updated data.
        topFrame.itsSeqManager.delete();
        topFrame.itsAlignedSubSeqPanel.getTable().updateUI();
        topFrame.updateFeaturePanel();
    }
}
