package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This Window Listener gives the focus to the output file text field when the
 * window is opened or activated.
 */
class ExportWindowListener extends WindowAdapter {
    final PamArrayExportDlg dialog;

    ExportWindowListener(PamArrayExportDlg exportDlg) {
        dialog = exportDlg;
    }

    @Override
    public void windowActivated( WindowEvent we ){
	 	// Focus returns to the output file field each time the window is activated, not only when
	 	// it first opens.
	 	dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();	
	}

	/**
	 * Listens to windowOpened event and gives the focus to the file text field
	 * of the output options panel.
	 * 		@param we - WindowEvent object
	 */
	@Override
	public void windowOpened( WindowEvent we ){
		dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
	}
}
