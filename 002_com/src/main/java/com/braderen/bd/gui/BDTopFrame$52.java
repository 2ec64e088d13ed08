package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the multiplex TaqMan search with mode 12, the mode-12 counterpart of the
 * mode-11 action.
 */
class BDTopFrame$52
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$52(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // When itsSelectedSeqInfoFor is 100 the flag is false, otherwise true; the mode passed
        // stays 12 either way.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsMuxTaqManManager.search(12, false);
        else
            topFrame.itsMuxTaqManManager.search(12, true);
    }
}
