package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class closes the advance dialog while it is in the closing state
 */
class AdvanceDlgWindowListener extends WindowAdapter {
    final PamArraymRNASearchDlg.AdvanceDlg dialog;

    AdvanceDlgWindowListener(PamArraymRNASearchDlg.AdvanceDlg advanceDlg){
        dialog = advanceDlg;
    }
	@Override
	public void windowClosing(WindowEvent we) {
		dialog.closeDialog();
	}

	@Override
	public void windowOpened(WindowEvent we) {
		// When the dialog opens, focus goes to the hairpin maximum ΔG limit field.
		dialog.itsHairpinMaxDGlimTextFld.requestFocus();
	}

}
