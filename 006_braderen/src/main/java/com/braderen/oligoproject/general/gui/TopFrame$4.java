/*
 * Save-as menu action guarded by three checks in order: activation, then evaluation mode, then
 * project file verification; each failing check shows its own message instead of saving.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TopFrame$4 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$4(TopFrame topFrame, String s) {
        super(s);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        if (topFrame.itsApp.isActivated()) {
            // Application.MODE 2 refuses the save with the evaluation message even on an activated
            // copy.
            if (Application.MODE != 2) {
                if (topFrame.itsApp.isProjectFileVerified())
                    topFrame.itsProjectManager.saveAsProject();
                else
                    topFrame.displayProjectFileIncompatibleMessage();
            } else
                topFrame.displayEvalModeMessage();
        } else
            topFrame.displayDemoMessage();
    }
}
