/*
 * Opens the advanced primer search dialog on its first tab (index 0). First it checks that the
 * text field holding focus in the primer search dialog has valid content. A new advanced dialog is
 * built each time from the current parameters and help indexes, and it replaces the dialog's
 * previous reference.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenAdvanceDlgTab0Listener implements ActionListener {
	final PrimerSearchDlg dialog;

	OpenAdvanceDlgTab0Listener(PrimerSearchDlg dlg) {
		this.dialog = dlg;
	}

	/**
	 *  method to open Advance dialog box
	 */
	@Override
	public void actionPerformed(ActionEvent actEvt) {
		boolean isvalid = true;
		// Only a PJTextField owner is checked; any other focus owner, or none, leaves isvalid true
		// and the dialog opens.
		Component focusCompn = dialog.getFocusOwner();
		if (focusCompn instanceof PJTextField) {
			isvalid = ((PJTextField) focusCompn).validateText();
			try {
				if (!isvalid) {
					// to get the previous valid value.
					if (focusCompn instanceof IntegerField) {
						((IntegerField) focusCompn).getValue();
					}
					if (focusCompn instanceof FloatField) {
						((FloatField) focusCompn).getValue();
					}
				}
			} catch (TKOutOfRangeException aTKOutOfRangeExcptn) {
				// Reaching here means validation already failed, so isvalid stays false and the
				// advanced dialog is not opened.
				aTKOutOfRangeExcptn.printStackTrace();
			}
		}
		if (isvalid) {
			dialog.itsAdvanceDlg = new AdvancePrimerSearchDlg(dialog.itsPrimerSearchParams, dialog, dialog.itsHelpIndex, dialog.itsHelpAdvIndex);
			dialog.itsAdvanceDlg.showAdvanceParamDlg(0);
		}
	}

}
