/*
 * Swing action with text and icon; firing it starts a probe search through the probe manager of
 * the frame that built it.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeKAction extends AbstractAction{
	ADTopFrame frame;
	public ProbeKAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsProbeManager.runProbeSearch();
	}
}
