package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action with a text label and no icon; copyPrimerSeq(true) is the counterpart of the false
 * action.
 */
class BDTopFrame$64
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$64(BDTopFrame topFrame, String s)
    {
        super(s);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.copyPrimerSeq(true);
    }
}
