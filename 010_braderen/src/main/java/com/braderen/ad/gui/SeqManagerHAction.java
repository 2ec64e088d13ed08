/*
 * Swing action that imports sequences through the frame's sequence manager when the application is
 * activated; otherwise the frame shows its demo message instead.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqManagerHAction extends AbstractAction{
	ADTopFrame frame;
	public SeqManagerHAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		if(frame.itsApp.isActivated())
			frame.itsSeqManager.importSequences();
		else
			frame.displayDemoMessage();
	}
}
