/*
 * Scrolls a ConsensusView horizontally: each adjustment of the attached scroll bar sets the view's
 * from index to the bar's value, then repaints the view.
 */
package com.braderen.msa.control;

import com.braderen.msa.gui.ConsensusView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class UpperHorizontalScrollBarListener implements AdjustmentListener
{
    private SeqDocument itsModel;
    private ConsensusView itsConsensusView;

    public UpperHorizontalScrollBarListener(SeqDocument itsModel, ConsensusView itsConsensusView)
    {
        this.itsModel = itsModel;
        this.itsConsensusView = itsConsensusView;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        int value = e.getValue();	
        // The value is passed on unchanged, so the scroll bar's range bounds the from index;
        // repaint follows so drawing starts there.
        itsConsensusView.setFromIndex(value);
        itsConsensusView.repaint();
    }
}
