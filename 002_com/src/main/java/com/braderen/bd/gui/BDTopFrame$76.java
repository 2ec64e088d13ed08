package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that asks the alpha probe manager to show its alternate results for its current
 * search.
 */
class BDTopFrame$76
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$76(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsAlphaProbeManager.showAlternetResults();
    }
}
