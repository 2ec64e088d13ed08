package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's manaulTaqManSearch without a mode, so the manager
 * picks its own mode.
 */
class BDTopFrame$54
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$54(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.manaulTaqManSearch();
    }
}
