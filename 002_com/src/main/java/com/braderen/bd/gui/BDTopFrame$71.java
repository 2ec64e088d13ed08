package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs delete on the multiplex TaqMan manager, without the sequence checks done
 * before deleting sequences.
 */
class BDTopFrame$71
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$71(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.delete();
    }
}
