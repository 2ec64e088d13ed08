package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs export on the TaqMan manager, separate from the beacon and multiplex
 * exports.
 */
class BDTopFrame$69
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$69(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.export();
    }
}
