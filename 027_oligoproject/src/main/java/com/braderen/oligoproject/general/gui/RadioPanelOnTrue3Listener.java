package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioPanelOnTrue3Listener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioPanelOnTrue3Listener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	/**
	 * Any state change of the antisense button (row number type 2) sets static component value 3 to true.
	 */
	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(3, true);

	}

}
