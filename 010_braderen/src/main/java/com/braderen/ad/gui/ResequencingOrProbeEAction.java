/*
 * Swing action that shows search results from either the resequencing manager or the probe
 * manager, chosen by the app mode read from the frame's application.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ResequencingOrProbeEAction extends AbstractAction{
	ADTopFrame frame;
	public ResequencingOrProbeEAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		int appMode = frame.itsApp.getAppMode();
		// Only mode 10 goes to the resequencing manager; every other value, such as 9, falls to
		// the default branch and the probe manager.
		switch(appMode){
			case 10:
			frame.itsResequencingManager.showSearchResults();
			break;
			default:
			frame.itsProbeManager.showSearchResults();
			break;
		}
	}
}
