package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.app.PApplication;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * On the first activation of the dialog, moves the focus to its initiator
 * component. Only done when itsOS is 2.
 */
class EscapeFocusAdapter extends WindowAdapter {
	final PAbstractDlg dialog;

	EscapeFocusAdapter(PAbstractDlg dialog) {
		this.dialog = dialog;
	}

	public void windowActivated(WindowEvent e) {
		// Focus is moved only once, when itsOS is 2; isFirstTime is cleared only on that path.
		if (PApplication.itsOS != 2)
			return;
		if (dialog.isFirstTime) {
			Component component = dialog.getIntiatorComponent();
			if (component != null) {
				component.requestFocus();
			}
			dialog.isFirstTime = false;
		}
	}
}
