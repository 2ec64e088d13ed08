package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>BlastSearch101Action</code> is to listen for a blast search action of type 101.
 */
class BlastSearch101Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch101Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 101 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(101);
    }
}
