package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the TaqMan manager's manaulTaqManSearch with mode 13; no other action
 * here passes this mode.
 */
class BDTopFrame$56
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$56(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.manaulTaqManSearch(13);
    }
}
