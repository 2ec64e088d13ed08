package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that asks the TaqMan manager to show its alternate results for the current search,
 * using the manager's own state.
 */
class BDTopFrame$59
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$59(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.showAlternetResults();
    }
}
