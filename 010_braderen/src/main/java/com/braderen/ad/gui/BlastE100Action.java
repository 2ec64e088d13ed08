/*
 * Text-only Swing action; firing it calls exportBlastResults with 100 on the blast manager of the
 * frame it was built with.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastE100Action extends AbstractAction{
	ADTopFrame frame;
	public BlastE100Action(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.exportBlastResults(100);
	}
}
