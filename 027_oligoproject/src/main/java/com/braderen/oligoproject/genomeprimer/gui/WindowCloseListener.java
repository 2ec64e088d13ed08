/*
 * Passes a window-closing request on to the dialog's closeDialog.
 */
package com.braderen.oligoproject.genomeprimer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {

    final GenomePrimerSearchDlg dialog;
    WindowCloseListener(GenomePrimerSearchDlg parmDlg) {
        dialog = parmDlg;
    }
    @Override
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }


}
