package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioPanelFalse2Listener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioPanelFalse2Listener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	/**
	 * Any state change of the antisense button of a two-button panel sets the alternate sort to 2.
	 */
	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(2, false);

	}

}
