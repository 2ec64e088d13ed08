package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the multiplex TaqMan search without a mode number.
 */
class BDTopFrame$49
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$49(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // When itsSelectedSeqInfoFor is 100 the flag is false, otherwise true; the flag depends
        // only on this value.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsMuxTaqManManager.search(false);
        else
            topFrame.itsMuxTaqManManager.search(true);
    }
}
