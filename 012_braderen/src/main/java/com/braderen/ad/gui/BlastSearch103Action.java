package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>BlastSearch103Action</code> is to listen for a blast search action of type 103.
 */
class BlastSearch103Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearch103Action(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Passes 103 to blastSearch; the sibling actions differ only in the number they pass.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.blastSearch(103);
    }
}
