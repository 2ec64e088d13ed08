package com.braderen.ad.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ResultsSelectionListener implements ListSelectionListener {
	final ADTopFrame frame;

	ResultsSelectionListener(ADTopFrame frame) {
		super();
		this.frame = frame;
	}

	/**
	 * Order: actions refresh first, then results for the new selection, then scrolling.
	 */
	public void valueChanged(ListSelectionEvent event) {
		
		// sets to enable or disable search action, copy action, cut action
		frame.setAction();
		
		// displays search Results info and probes according to the selected Results
		frame.showResultsPerSeq();
				
		// scrolls to the Rectangle that is visible
		frame.scrollRectVisible();
		
	}
	
}
