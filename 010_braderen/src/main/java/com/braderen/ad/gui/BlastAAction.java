/*
 * Swing action tied to its calling frame; firing it asks the frame's blast manager to show the
 * blast settings, passing no arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastAAction extends AbstractAction{
	ADTopFrame frame;
	public BlastAAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}
	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastSettings();
	}
}
