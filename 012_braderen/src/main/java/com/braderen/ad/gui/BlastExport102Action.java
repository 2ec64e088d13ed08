package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <code>BlastExport102Action</code> is to listen for a "Export" action.
 */
class BlastExport102Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExport102Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Passes 102 for both arguments, whereas BlastExport100Action passes 100 and 0.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(102,
                                     102);
    }
}
