package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioPanelOnTrue3BListener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioPanelOnTrue3BListener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	/**
	 * Any state change of the product button (row number type 1) sets static component value 3 to true.
	 */
	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(3, true);

	}

}
