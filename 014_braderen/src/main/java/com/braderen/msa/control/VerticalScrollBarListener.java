/*
 * Scrolls a ConsensusView vertically by copying each scroll bar adjustment value into the view's
 * top index and repainting.
 */
package com.braderen.msa.control;

import com.braderen.msa.gui.ConsensusView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class VerticalScrollBarListener implements AdjustmentListener
{
    private SeqDocument itsModel;
    private ConsensusView itsConsensusView;

    public VerticalScrollBarListener(SeqDocument itsModel,
            ConsensusView itsConsensusView)
    {
        this.itsModel = itsModel;
        this.itsConsensusView = itsConsensusView;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        // The value is taken as is, so the scroll bar's minimum and maximum bound the top index.
        itsConsensusView.setTopIndex(e.getValue());
        itsConsensusView.repaint();
    }
}
