/*
 * Calls the dialog's updateCounts on every key event, whether typed, pressed or released, so one
 * ordinary keystroke calls it three times.
 */
package com.braderen.oligoproject.general.tool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class WordCountKeyListener implements KeyListener {
    final TestingFrame.WordCountDialog dialog;

    WordCountKeyListener(TestingFrame.WordCountDialog dialog) {
        this.dialog = dialog;
    }

    public void keyTyped(KeyEvent e) {
        dialog.updateCounts();

    }

    public void keyPressed(KeyEvent e) {
        dialog.updateCounts();

    }

    public void keyReleased(KeyEvent e) {
        dialog.updateCounts();

    }
}
