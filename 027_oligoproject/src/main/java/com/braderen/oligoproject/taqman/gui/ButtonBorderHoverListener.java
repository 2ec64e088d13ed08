/*
 * Shows a button's border only while the mouse pointer is over it: entering turns border painting
 * on and leaving turns it off.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonBorderHoverListener extends MouseAdapter {

    final JunctionTaqManSearchDlg dialog;

    /**
     * The button whose border is toggled; it is fixed at construction, so one listener serves one
     * button.
     */
    private final JButton button;

    ButtonBorderHoverListener(JunctionTaqManSearchDlg dialog, JButton btn) {
        this.dialog = dialog;
        button = btn;
    }

    public void mouseEntered(MouseEvent e) {
        button.setBorderPainted(true);
        super.mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        button.setBorderPainted(false);
        super.mouseEntered(e);
    }
}
