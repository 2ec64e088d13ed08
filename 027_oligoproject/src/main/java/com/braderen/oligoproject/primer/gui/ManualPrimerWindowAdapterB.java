/*
 * Routes a ManualPrimerDlg's window events to the dialog, so that the close button goes through
 * closeDialog and typing starts in the sense primer field.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class add <code>WindowListener</code> into
 * <code>ManualPrimerDlg</code> dialog box.
 */
class ManualPrimerWindowAdapterB extends WindowAdapter {
    ManualPrimerWindowAdapterB(ManualPrimerDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.closeDialog();
    }

    public void windowOpened(WindowEvent e) {
        // WINDOW_OPENED is sent only the first time the window is shown, so this focus is set only
        // then.
        adaptee.itsSenseTxtFld.requestFocus();
    }
    final ManualPrimerDlg adaptee;
}
