/*
 * Text-only Swing action that shows blast results through the frame's blast manager, passing 102
 * for both arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastD102Action extends AbstractAction{
	ADTopFrame frame;
	public BlastD102Action(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastResults(102, 102);
	}
}
