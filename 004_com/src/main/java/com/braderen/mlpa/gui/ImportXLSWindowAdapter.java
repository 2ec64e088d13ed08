/*
 * Routes the window-frame close of the stuffer-tag XLS import dialog to the dialog's closeDialog
 * method rather than handling it here.
 */
package com.braderen.mlpa.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ImportXLSWindowAdapter extends WindowAdapter {
	final MLPAImportStufferTagsXLSDialog dialog;

	ImportXLSWindowAdapter(MLPAImportStufferTagsXLSDialog mlpaimportstuffertagsxlsdialog) {
		dialog = mlpaimportstuffertagsxlsdialog;
	}

	public void windowClosing(WindowEvent windowevent) {
		dialog.closeDialog();
	}
}
