package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs multiplexBeacon on the frame's beacon manager, using whatever selection
 * the manager currently has.
 */
class BDTopFrame$46
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$46(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsBeaconManager.multiplexBeacon();
    }
}
