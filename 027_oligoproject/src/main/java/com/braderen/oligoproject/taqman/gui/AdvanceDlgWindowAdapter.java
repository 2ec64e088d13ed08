/*
 * Sends a title-bar close of the advanced dialog to the dialog's own closeDialog routine, and puts
 * keyboard focus on the hairpin max dG limit field when the window opens.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvanceDlgWindowAdapter
        extends WindowAdapter {

    final TaqManSearchDlg.AdvanceDlg dialog;

    AdvanceDlgWindowAdapter(TaqManSearchDlg.AdvanceDlg advancedlg) {
        dialog = advancedlg;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent windowevent) {

        dialog.itsHairpinMaxDGlimTextFld.requestFocus();
    }
}
