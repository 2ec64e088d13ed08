package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's search with no argument, so the manager picks its
 * own search mode.
 */
class BDTopFrame$47
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$47(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.search();
    }
}
