/*
 * Toggles the search dialog's split pane between collapsed and restored each time the button that
 * sends the event is pressed. Collapsing saves the current divider location in
 * itsSplitPaneActualDividerLocation and moves the divider to 0. Restoring moves it back to the
 * saved location, and each switch swaps the button's icon and tooltip.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class JunctionTaqManSearchSplitToggleListener implements ActionListener {

    final JunctionTaqManSearchDlg dialog;

    JunctionTaqManSearchSplitToggleListener(JunctionTaqManSearchDlg dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        int dividerLocation = dialog.itsSplitPane.getDividerLocation();
        // A divider at 2 pixels or less counts as collapsed; for example, location 250 is saved
        // and collapsed, while 0 is restored to the saved value.
        if (dividerLocation > 2) {
            dialog.itsSplitPaneActualDividerLocation = dividerLocation;
            ImageIcon imageicon = new ImageIcon(getClass().getClassLoader().getResource("images/ShiftDown.gif"));
            dialog.itsSplitPane.setDividerLocation(0);
            ((JButton) actionevent.getSource()).setToolTipText(MenuBundle.getValue("NORMAL_VIEW"));
            ((JButton) actionevent.getSource()).setIcon(imageicon);
        } else {
            // The event source must be a JButton, because it is cast without a check.
            ImageIcon imageicon1 = new ImageIcon(getClass().getClassLoader().getResource("images/ShiftUp.gif"));
            dialog.itsSplitPane.setDividerLocation(dialog.itsSplitPaneActualDividerLocation);
            ((JButton) actionevent.getSource()).setToolTipText(MenuBundle.getValue("FULL_VIEW"));
            ((JButton) actionevent.getSource()).setIcon(imageicon1);
        }
    }
}
