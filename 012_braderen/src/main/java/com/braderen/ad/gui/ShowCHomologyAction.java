package com.braderen.ad.gui;

import com.braderen.ad.manager.ADBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ShowCHomologyAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    ShowCHomologyAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * The cast throws ClassCastException if the frame's blast manager is not an ADBlastManager.
     */
    public void actionPerformed(ActionEvent event)
    {
        ((ADBlastManager)frame.itsBlastManager).showCHomology();
    }
}
