package com.braderen.oligoproject.cpgisland.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CpGIslandSearchDlgWindowListener extends WindowAdapter {
	final CpGIslandSearchDlg dlg;

	CpGIslandSearchDlgWindowListener(CpGIslandSearchDlg dlg) {
		this.dlg = dlg;
	}

	/**
	 * Closing through the window frame takes the same path as the dialog's own close handling.
	 */
	public void windowClosing(WindowEvent window) {
		dlg.closeDialog();
	}

	/**
	 * Request for focus on the component defined
	 * when the dialog is opened.
	 */
	public void windowOpened(WindowEvent window) {
		// Focus is requested only once the window is shown, since a component that is not yet
		// displayable cannot take focus.
		dlg.itsWindowSizeTxtFld.requestFocus();
	}
}
