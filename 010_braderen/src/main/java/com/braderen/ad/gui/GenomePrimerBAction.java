/*
 * Swing action with text and icon; firing it starts a genome primer search through the frame's
 * genome primer manager, passing no arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class GenomePrimerBAction extends AbstractAction{
	ADTopFrame frame;
	public GenomePrimerBAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsGenomePrimerManager.runGenomePrimerSearch();
	}
}
