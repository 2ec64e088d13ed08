/*
 * On Enter, disables the find pane's editor pane and clicks a newly created button that is not
 * attached to anything. Other keys fall through to the adapter's empty defaults.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

class FindPaneKeyListener extends KeyAdapter {

    final FindPane findPane;

    FindPaneKeyListener(FindPane findPane) {
        super();
        this.findPane = findPane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER) {
            findPane.itsPEditorPane.setEnabled(false);
            JButton temp = new JButton("Temp");
            temp.doClick();
            return;
        }
    }
}
