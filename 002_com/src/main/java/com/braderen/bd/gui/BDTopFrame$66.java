package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action with a text label and no icon that runs copyAll on the multiplex TaqMan manager.
 */
class BDTopFrame$66
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$66(BDTopFrame topFrame, String s)
    {
        super(s);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.copyAll();
    }
}
