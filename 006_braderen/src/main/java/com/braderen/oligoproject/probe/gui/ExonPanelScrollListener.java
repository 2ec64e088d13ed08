package com.braderen.oligoproject.probe.gui;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Listens for scrollbar adjustments to update the current x and y
 * coordinates of the panel
 *
 */
class  ExonPanelScrollListener implements AdjustmentListener{
		final MyExonPanel panel; ;

		ExonPanelScrollListener( MyExonPanel panel) {
			this.panel = panel;
		}

		/**
         * Updates the panel based on the scrollbar adjustment.
         * @param evt
         */
        public void adjustmentValueChanged(final AdjustmentEvent evt) {
            // Only TRACK adjustments (thumb drags) move the view; unit, block and other adjustment
            // types leave the stored coordinates unchanged.
            if (evt.getAdjustmentType() == AdjustmentEvent.TRACK) {
                final Adjustable adj = evt.getAdjustable();
                // A horizontal scrollbar feeds the x offset and any other orientation feeds the y
                // offset, so one listener can serve both bars.
                if (adj.getOrientation() == Adjustable.HORIZONTAL) {
                	panel.itsXCoordinate = adj.getValue();
                } else {
                	panel.itsYCoordinate = adj.getValue();
                }
                panel.repaint();
            }
        }
    };
