/*
 * Closes the manual primer dialog through its closeDialog method when the window is closed, and
 * puts focus in the sense primer field as soon as the window opens.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualPrimerWindowHandler extends WindowAdapter {

    final ManualPrimerDlg dialog;

    ManualPrimerWindowHandler(ManualPrimerDlg adaptee) {
        dialog = adaptee;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent e) {
        dialog.itsSenseTxtFld.requestFocus();
    }
}
