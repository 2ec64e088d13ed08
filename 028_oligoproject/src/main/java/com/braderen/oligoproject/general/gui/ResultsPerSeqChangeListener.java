/*
 * Refreshes the per-sequence results whenever the watched value changes, but only while the frame
 * is visible, so a hidden frame is never refreshed.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ResultsPerSeqChangeListener implements ChangeListener
{
	final TopFrame frame;

	public ResultsPerSeqChangeListener(TopFrame topframe)
	{
		frame = topframe;
	}

	public void stateChanged(ChangeEvent changeevent)
	{
		if(frame.isVisible())
			frame.showResultsPerSeq();
	}
}
