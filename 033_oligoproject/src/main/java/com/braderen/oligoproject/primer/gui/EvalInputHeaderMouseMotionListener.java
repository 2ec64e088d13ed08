package com.braderen.oligoproject.primer.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * For showing tool tip text for header.
 */
class EvalInputHeaderMouseMotionListener extends MouseMotionAdapter {
	/**
	 * Shows header tool tips as the mouse moves.
	 */
	final  EvalInputAndStatusPanel panel;

	EvalInputHeaderMouseMotionListener(EvalInputAndStatusPanel panel) {
		this.panel = panel;
	}

	/**
	 * Mouse Pointer movement over header is checked here and tool tip is shown 
	 */
	@Override
	public void mouseMoved(MouseEvent mse) {
		// The panel picks the tip from the event's location.
		panel.setHeaderToolTips(mse);
	}
}
