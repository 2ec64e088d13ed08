/*
 * Swing action with text and icon; firing it asks the frame's sequence manager to edit sequences,
 * with no activation check first.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqManagerOAction extends AbstractAction{
	ADTopFrame frame;
	public SeqManagerOAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsSeqManager.editSequences();
	}
}
