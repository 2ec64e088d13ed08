package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the SYBR dialog and sets the first focus when it opens.
 */
class SYBRPrimerSearchWindowListener extends WindowAdapter {
	
	final SYBRPrimerSearchDlg dialog;
	
	SYBRPrimerSearchWindowListener(SYBRPrimerSearchDlg dlg) {
		dialog = dlg;
	}
	
	/*  method to close dialog box on close event.
	 */
	@Override
	public void windowClosing(WindowEvent evt) {
		dialog.closeDialog();
	}

	/**
	 * To set focus on primer params dialog
	 * @param e
	 */
	@Override
	public void windowOpened(WindowEvent e){

		//if sequence length radio button is selected provide the focus to first length text
		if (dialog.itsSeqLengthRBtn.isSelected()){
			// Assumes at least one range row exists; an empty array throws here.
			dialog.itsSeqLenFromFldArr[0].requestFocus();
		}
		// else provide focus to primer location radiobutton
		else{
			dialog.itsPrimerLocationRBtn.requestFocus();
		}
	}
}
