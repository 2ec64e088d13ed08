package com.braderen.oligoproject.pamarray.gui;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** This class implements an AdjustmentListener for the Scrollbar of the Probe Viewer. When
	* the scrollbar is dragged, this class updates the horizontal position of the
	* PamArrayProbeViewPanel and repaints it.
	*/
class ProbeViewScrollListener implements AdjustmentListener
{
	final PamArrayProbeViewPanel panel;
	
	ProbeViewScrollListener(PamArrayProbeViewPanel parent)
	{
		panel = parent;
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// Only drag (TRACK) adjustments move the view; clicks on the arrows or track are ignored
		// here.
		if (e.getAdjustmentType() == AdjustmentEvent.TRACK)
		{
			Adjustable ad = e.getAdjustable();
			// A vertical scrollbar leaves the x offset alone but still causes a repaint.
			if (ad.getOrientation() == Adjustable.HORIZONTAL)
				panel.itsXCoordinate = ad.getValue();
			panel.repaint();
		}
	}

} // End of CLASS ProbeViewScrollListener
