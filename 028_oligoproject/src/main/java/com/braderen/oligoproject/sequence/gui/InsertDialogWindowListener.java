/*
 * Moves keyboard focus to the insert dialog's editor pane when the window first opens. On later
 * activations it does so only when Application.OS_NAME equals 1. Deactivation does nothing.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InsertDialogWindowListener extends WindowAdapter {

    final InsertDialog dialog;

    InsertDialogWindowListener(InsertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        dialog.itsPEditorPane.requestFocus();
    }

    @Override
    public void windowActivated(WindowEvent evt) {
        if (Application.OS_NAME == 1) {
            dialog.itsPEditorPane.requestFocus();
        }
    }

    @Override
    public void windowDeactivated(WindowEvent evt) {
    }
}
