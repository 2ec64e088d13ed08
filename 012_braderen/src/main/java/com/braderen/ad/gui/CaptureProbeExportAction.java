package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Listens for a Capture Oligo "export" action.
 */
class CaptureProbeExportAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    CaptureProbeExportAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    /**
     * Hands the export to the frame's capture probe manager; this action keeps no state of its
     * own.
     */
    public void actionPerformed(ActionEvent event)
    {
        frame.itsCaptureProbeManager.export();
    }
}
