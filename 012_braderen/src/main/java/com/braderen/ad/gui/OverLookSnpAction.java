package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class listens for a "Over Looked SNP Sites" action.
 */

class OverLookSnpAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    OverLookSnpAction(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Hands the request to the frame's feature manager without any checks.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsFeatureManager.overLookSnp();
    }
}
