/*
 * Swing action with text and icon; firing it calls runBlast with 1 on the blast manager held by
 * its frame.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastB1Action extends AbstractAction{
	ADTopFrame frame;
	public BlastB1Action(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.runBlast(1);
	}
}
