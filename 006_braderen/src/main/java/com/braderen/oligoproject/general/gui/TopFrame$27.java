/*
 * Menu action that calls the frame's showRConditionDlg directly, with no activation, project or
 * selection check made before it.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$27 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$27(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.showRConditionDlg();
    }
}
