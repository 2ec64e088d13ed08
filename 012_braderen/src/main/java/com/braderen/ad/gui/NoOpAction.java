package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>NoOpAction</code> is an action that does nothing when performed.
 */
class NoOpAction
    extends AbstractAction
{
    /**
     * This field is stored but never read, because the action ignores every event.
     */
    private final PPTopFrame frame;

    NoOpAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        //Do nothing.
    }
}
