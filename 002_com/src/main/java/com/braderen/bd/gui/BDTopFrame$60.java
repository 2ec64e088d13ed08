package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that asks the multiplex TaqMan manager to show its alternate results, separate from
 * the single TaqMan results.
 */
class BDTopFrame$60
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$60(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.showAlternetResults();
    }
}
