/*
 * Swing action with text and icon; firing it starts a primer search through the primer manager
 * held by the frame it was built with.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerManagerAction extends AbstractAction{
	ADTopFrame frame;
	public PrimerManagerAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsPrimerManager.runPrimerSearch();
	}
}
