package com.braderen.oligoproject.scorpion.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * forwards parameter tab change events to the dialog
 * 
 * 
 */

class ParameterTabListener implements ChangeListener {

	final ScorpionSearchDlg	dialog;

	ParameterTabListener(	final ScorpionSearchDlg dialog) {
		this.dialog = dialog;
	}

	/**
	 * Notifies the dialog that the parameter tab changed.
	 */
	@Override
	public void stateChanged(	ChangeEvent e) {
		// Every tab change is passed on unfiltered; the dialog decides what to do with the event.
		this.dialog.ParameterTabChanged(e);
	}
}
