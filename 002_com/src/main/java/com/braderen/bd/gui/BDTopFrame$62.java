package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action with a text label and no icon that shows the multiplex TaqMan secondary structure.
 */
class BDTopFrame$62
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$62(BDTopFrame topFrame, String s)
    {
        super(s);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.showSecStructure();
    }
}
