package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that copies the probe sequence from the alpha probe manager, separate from the
 * TaqMan copy action.
 */
class BDTopFrame$75
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$75(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsAlphaProbeManager.copyProbeSeq();
    }
}
