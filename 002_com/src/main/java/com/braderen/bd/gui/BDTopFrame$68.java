package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that asks the TaqMan manager to show the secondary structure for its current
 * result.
 */
class BDTopFrame$68
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$68(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.showSecStructure();
    }
}
