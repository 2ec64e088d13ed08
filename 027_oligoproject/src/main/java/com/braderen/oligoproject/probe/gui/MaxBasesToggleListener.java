/*
 * Each time the max-bases check box is toggled, the text field's enabled state is set to match the
 * box.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MaxBasesToggleListener implements ActionListener
{
	MaxBasesToggleListener(ProbeTypePanel theTypePanel)
	{
		typePanel = theTypePanel;
	}
	public void actionPerformed(ActionEvent aEvent)
	{
		typePanel.itsMaxBasesFromEndTextFld.setEnabled(typePanel.itsMaxBpCheckBox.isSelected());
	}
	private final ProbeTypePanel typePanel;
}
