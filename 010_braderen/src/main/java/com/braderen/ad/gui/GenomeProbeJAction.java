/*
 * Swing action; firing it asks the calling frame's genome probe manager to show its genome probe
 * results, passing no arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class GenomeProbeJAction extends AbstractAction{
	ADTopFrame frame;
	public GenomeProbeJAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsGenomeProbeManager.showGenomeProbeResults();
	}
}
