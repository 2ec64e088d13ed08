package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Listens for a "Capture Oligo Alternate Results" action.
 */
class CaptureProbeAlternateResultsAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    CaptureProbeAlternateResultsAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Always opens capture probe results, unlike ShowAlternateResultsAction, which picks a manager
     * by the selected tab.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsCaptureProbeManager.showAlternetResults();
    }
}
