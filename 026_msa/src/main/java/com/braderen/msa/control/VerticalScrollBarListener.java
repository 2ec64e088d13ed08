/*
 * Keeps the consensus view's top offset in step with its vertical scroll bar. Every adjustment
 * passes the bar's new value directly to setTopIndex, then repaints so the view is redrawn from
 * that position.
 */
package com.braderen.msa.control;

import com.braderen.msa.gui.ConsensusView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class VerticalScrollBarListener implements AdjustmentListener{

	private SeqDocument itsModel; 
	private ConsensusView itsConsensusView;

	public VerticalScrollBarListener(SeqDocument aModel, ConsensusView aConsensusView) {

		itsModel = aModel;
		itsConsensusView = aConsensusView;
	}

	public void adjustmentValueChanged(AdjustmentEvent aEvent) {
            int loc = aEvent.getValue();
            itsConsensusView.setTopIndex(loc);
            itsConsensusView.repaint();
	}
}
