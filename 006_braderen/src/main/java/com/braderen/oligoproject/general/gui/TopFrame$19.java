/*
 * Menu action for secondary structure that picks its target from the selected tab of the sequence
 * info tab pane.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$19 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$19(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Tab index 2 goes to the frame's showALNPrimerSecStructure; any other index, including -1
        // when no tab is selected, goes to the primer manager.
        if (topFrame.itsSeqInfoTabPane.getSelectedIndex() == 2)
            topFrame.showALNPrimerSecStructure();
        else
            topFrame.itsPrimerManager.showSecStructure();
    }
}
