/*
 * Swing action that, when fired, asks the genome primer manager held by its frame to show the
 * genome primer results.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class GenomePrimerIAction extends AbstractAction{
	ADTopFrame frame;
	public GenomePrimerIAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsGenomePrimerManager.showGenomePrimerResults();
	}
}
