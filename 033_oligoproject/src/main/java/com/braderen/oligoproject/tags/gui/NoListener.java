/*
 * For the "No" command it hides and disposes the log window and sets the owner's continueResult to
 * 1.
 */
package com.braderen.oligoproject.tags.gui;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoListener implements ActionListener {
    final TagExporter owner;
    private final ViewLog log;

    NoListener(TagExporter owner, ViewLog log) {
        this.owner = owner;
        this.log = log;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Any other action command is ignored, and continueResult keeps its value.
        if (event.getActionCommand().equals("No")) {
            this.log.setVisible(false);
            this.log.dispose();
            this.owner.continueResult = 1;
        }
    }
}
