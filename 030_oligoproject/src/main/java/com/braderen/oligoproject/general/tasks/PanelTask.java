/*
 * A BaseTask that also holds an OligoPanel and takes on the TaskView methods, which subclasses
 * must supply.
 */
package com.braderen.oligoproject.general.tasks;

import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;

public abstract class PanelTask extends BaseTask implements TaskView {
	protected OligoPanel panel;

	public OligoPanel getPanel() {
		return this.panel;
	}

	public void setPanel(OligoPanel panel) {
		this.panel = panel;
	}

	public PanelTask(TopFrame frame) {
		super(frame);
	}
}
