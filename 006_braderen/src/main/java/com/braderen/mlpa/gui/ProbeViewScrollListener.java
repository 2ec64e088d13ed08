/*
 * Repaints the probe view only while a scrollbar thumb is dragged (TRACK events). A horizontal
 * scrollbar's value is first copied into the panel's x offset, so the repaint draws at the new
 * position.
 */
package com.braderen.mlpa.gui;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ProbeViewScrollListener implements AdjustmentListener{
	
	final MLPAProbeViewPanel itsParent;
	
	ProbeViewScrollListener(MLPAProbeViewPanel aParent){
		itsParent = aParent;
	}
			
	public void adjustmentValueChanged(AdjustmentEvent e){
			//keeps the horizontal scroll offset in sync and repaints the view
			if(e.getAdjustmentType() == AdjustmentEvent.TRACK){
				Adjustable aScrollbar = e.getAdjustable();
				// Vertical scrollbars still cause a repaint but leave the x offset unchanged.
				if(aScrollbar.getOrientation() == Adjustable.HORIZONTAL){
					itsParent.itsXCoordinate = aScrollbar.getValue();
				}
				itsParent.repaint();
			}
		}
}
