/*
 * When the direction choice changes, recomputes the pane's base search index from its current
 * index. Sense takes one before it, or the text length when index is -1. Antisense takes one
 * after.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FindPaneDirectionListener implements ItemListener {

    final FindPane findPane;

    private FindPaneDirectionListener(FindPane findPane) {
        this.findPane = findPane;

    }

    @Override
    public void itemStateChanged(ItemEvent e) {

        if (findPane.itsSense.isSelected()) {

            if (findPane.index == -1) {
                findPane.baseIndex = findPane.itsPEditorPane.getText().length();
            } else {
                findPane.baseIndex = findPane.index - 1;
            }
        }
        if (findPane.itsAntiSense.isSelected()) {

            findPane.baseIndex = findPane.index + 1;
        }
    }
}
