/*
 * Swing action tied to its frame; firing it starts a batch run through the frame's blast manager
 * via runBatchBlast, with no arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastBAction extends AbstractAction{
	ADTopFrame frame;
	public BlastBAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.runBatchBlast();
	}
}
