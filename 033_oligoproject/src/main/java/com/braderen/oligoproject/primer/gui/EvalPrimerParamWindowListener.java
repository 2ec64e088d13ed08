package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is for closing of evaluate primer parameters dialog
 */
class EvalPrimerParamWindowListener extends WindowAdapter {
	/**
	 * Closes the evaluate dialog through closeDialog.
	 */
	final EvalPrimerParamDlg dialog;
	EvalPrimerParamWindowListener(EvalPrimerParamDlg dlg) {
		dialog = dlg;
	}
	@Override
	public void windowClosing(WindowEvent event) {
		dialog.closeDialog();
	}
}
