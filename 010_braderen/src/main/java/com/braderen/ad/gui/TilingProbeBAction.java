/*
 * Swing action with text and icon; firing it starts a tiling probe search through the tiling probe
 * manager held by its frame.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TilingProbeBAction extends AbstractAction{
	ADTopFrame frame;
	public TilingProbeBAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsTilingProbeManager.runTilingProbeSearch();
	}
}
