package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs manaulTaqManSearch on the MethyLight manager rather than on the TaqMan
 * manager; the method name is the same.
 */
class BDTopFrame$55
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$55(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMethyLightManager.manaulTaqManSearch();
    }
}
