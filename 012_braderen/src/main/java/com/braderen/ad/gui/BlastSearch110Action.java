package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastSearch110Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch110Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 110 to blastSearch, like the other numbered search actions.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(110);
    }
}
