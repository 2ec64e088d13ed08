/*
 * Enables Cut and Copy in the editor dialog only while text is selected, and rechecks on every
 * caret move.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class EditorCaretListener implements CaretListener {
  final EditorDlg dialog;

  EditorCaretListener(EditorDlg editordlg) {
    
    this.dialog = editordlg;

    
  }

  public void caretUpdate(CaretEvent caretevent) {
    // Dot equal to mark means no selection; dot 8 with mark 5 means three characters are selected.
    if (caretevent.getDot() == caretevent.getMark()) {
      this.dialog.itsCutBtn.setEnabled(false);
      this.dialog.itsCopyBtn.setEnabled(false);
    } else {
      this.dialog.itsCutBtn.setEnabled(true);
      this.dialog.itsCopyBtn.setEnabled(true);
    }
  }

}
