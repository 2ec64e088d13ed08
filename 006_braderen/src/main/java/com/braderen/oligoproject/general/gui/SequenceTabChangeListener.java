/*
 * Passes each state change of the top frame's sequence tabs to the frame's sequenceTabChanged
 * method with the event.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Listens to tab changes at the top frame*/
class SequenceTabChangeListener implements ChangeListener{
	final TopFrame itsTopFrame ;
    SequenceTabChangeListener(TopFrame topFrame){
        itsTopFrame = topFrame;
    }
    
    public void stateChanged(ChangeEvent e) {
        itsTopFrame.sequenceTabChanged (e);
    }
}
