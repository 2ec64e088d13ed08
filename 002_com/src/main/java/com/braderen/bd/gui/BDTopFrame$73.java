package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BDTopFrame$73
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$73(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // When itsSelectedSeqInfoFor is 100 this runs the primer multiplex; otherwise it runs the
        // multiplex TaqMan manager with mode 1.
        if (topFrame.itsSelectedSeqInfoFor == 100)
            topFrame.itsPrimerManager.multiplexPrimer();
        else
            topFrame.itsMuxTaqManManager.multiplexTaqMan(1);
    }
}
