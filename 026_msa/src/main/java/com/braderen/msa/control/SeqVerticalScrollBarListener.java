/*
 * Keeps the sequence view's first visible row in step with its vertical scroll bar. Each
 * adjustment passes the bar's new value straight to setTopIndex, then repaints so the rows are
 * redrawn from that row.
 */
package com.braderen.msa.control;

import com.braderen.msa.gui.SequencesView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class SeqVerticalScrollBarListener implements AdjustmentListener{

	private SeqDocument itsModel; 
	private SequencesView itsSequencesView;

	public SeqVerticalScrollBarListener(SeqDocument aModel, SequencesView aSequencesView) {

		itsModel = aModel;
		itsSequencesView = aSequencesView;
	}

	public void adjustmentValueChanged(AdjustmentEvent aEvent) {
            int loc = aEvent.getValue();
            itsSequencesView.setTopIndex(loc);
            itsSequencesView.repaint();
	}
}
