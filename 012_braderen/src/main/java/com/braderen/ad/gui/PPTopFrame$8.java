package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PPTopFrame$8 extends AbstractAction {

	private final PPTopFrame topFrame;

	PPTopFrame$8(PPTopFrame topFrame, String name) {
		super(name);
		this.topFrame = topFrame;
	}

	public void actionPerformed(ActionEvent ae) {
		// Save As is available only in an activated copy; otherwise the demo message is shown.
		if (topFrame.itsApp.isActivated()) {
			topFrame.itsProjectManager.saveAsProject();
		} else {
			topFrame.displayDemoMessage();
		}
	}
}
