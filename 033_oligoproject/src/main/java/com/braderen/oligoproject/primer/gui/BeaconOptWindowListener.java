package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the beacon dialog and picks the first focused control when it opens.
 */
class BeaconOptWindowListener extends WindowAdapter{
	
	final BeaconOptPrimerSearchDlg dialog;
	
	BeaconOptWindowListener(BeaconOptPrimerSearchDlg dlg){
		
		dialog = dlg;
		
	}

	/**
	 * on close of window.
	 */
	@Override
	public void windowClosing(WindowEvent event){
	
		dialog.closeDialog();
	
	}
	
	/**
	 * To set focus on beacon opt params dialog
	 * @param e
	 */
	@Override
	public void windowOpened(WindowEvent e){
		
		//if sequence length radio button is selected provide the focus to first length text
		if (dialog.itsSeqLengthRBtn.isSelected()){
			// Assumes the range field array has at least one entry.
			dialog.itsSeqLenFromFldArr[0].requestFocus();
		}
		// else provide focus to primer location radiobutton
		else{
			dialog.itsPrimerLocationRBtn.requestFocus();
		}
	}
}
