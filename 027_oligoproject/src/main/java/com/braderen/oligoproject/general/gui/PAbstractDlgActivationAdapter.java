/*
 * On a dialog's first activation, moves focus to its initiator component, but only when
 * PApplication.itsOS equals 2.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.app.PApplication;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PAbstractDlgActivationAdapter extends WindowAdapter {

	final PAbstractDlg dialog;

	PAbstractDlgActivationAdapter(PAbstractDlg dialog) {
		this.dialog = dialog;
	}

	public void windowActivated(WindowEvent e) {

		// only done on operating system type 2
		if (PApplication.itsOS != 2)
				return;
			
		if (dialog.isFirstTime) {
			Component comp = dialog.getIntiatorComponent();
			if (comp != null) {
				comp.requestFocus();
			}
			// The flag is cleared even when there is no initiator component, so later activations
			// never refocus.
			dialog.isFirstTime = false;
		}
	}
}
