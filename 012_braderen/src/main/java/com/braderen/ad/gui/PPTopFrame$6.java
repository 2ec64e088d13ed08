package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPTopFrame$6 extends AbstractAction {

	private final PPTopFrame topFrame;

	PPTopFrame$6(PPTopFrame topFrame, String name, Icon icon) {
		super(name, icon);
		this.topFrame = topFrame;
	}

	/**
	 * Delegates to the multiplex manager; the event's source and command are not used.
	 */
	public void actionPerformed(ActionEvent ae) {
		topFrame.itsMultiplexManager.showAlternetResults();
	}

}
