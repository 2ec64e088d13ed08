/*
 * On Mac OS only, the dialog's first activation moves focus to its initiator component, if there
 * is one, and then clears isFirstTime so that later activations leave focus where it is.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.app.AppConstants;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InitiatorFocusListener extends WindowAdapter {
	final MLPAAddFlexTagDlg dialog;

	InitiatorFocusListener(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowActivated(WindowEvent we) {

		// 2 = Mac OS
		if (AppConstants.itsOS == 2) {
			if (dialog.isFirstTime) {

				Component component = dialog.getIntiatorComponent();
				if (component != null) {
					component.requestFocus();
				}

				dialog.isFirstTime = false;

			}

		}
	}
}
