/*
 * Forwards every action event it receives to the owning CpGIslandPanel's actions method, so the
 * panel does all dispatching itself.
 */
package com.braderen.oligoproject.cpgisland.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*Listens for Action events*/
class CpGIslandPanelActionListener implements ActionListener {
	final CpGIslandPanel panel;

	CpGIslandPanelActionListener(CpGIslandPanel panel){
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent evt_) {
		panel.actions(evt_);
	}
}
