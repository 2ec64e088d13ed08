package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <code>PrimerSearchAction</code> is to listen for Primer Search Action.
 */
class PrimerSearchAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    PrimerSearchAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the search to the primer manager without any checks.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsPrimerManager.search();
    }
}
