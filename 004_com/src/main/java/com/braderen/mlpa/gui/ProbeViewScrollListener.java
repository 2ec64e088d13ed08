package com.braderen.mlpa.gui;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * ProbeViewScrollListener is a listener on scroll, it is used to notify any change in the horizontal scroll bar
 * position to the panel and repaint it.
 */
class ProbeViewScrollListener implements AdjustmentListener {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPAProbeViewPanel panel;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new ProbeViewScrollListener object.
     */
    ProbeViewScrollListener(MLPAProbeViewPanel mlpaprobeviewpanel) {
        panel = mlpaprobeviewpanel;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void adjustmentValueChanged(AdjustmentEvent adjustmentevent) {
        // Type 5 is AdjustmentEvent.TRACK; other adjustment types neither update nor repaint.
        if (adjustmentevent.getAdjustmentType() == 5) {
            Adjustable adjustable = adjustmentevent.getAdjustable();

            if (adjustable.getOrientation() == Adjustable.HORIZONTAL) {
                // Only the horizontal offset is stored, but any tracked bar triggers a repaint.
                panel.itsXCoordinate = adjustable.getValue();
            }

            panel.repaint();
        }
    }

}
