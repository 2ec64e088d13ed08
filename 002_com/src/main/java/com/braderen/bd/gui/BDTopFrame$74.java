package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs the alpha probe manager's search without arguments, using the manager's
 * own defaults.
 */
class BDTopFrame$74
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$74(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsAlphaProbeManager.search();
    }
}
