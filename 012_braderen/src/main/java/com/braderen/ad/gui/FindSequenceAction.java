package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <p>Title: Find Sequence Action.</p>
 */
class FindSequenceAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    FindSequenceAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the search to the frame; this action keeps no state.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.findSequence();
    }
}
