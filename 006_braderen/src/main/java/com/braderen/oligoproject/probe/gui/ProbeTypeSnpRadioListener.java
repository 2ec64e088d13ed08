/*
 * Sets whether the sense and antisense output buttons can be used, based on which SNP radio button
 * was pressed and on the panel's SNP count.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class  ProbeTypeSnpRadioListener implements ActionListener{
		ProbeTypeSnpRadioListener(ProbeTypePanel panel) {
			this.panel = panel;
		}

		final ProbeTypePanel panel;

		public void actionPerformed(final ActionEvent e) 
		{
			if(((JRadioButton)e.getSource()).getText().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")))
			{
				// For the upstream button, the output buttons are enabled only when itsSnpCount
				// equals 2; any other radio button enables them.
				if(panel.itsSnpCount==2)
				{
					panel.itsOutputAntisensePRBtn.setEnabled(true);
					panel.itsOutputSensePRBtn.setEnabled(true);
				}
				else
				{
					panel.itsOutputAntisensePRBtn.setEnabled(false);
					panel.itsOutputSensePRBtn.setEnabled(false);
				}
			}
			else
			{
				panel.itsOutputAntisensePRBtn.setEnabled(true);
				panel.itsOutputSensePRBtn.setEnabled(true);
			}
	}
}
