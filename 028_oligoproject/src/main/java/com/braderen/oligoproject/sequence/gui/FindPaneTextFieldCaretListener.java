/*
 * Keeps the find pane's OK button in step with its text field: each caret update disables the
 * button while the field is empty and enables it once text is present.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class FindPaneTextFieldCaretListener implements CaretListener {

    final FindPane findPane;

    FindPaneTextFieldCaretListener(FindPane findPane) {
        this.findPane = findPane;

    }

    @Override
    public void caretUpdate(CaretEvent e) {

        if (findPane.itsTextField.getText().equals("")) {
            findPane.itsOkBtn.setEnabled(false);

        } else {
            findPane.itsOkBtn.setEnabled(true);
        }
    }
}
