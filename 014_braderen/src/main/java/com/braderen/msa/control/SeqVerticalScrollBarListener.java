/*
 * Keeps a SequencesView's vertical position in step with a scroll bar: each adjustment event's
 * value becomes the view's top index, and the view is then repainted.
 */
package com.braderen.msa.control;

import com.braderen.msa.gui.SequencesView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class SeqVerticalScrollBarListener implements AdjustmentListener
{
    private SeqDocument itsModel;
    private SequencesView itsSequencesView;

    public SeqVerticalScrollBarListener(SeqDocument itsModel,
            SequencesView itsSequencesView )
    {
        this.itsModel = itsModel;
        this.itsSequencesView = itsSequencesView;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        // The bar value is used with no scaling or bounds check, so the bar's range decides which
        // row can be drawn first.
        itsSequencesView.setTopIndex(e.getValue());
        itsSequencesView.repaint();
    }
}
