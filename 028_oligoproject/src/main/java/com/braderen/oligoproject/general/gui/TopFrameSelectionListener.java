/*
 * On each selection change, this updates the frame's actions, shows the per-sequence results and
 * scrolls the selection into view, in that order.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TopFrameSelectionListener implements ListSelectionListener
{
    final TopFrame frame;

 TopFrameSelectionListener(TopFrame topframe)
    {
        frame = topframe;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        frame.setAction();
        frame.showResultsPerSeq();
        frame.scrollRectVisible();
    }
}
