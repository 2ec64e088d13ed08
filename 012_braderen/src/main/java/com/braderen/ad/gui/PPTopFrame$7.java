package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$7 extends AbstractAction {

	private final PPTopFrame topFrame;

	PPTopFrame$7(PPTopFrame topFrame, String name, Icon icon) {
		super(name, icon);
		this.topFrame = topFrame;
	}

	/**
	 * Delegates export to the primer manager; the event is not inspected.
	 */
	public void actionPerformed(ActionEvent ae) {
		topFrame.itsPrimerManager.export();
	}
}
