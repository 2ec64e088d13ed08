/*
 * Swing action; firing it asks the calling frame's probe manager to export probes, with no
 * arguments and no checks beforehand.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeFAction extends AbstractAction{
	ADTopFrame frame;
	public ProbeFAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsProbeManager.exportProbes();
	}
}
