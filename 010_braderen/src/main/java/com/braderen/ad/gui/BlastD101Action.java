/*
 * Text-only Swing action that shows blast results through the frame's blast manager, passing 101
 * for both arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastD101Action extends AbstractAction{
	ADTopFrame frame;
	public BlastD101Action(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastResults(101, 101);
	}
}
