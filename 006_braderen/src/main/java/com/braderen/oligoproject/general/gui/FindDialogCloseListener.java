/*
 * Closes the find-sequence dialog through closeDialog when the attached control fires an action.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindDialogCloseListener implements ActionListener  {
	final FindSequenceDlg itsFindDlg;
	FindDialogCloseListener(FindSequenceDlg findDlg){
		itsFindDlg = findDlg;
    }
	public void actionPerformed(ActionEvent e){
		itsFindDlg.closeDialog();
	}
    
}
