/*
 * Text-only Swing action; firing it asks the frame's feature manager to show features, with no
 * checks before the call.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FeatureManagerHAction extends AbstractAction{
	ADTopFrame frame;
	public FeatureManagerHAction(ADTopFrame callingframe, String text){
		super(text);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		frame.itsFeatureManager.showFeatures();
	}
}
