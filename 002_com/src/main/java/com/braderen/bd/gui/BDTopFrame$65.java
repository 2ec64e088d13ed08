package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action with a text label and no icon; copyPrimerSeq(false) is the counterpart of the true
 * action.
 */
class BDTopFrame$65
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$65(BDTopFrame topFrame, String s)
    {
        super(s);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.copyPrimerSeq(false);
    }
}
