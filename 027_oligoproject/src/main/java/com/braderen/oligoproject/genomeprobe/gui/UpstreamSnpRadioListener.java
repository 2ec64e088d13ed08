/*
 * Enables the sense and antisense output buttons whenever the clicked radio is not the upstream
 * SNP option. For the upstream option, they are enabled only when the panel's SNP count is exactly
 * 2.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class UpstreamSnpRadioListener implements ActionListener
{
	final GenomeProbeTypePanel panel;
	UpstreamSnpRadioListener(GenomeProbeTypePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e){

		// The event source is cast to JRadioButton, so attaching this listener to any other
		// component throws ClassCastException.
		if ( ( (JRadioButton) e.getSource() ).getText().equals(MenuBundle.getValue("UPSTREAM_SNP_RBTN")) ){
			if ( panel.itsSnpCount == 2 ){
				panel.itsOutputAntisensePRBtn.setEnabled(true);
				panel.itsOutputSensePRBtn.setEnabled(true);
			}
			else{
				panel.itsOutputAntisensePRBtn.setEnabled(false);
				panel.itsOutputSensePRBtn.setEnabled(false);
			}
		}
		else {
			panel.itsOutputAntisensePRBtn.setEnabled(true);
			panel.itsOutputSensePRBtn.setEnabled(true);
		}
	}
}
