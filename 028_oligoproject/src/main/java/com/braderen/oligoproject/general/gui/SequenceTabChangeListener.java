/*
 * Forwards every tab change event to the frame's sequenceTabChanged method, which does all of the
 * handling.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SequenceTabChangeListener implements ChangeListener
{
    final TopFrame frame;

 SequenceTabChangeListener(TopFrame topframe)
    {
        frame = topframe;
    }

    public void stateChanged(ChangeEvent changeevent)
    {
        frame.sequenceTabChanged(changeevent);
    }
}
