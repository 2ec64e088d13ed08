package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DuplicateSeqAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    DuplicateSeqAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands duplication to the sequence manager; the selection is not checked here.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsSeqManager.duplicateSeq();
    }
}
