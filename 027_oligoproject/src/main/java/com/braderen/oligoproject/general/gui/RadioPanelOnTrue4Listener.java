package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioPanelOnTrue4Listener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioPanelOnTrue4Listener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	/**
	 * Any state change of the product button sets static component value 4 to true.
	 */
	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(4, true);

	}

}
