/*
 * Text-only Swing action with no icon; firing it calls runBlast with 0 on the frame's blast
 * manager.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastB0Action extends AbstractAction{
	ADTopFrame frame;
	public BlastB0Action(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.runBlast(0);
	}
}
