/*
 * Menu action that calls the application's closeApp directly; no open project or unsaved work
 * check is made here before closing.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$9 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$9(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        topFrame.itsApp.closeApp();
    }
}
