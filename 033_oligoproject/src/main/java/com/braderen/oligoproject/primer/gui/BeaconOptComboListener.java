package com.braderen.oligoproject.primer.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Listens to User selections on combo boxes
 */


class BeaconOptComboListener implements ActionListener{
	
	/**
	 * Handles combo box actions for the beacon dialog.
	 */
	final BeaconOptPrimerSearchDlg dialog;
	
	BeaconOptComboListener(BeaconOptPrimerSearchDlg dlg) {
		
		dialog = dlg;
		
	}
	
	/* Reads the selected item of the combo box; nothing else is done with it.
	 */
		
	@Override
	public void actionPerformed(ActionEvent actevt){
		
		// Reads the selection without using it; the cast expects String items.
		@SuppressWarnings("unused")
		String selectedItem = (String)((JComboBox)actevt.getSource()).getSelectedItem();
				
	}
}
