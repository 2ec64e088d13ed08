package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$72
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$72(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // When itsSelectedSeqInfoFor is 100 this runs the single TaqMan multiplex; otherwise it
        // runs the multiplex manager with mode 0.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsTaqManManager.multiplexTaqMan();
        else
            topFrame.itsMuxTaqManManager.multiplexTaqMan(0);
    }
}
