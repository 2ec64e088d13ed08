/*
 * Closes the primer search dialog through closeDialog when the user closes its window.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PrimerSearchWindowListener extends WindowAdapter {

    final PrimerSearchDlg dialog;

    PrimerSearchWindowListener(PrimerSearchDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }
}
