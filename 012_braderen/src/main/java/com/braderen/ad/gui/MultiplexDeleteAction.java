package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>MultiplexDeleteAction</code> is to listen for "Delete" action.
 */
class MultiplexDeleteAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    MultiplexDeleteAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Deletes multiplexed sets directly, without the membership check that DeleteSequenceAction
     * runs first.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsMultiplexManager.delete();
    }
}
