package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastExportSimple100Action
    extends AbstractAction
{
    private final PPTopFrame frame;

    BlastExportSimple100Action(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Calls the one-argument export overload rather than the two-argument form.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(100);
    }
}
