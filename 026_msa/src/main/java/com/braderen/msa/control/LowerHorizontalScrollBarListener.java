package com.braderen.msa.control;

import com.braderen.msa.gui.SequencesView;
import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class LowerHorizontalScrollBarListener implements AdjustmentListener {

	private SeqDocument itsModel;

	private SequencesView itsSeqView;

	public LowerHorizontalScrollBarListener(SeqDocument model,
			SequencesView seqView) {

		itsModel = model;
		itsSeqView = seqView;
	}

	/**
	 * Scrolling shifts the cursor by the characters scrolled times the character width, so it
	 * stays on the same character. Scrolling from index 1 to 50 with width 10 moves it 490 pixels
	 * left.
	 */
	public void adjustmentValueChanged(AdjustmentEvent ae) {

		int newValue = ae.getValue();

		int fIndex = itsSeqView.getFromIndex();
		// set from index and to index
		itsSeqView.setFromIndex(newValue);
		/*
		 * 
		 * set cursor x position the cursor x position needs to be calculated
		 * according to the keep cursor x position fixed in panel sample
		 * program:: scroll from 1 to 50i and put the cursor to the panel middle;
		 * in real which character the cursor refers, to that point adjust the
		 * cursor. for panel width = 617; and cursor x = 309, that is in real
		 * panel mid point the current window from : 1 to: 10, the cursor char is
		 * 6 scroll to 50 now cursor should be placed to same char 6, pixel
		 * adjustment changed index from1 to 50 changed pixel = 50-1= 49
		 * pixel-adj = 49x10= 490; allow scroll further to 100; then curpos =
		 * curpos+pixc(100-50)
		 * 
		 * suppose charwidth changed to 5 then pixc(100-50)= 50x5=250
		 * 
		 * now the pixc function:
		 */

		int newFIndex = itsSeqView.getFromIndex();
		// The result can fall below zero; the visibility test below then hides the cursor instead
		// of clamping it.
		int cursorXNew = (itsSeqView.getCursorX() - ((newFIndex - fIndex) * ((int) itsSeqView
				.getModel().getCharWidth())));

		itsSeqView.setCursorX(cursorXNew);

		// The cursor is drawn only while its character is inside the visible from-to window.
		int cei = itsSeqView.evaluateIndex(itsSeqView.getCursorX());

		// TODO:: Important check
		// the cursor x shud be stopped from going to left than zero

		if ((cei >= itsSeqView.getFromIndex())
				&& (cei <= itsSeqView.getToIndex())) {
			// set draw true
			itsSeqView.setCursorDraw(true);
		} else {
			// set draw false
			itsSeqView.setCursorDraw(false);
		}

		itsSeqView.repaint();
	}
}
