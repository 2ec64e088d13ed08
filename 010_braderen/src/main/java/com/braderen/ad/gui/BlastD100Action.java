/*
 * Swing action with text and icon; firing it asks the frame's blast manager to show blast results
 * with the arguments 100 and 1.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastD100Action extends AbstractAction{
	ADTopFrame frame;
	public BlastD100Action(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastResults(100, 1);
	}
}
