package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BlastExport101Action</code> is to listen for a "Export" action.
 */
class BlastExport101Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExport101Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 101 for both arguments, whereas BlastExport100Action passes 100 and 0.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(101,
                                     101);
    }
}
