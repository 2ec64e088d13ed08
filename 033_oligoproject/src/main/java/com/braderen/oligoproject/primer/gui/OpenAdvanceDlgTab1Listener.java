/*
 * Opens the advanced primer search dialog on its second tab (index 1). First it checks that the
 * focused text field in the primer search dialog holds valid content. Each call builds a fresh
 * advanced dialog from the current parameters and help indexes and stores it on the dialog.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenAdvanceDlgTab1Listener implements ActionListener {
	final PrimerSearchDlg dialog;

	OpenAdvanceDlgTab1Listener(PrimerSearchDlg dlg) {
		this.dialog = dlg;
	}

	/**
	 *  method to open Advance dialog box
	 */
	@Override
	public void actionPerformed(ActionEvent actEvt) {
		boolean isvalid = true;
		Component focusCompn = dialog.getFocusOwner();
		// Only a focused PJTextField is validated; with any other owner, or null, isvalid stays
		// true.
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
				// This is only reached after validateText returned false, so the open below is
				// skipped.
				aTKOutOfRangeExcptn.printStackTrace();
			}
		}
		if (isvalid) {
			dialog.itsAdvanceDlg = new AdvancePrimerSearchDlg(dialog.itsPrimerSearchParams, dialog, dialog.itsHelpIndex, dialog.itsHelpAdvIndex);
			dialog.itsAdvanceDlg.showAdvanceParamDlg(1);
		}
	}

}
