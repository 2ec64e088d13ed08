/*
 * Refreshes the top frame's results-per-sequence view on each state change, but only while the
 * frame is visible, so changes while it is hidden do nothing.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ResultsPerSeqListener implements ChangeListener {
    
	final TopFrame itsTopFrame ;
    public ResultsPerSeqListener(TopFrame topFrame){
        itsTopFrame = topFrame;
    }    
        public void stateChanged(ChangeEvent e) {
            if(itsTopFrame.isVisible()) {               
                itsTopFrame.showResultsPerSeq();
            }            
    }    
}
