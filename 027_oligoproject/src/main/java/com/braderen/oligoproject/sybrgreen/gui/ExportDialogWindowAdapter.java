package com.braderen.oligoproject.sybrgreen.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Moves the focus to the output file text field when the export dialog is
 * opened or activated.
 * 
 * @see WindowListener
 */
class ExportDialogWindowAdapter extends WindowAdapter {
    /**
     * The dialog this adapter belongs to.
     */
    final SYBRGreenExportDlg dialog;

    /**
     * The constructor.
     * 
     * @param dlg
     *            SYBRGreenExportDlg
     */
    ExportDialogWindowAdapter(final SYBRGreenExportDlg dlg) {

        dialog = dlg;
    }

    /**
     * On activation shift the focus to the output file text field.
     * 
     * @param e
     *            WindowEvent
     */
    public void windowActivated(final WindowEvent e) {
        // Fires each time the dialog regains focus, so focus returns to the file field even after
        // switching away.
        dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
    }

    /**
     * On opening shift the focus to the output file text field.
     * 
     * @param e
     *            WindowEvent
     */
    public void windowOpened(final WindowEvent e) {
        dialog.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
    }
}
