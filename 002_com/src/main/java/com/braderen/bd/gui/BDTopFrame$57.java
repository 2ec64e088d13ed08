package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's manaulTaqManSearch with mode 11, the same code the
 * plain mode-11 search uses.
 */
class BDTopFrame$57
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$57(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.manaulTaqManSearch(11);
    }
}
