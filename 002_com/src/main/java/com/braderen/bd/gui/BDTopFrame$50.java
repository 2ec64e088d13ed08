package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the multiplex TaqMan search with mode 11, matching the single TaqMan
 * mode-11 action.
 */
class BDTopFrame$50
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$50(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // When itsSelectedSeqInfoFor is 100 the flag is false, otherwise true, as in the other
        // multiplex searches.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsMuxTaqManManager.search(11, false);
        else
            topFrame.itsMuxTaqManManager.search(11, true);
    }
}
