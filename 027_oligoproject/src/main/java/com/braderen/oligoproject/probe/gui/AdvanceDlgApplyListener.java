/*
 * Restores the advanced dialog's previous values and applies them. If they are accepted, it sets
 * option 1 and disposes the dialog.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvanceDlgApplyListener implements ActionListener
{
	AdvanceDlgApplyListener(ProbeTypePanel.AdvanceDlg theAdvDialog)
	{
		dialog = theAdvDialog;
	}

	public void actionPerformed(ActionEvent aEvent)
	{
		dialog.setPreviousValues();
		if (dialog.setValues())
		{
			dialog.option = 1;
			dialog.dispose();
		}
	}
	private final ProbeTypePanel.AdvanceDlg dialog;
}
