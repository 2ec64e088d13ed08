/*
 * Swing action with text and icon; firing it asks its calling frame to switch to mode 10 through
 * switchToMode.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchMode10Action extends AbstractAction{
	ADTopFrame frame;
	public SwitchMode10Action(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.switchToMode(10);
	}
}
