package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action with a text label and no icon that shows the multiplex primer secondary structure.
 */
class BDTopFrame$61
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$61(BDTopFrame topFrame, String s)
    {
        super(s);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.showPrimerSecStructure();
    }
}
