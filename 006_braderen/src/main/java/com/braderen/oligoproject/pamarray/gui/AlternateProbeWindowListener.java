package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class closes the dialog while it's in closing state.
 *
 */
class AlternateProbeWindowListener extends WindowAdapter {
    final PamArrayAlternateProbeDlg dialog;
    AlternateProbeWindowListener(PamArrayAlternateProbeDlg probeDlg){
        dialog = probeDlg;
    }
    @Override
    public void windowClosing(WindowEvent we) {
        // Closing the window goes through the dialog's own close routine.
        dialog.closeDialog();
    }
}
