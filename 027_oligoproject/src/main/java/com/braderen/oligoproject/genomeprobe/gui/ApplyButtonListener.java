/*
 * Restores the dialog's previous values on click; only when setValues then returns true does it
 * set the option to CANCEL_OPTION and dispose of the dialog.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ApplyButtonListener implements ActionListener
{
	final GenomeProbeTypePanel.AdvanceDlg dialog;
	ApplyButtonListener(GenomeProbeTypePanel.AdvanceDlg dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{		
		dialog.setPreviousValues();
		if ( dialog.setValues() ){
			dialog.option = JOptionPane.CANCEL_OPTION;
			dialog.dispose();
		}		
	}
}
