package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's search with mode 11, the same code the manual search
 * uses.
 */
class BDTopFrame$48
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$48(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.search(11);
    }
}
