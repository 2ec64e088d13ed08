package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioPanelOnTrue2Listener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioPanelOnTrue2Listener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	/**
	 * Any state change of the antisense button sets static component value 2 to true.
	 */
	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(2, true);

	}

}
