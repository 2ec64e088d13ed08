/*
 * Swing action that opens the cross homology view through the frame's blast manager.
 */
package com.braderen.ad.gui;

import com.braderen.ad.probe.BlastActions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class OpenCrossHomologyAction extends AbstractAction{
	ADTopFrame frame;
	public OpenCrossHomologyAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	/**
	 * The blast manager is cast to BlastActions, so it must be that type at run time or the cast
	 * throws ClassCastException.
	 */
	public void actionPerformed(ActionEvent event){
		((BlastActions)frame.itsBlastManager).openCrossHomologyView();
	}
}
