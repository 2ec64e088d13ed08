package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs export on the frame's beacon manager; it holds the frame it was built
 * with.
 */
class BDTopFrame$45
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$45(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsBeaconManager.export();
    }
}
