/*
 * Menu action that opens a fixed NCBI Entrez address through SiteLauncher.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TopFrame$29 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$29(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Any exception from the launch is caught and only its stack trace is printed, so a
        // failure leaves the frame running with no message shown.
        try {
            SiteLauncher.displaySite("https://www.ncbi.nlm.nih.gov/Entrez/");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
