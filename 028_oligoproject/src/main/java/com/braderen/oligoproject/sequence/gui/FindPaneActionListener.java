/*
 * Runs a find in the pane's text for each selected direction, sense first with 0 and then
 * antisense with 1, and then re-enables the dialog and makes the editor pane editable.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindPaneActionListener implements ActionListener {

    final FindPane findPane;

    FindPaneActionListener(FindPane findPane) {
        this.findPane = findPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        String key = findPane.itsTextField.getText();

        if (findPane.itsSense.isSelected()) {

            findPane.find(key, 0);
        }

        if (findPane.itsAntiSense.isSelected()) {

            findPane.find(key, 1);
        }
        // Both calls run even when neither direction is selected.
        findPane.itsDialog.setEnabled(true);
        findPane.itsPEditorPane.setEditable(true);
    }
}
