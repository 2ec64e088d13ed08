/*
 * Swing action that, when fired, hands the copy-probe-sequence request to the frame's probe
 * manager, keeping only the frame reference as state.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Listens for a "Copy Probe Sequence" action.
 */
class CopyProbeSeqAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    CopyProbeSeqAction(PPTopFrame frame, String text, Icon icon)
    {
        super(text, icon);

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event)
    {
        frame.itsProbeManager.copyProbeSeq();
    }
}
