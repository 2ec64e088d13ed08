/*
 * Swing action with text and icon that makes the same showBlastResults(100, 1) call as
 * BlastD100Action, so two actions share one effect.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastD100IconAction extends AbstractAction{
	ADTopFrame frame;
	public BlastD100IconAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastResults(100, 1);
	}
}
