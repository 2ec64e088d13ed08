/*
 * Each time the find window is activated, makes its OK button the root pane's default button, so
 * Enter in the window fires it.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindPaneActivateListener extends WindowAdapter {

    final FindPane findPane;

    FindPaneActivateListener(FindPane findPane) {
        super();
        this.findPane = findPane;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        findPane.getRootPane().setDefaultButton(findPane.itsOkBtn);
    }
}
