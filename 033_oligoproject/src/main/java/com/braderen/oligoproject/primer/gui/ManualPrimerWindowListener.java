/*
 * Closes the manual primer dialog by its closeDialog method on a window-close request, and places
 * the cursor in the sense primer field when the window first opens.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ManualPrimerWindowListener extends WindowAdapter {

    final ManualPrimerDlg dialog;

    ManualPrimerWindowListener(ManualPrimerDlg adaptee) {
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
