package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's search with mode 12, the mode-12 counterpart of the
 * mode-11 action.
 */
class BDTopFrame$51
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$51(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.search(12);
    }
}
