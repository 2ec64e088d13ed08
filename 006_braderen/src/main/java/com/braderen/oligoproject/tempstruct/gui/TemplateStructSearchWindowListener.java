package com.braderen.oligoproject.tempstruct.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

 /**
 * A window adapter for handling the window open and windows closing events of 
 * the TemplateStructSearchDlg.
 */
class TemplateStructSearchWindowListener extends WindowAdapter { 
   
	// Refers to the TemplateStructSearchDlg
	final TemplateStructSearchDlg dialog; 
		
	/**
	 *	Creates the listener for the given dialog.
	 *	
	 *	@param myDialog The TemplateStructSearchDlg object to listen to.
	 */
	
	TemplateStructSearchWindowListener(TemplateStructSearchDlg myDialog) {
		// The listener reads itsSeqFromField and calls closeDialog on this dialog, so it must not
		// be null.
		dialog = myDialog;
	}
	
	 /**
	  * Handle the window-closing event of the search dialog window.
	  *
	  *	@param e The window event.
	  */
	public void windowClosing(WindowEvent e) {
		// exit
		dialog.closeDialog();
	} 
	
	/**
	  * Invoked when the Window is first made visible.
	  *
	  * @param e  The window event.
	  */
	public void windowOpened(WindowEvent e) {

		// reset the focus to the text field
		dialog.itsSeqFromField.requestFocus();
	}
}
