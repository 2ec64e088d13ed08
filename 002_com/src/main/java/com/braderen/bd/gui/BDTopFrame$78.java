package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs export on the alpha probe manager, separate from the other managers'
 * exports.
 */
class BDTopFrame$78
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$78(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsAlphaProbeManager.export();
    }
}
