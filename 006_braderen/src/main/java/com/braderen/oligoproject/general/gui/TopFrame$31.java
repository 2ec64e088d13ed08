/*
 * Menu action that calls the frame's launchHelp directly, with no activation or project check made
 * before the call.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$31 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$31(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.launchHelp();
    }
}
