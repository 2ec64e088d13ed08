package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$5 extends AbstractAction {

	private final PPTopFrame topFrame;

	PPTopFrame$5(PPTopFrame topFrame, String name, Icon icon) {
		super(name, icon);
		this.topFrame = topFrame;
	}

	/**
	 * Runs the ASPE manager's search; the event itself is not inspected.
	 */
	public void actionPerformed(ActionEvent ae) {
		topFrame.itsASPEManager.search();
	}
}
