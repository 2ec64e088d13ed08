/*
 * Keeps the consensus view's first visible column in step with the upper horizontal scroll bar.
 * Every adjustment hands the bar's new value directly to setFromIndex and repaints the view to
 * show it.
 */
package com.braderen.msa.control;

import com.braderen.msa.gui.ConsensusView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class UpperHorizontalScrollBarListener implements AdjustmentListener {

	private SeqDocument itsModel; 
	private ConsensusView itsConsensusView;

	public UpperHorizontalScrollBarListener(SeqDocument aModel, ConsensusView aConsensusView) {

		itsModel = aModel;
		itsConsensusView = aConsensusView;
	}

	public void adjustmentValueChanged(AdjustmentEvent aEvent) {
            int loc = aEvent.getValue();
            itsConsensusView.setFromIndex(loc);
            itsConsensusView.repaint();
	}
}
