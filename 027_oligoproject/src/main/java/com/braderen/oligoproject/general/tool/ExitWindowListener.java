/*
 * Terminates the whole JVM with status 0 as soon as the window it is attached to starts closing.
 */
package com.braderen.oligoproject.general.tool;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitWindowListener extends WindowAdapter {
    final TestingFrame frame;

    ExitWindowListener(TestingFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(final WindowEvent event) {
        System.exit(0);
    }
}
