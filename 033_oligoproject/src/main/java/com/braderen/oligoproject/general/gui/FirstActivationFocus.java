package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.app.PApplication;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the initiator component focus once, on the dialog's first activation.
 */
class FirstActivationFocus extends WindowAdapter {
	final AbstractAdvDlg dialog;

	FirstActivationFocus(AbstractAdvDlg d) {
		dialog=d;
	}

	/**
	 *
	 * On the first activation of the dialog, moves focus to its
	 * initiator component. Only done when the OS code is 2.
	 *
	 */
	public void windowActivated(WindowEvent e) {

		// Later activations do nothing; isFirstTime is cleared even when there is no initiator
		// component.
		if(PApplication.itsOS!=2)
			return;

		if(dialog.isFirstTime)	{
			Component c = dialog.getIntiatorComponent();

			if(c!=null)
				c.requestFocus();
			dialog.isFirstTime = false;
		}

	}

}
