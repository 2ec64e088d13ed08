/*
 * Text-only Swing action that shows blast results with 100 and 0, differing from BlastD100Action
 * only in the second argument.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastD100ZeroAction extends AbstractAction{
	ADTopFrame frame;
	public BlastD100ZeroAction(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsBlastManager.showBlastResults(100, 0);
	}
}
