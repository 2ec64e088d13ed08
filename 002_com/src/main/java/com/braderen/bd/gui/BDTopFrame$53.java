package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's combined search, mulAndHouseKeepSearch, on the
 * frame's current selection without any arguments.
 */
class BDTopFrame$53
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$53(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.mulAndHouseKeepSearch();
    }
}
