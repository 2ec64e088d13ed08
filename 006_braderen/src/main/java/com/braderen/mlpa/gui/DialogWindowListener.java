/*
 * Routes the mutation dialog's window events: closing goes to the dialog's closeDialog, and
 * opening moves keyboard focus to its mutation text field.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter {
	
	final MLPAMutationAddDlg itsParent;
	
	DialogWindowListener(MLPAMutationAddDlg aParent){
		itsParent = aParent;
	}
			
	public void windowClosing(WindowEvent e){
		itsParent.closeDialog();
	}
	
	public void windowOpened(WindowEvent e){
		itsParent.itsMutationTxtFld.requestFocus();
	}

}
