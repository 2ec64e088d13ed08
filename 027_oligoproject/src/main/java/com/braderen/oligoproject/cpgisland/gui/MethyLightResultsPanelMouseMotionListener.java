/*
 * Passes each mouse-move event to the MethyLightResultsPanel's setHeaderToolTips, so the panel can
 * update header tooltips as the pointer moves.
 */
package com.braderen.oligoproject.cpgisland.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MethyLightResultsPanelMouseMotionListener extends MouseMotionAdapter {
	final MethyLightResultsPanel panel;

	MethyLightResultsPanelMouseMotionListener(MethyLightResultsPanel panel){
		this.panel = panel;
	}

	public void mouseMoved(MouseEvent event) {
		panel.setHeaderToolTips(event);
	}
}
