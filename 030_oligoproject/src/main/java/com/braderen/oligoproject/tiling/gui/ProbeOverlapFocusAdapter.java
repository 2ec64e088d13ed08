/*
 * Caps the overlap field's maximum at one less than the minimum probe length each time the watched
 * field loses focus, storing the bound in the panel.
 */
package com.braderen.oligoproject.tiling.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ProbeOverlapFocusAdapter extends FocusAdapter {
	final TilingProbeTypePanel panel;
	
	public ProbeOverlapFocusAdapter(TilingProbeTypePanel parent){
		super();
		this.panel = parent;
	}
	
	@Override
	public void focusLost(FocusEvent event) {
		try{
			// the overlap must stay below the minimum probe length
			int minLen = panel.itsMinProbeLenTextFld.getValue();
			// A minimum length of 20, for example, gives a bound of 19.
			panel.itsProdOverlapUR = minLen-1;
			panel.itsProdOverlap.setMaximumValue(panel.itsProdOverlapUR);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
