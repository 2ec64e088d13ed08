/*
 * Passes each mouse movement over the sequence view panel's header to the panel, which sets the
 * header tooltips from the event.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SequenceViewPanelHeaderMotionListener extends MouseMotionAdapter {
	final SequenceViewPanel panel;

	SequenceViewPanelHeaderMotionListener(SequenceViewPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		panel.setHeaderToolTips(e);
	}
}
