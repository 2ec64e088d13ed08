/*
 * When the advanced dialog first opens, moves keyboard focus to the component that opened it. If
 * there is no such component, focus is left wherever the window places it.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgOpenListener extends WindowAdapter
{
	AdvanceDlgOpenListener(ProbeTypePanel.AdvanceDlg theAdvDialog)
	{
		dialog = theAdvDialog;
	}
	public void windowOpened(WindowEvent aEvent)
	{
		Component intiatorComponent = dialog.getIntiatorComponent();
		if(intiatorComponent != null)
			intiatorComponent.requestFocus();
	}
	final ProbeTypePanel.AdvanceDlg dialog;
}
