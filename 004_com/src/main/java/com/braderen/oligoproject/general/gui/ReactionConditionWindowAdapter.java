/*
 * Window listener for the reaction condition dialog. Closing delegates to closeDialog. On opening,
 * focus goes to the ng/µL concentration field in mode 99 and to the nucleic acid concentration
 * field otherwise.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * To choose the focus of the windows.
 */
class ReactionConditionWindowAdapter extends WindowAdapter {
	final ReactionConditionDlg dialog;

	ReactionConditionWindowAdapter(ReactionConditionDlg dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		dialog.closeDialog();
	}

	public void windowOpened(WindowEvent e) {
		if (dialog.itsCurrentMode == 99) {
			dialog.itsNucAcidConcInNgUlTextFld.grabFocus();
		} else {
			dialog.itsNucleicAcidConcTextFld.grabFocus();
		}
	}
}
