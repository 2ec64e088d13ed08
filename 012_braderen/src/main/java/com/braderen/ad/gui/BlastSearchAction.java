package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>BlastSearchAction</code> is to listen for a "Blast Search" action.
 */
class BlastSearchAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastSearchAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Calls search() with no type number, unlike the numbered BlastSearch actions.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.search();
    }
}
