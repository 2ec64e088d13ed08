/*
 * Paints a button's border only while the mouse is over it, giving the chooser's home button a
 * rollover look; each event source is cast to JButton.
 */
package com.braderen.oligoproject.general.gui.fileChooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class HomeButtonMouseListener extends MouseAdapter {
    final ProjectFileChooser chooser;

    HomeButtonMouseListener(ProjectFileChooser chooser) {
        this.chooser = chooser;
    }

    public void mouseEntered(MouseEvent me) {
        JButton selButton = (JButton) me.getSource();
        selButton.setBorderPainted(true);
    }

    public void mouseExited(MouseEvent me) {
        JButton selButton = (JButton) me.getSource();
        selButton.setBorderPainted(false);
    }
}
