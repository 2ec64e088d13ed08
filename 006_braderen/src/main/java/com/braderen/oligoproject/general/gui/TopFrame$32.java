/*
 * Menu action that calls the frame's findSequence directly, with no activation, project or
 * selection check made before the call.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$32 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$32(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.findSequence();
    }
}
