package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioPanelFalse1Listener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioPanelFalse1Listener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	/**
	 * Any state change of the sense button of a two-button panel sets the alternate sort to 1.
	 */
	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(1, false);

	}

}
