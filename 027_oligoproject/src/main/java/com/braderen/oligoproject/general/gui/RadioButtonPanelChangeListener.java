/*
 * Calls the static RadioButtonPanel.setCompVal(1, true) on every state change, without going
 * through the stored panel.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RadioButtonPanelChangeListener implements ChangeListener {

	final RadioButtonPanel itsRadioButtonPanel;

	RadioButtonPanelChangeListener(RadioButtonPanel rbp) {
		this.itsRadioButtonPanel = rbp;
	}

	public void stateChanged(ChangeEvent e) {
		RadioButtonPanel.setCompVal(1, true);

	}

}
