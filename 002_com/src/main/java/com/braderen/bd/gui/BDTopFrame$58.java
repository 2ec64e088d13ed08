package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that copies the probe sequence from the TaqMan manager; the multiplex and alpha
 * probe managers have their own copy actions.
 */
class BDTopFrame$58
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$58(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.copyProbeSeq();
    }
}
