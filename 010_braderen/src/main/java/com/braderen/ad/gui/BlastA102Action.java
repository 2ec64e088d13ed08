/*
 * Swing action bound to its calling frame; firing it asks the frame's blast manager to show the
 * blast report with the value 102.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastA102Action extends AbstractAction{
	ADTopFrame frame;
	public BlastA102Action(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastReport(102);
	}
}
