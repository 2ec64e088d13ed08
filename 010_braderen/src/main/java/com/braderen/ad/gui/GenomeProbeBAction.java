/*
 * Swing action with text and icon; firing it runs a genome probe search through the genome probe
 * manager of its calling frame.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class GenomeProbeBAction extends AbstractAction{
	ADTopFrame frame;
	public GenomeProbeBAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsGenomeProbeManager.runGenomeProbeSearch();
	}
}
