package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action with a text label and no icon that copies the multiplex probe sequence.
 */
class BDTopFrame$63
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$63(BDTopFrame topFrame, String s)
    {
        super(s);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.copyProbeSeq();
    }
}
