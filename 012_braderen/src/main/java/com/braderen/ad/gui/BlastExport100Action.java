package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BlastExport100Action</code> is to listen for a "Export" action.
 */
class BlastExport100Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExport100Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 100 and 0, whereas the 101 and 102 variants repeat their number for both arguments.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(100,
                                     0);
    }
}
