/*
 * Menu action that flips the frame's status bar visibility, then sets the status bar check box
 * icon to Checked.gif when the bar is now shown or Close.gif when it is hidden.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class TopFrame$16 extends AbstractAction {
    final TopFrame topFrame;

    TopFrame$16(TopFrame topFrame, String s, Icon icon) {
        super(s, icon);
        this.topFrame = topFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Visibility is flipped first, so the test below reads the new state and the icon always
        // matches what is on screen.
        topFrame.itsStatusBar.setVisible(!topFrame.itsStatusBar.isVisible());
        if (topFrame.itsStatusBar.isVisible())
            topFrame.itsStatusBarChkBox.setIcon(new ImageIcon(topFrame.itsImageLoader.getResource("images/Checked.gif")));
        else
            topFrame.itsStatusBarChkBox.setIcon(new ImageIcon(topFrame.itsImageLoader.getResource("images/Close.gif")));
    }
}
