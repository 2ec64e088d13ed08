/*
 * Sets whether the sense and antisense output buttons are enabled, based on which SNP radio button
 * fired. For the upstream button, both are enabled only when itsSnpCount is 2. With a count of 1,
 * for example, both are disabled. Any other radio button enables both.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class SnpRadioListener implements ActionListener
{
	SnpRadioListener(ProbeTypePanel theTypePanel)
	{
		typePanel = theTypePanel;
	}
	public void actionPerformed(ActionEvent aEvent)
	{
		if (((JRadioButton)aEvent.getSource()).getText().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
		{
			if (typePanel.itsSnpCount == 2)
			{
				typePanel.itsOutputAntisensePRBtn.setEnabled(true);
				typePanel.itsOutputSensePRBtn.setEnabled(true);
			}
			else
			{
				typePanel.itsOutputAntisensePRBtn.setEnabled(false);
				typePanel.itsOutputSensePRBtn.setEnabled(false);
			}
		}
		else
		{
			typePanel.itsOutputAntisensePRBtn.setEnabled(true);
			typePanel.itsOutputSensePRBtn.setEnabled(true);
		}
	}
	final ProbeTypePanel typePanel;
}
