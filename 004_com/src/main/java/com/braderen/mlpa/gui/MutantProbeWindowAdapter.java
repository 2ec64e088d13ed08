/*
 * Routes the window-frame close of the alternate-probe dialog to the dialog's closeDialog method.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MutantProbeWindowAdapter extends WindowAdapter {
	final MLPAMutantAlternateProbeDlg dialog;
	
	MutantProbeWindowAdapter(MLPAMutantAlternateProbeDlg mlpamutantalternateprobedlg) {
		dialog = mlpamutantalternateprobedlg;
	}

	public void windowClosing(WindowEvent windowevent) {
		dialog.closeDialog();
	}
}
