package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Listens for a "Capture Oligo Search" action.
 */
class CaptureProbeSearchAction extends AbstractAction {
    private final PPTopFrame frame;

    CaptureProbeSearchAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the search to the frame's capture probe manager; this action keeps no state of its
     * own.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsCaptureProbeManager.search();
    }
}
