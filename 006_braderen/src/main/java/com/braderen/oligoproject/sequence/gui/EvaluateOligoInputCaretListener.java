/*
 * Keeps Cut and Copy in the oligo evaluation dialog in step with the text selection, checked on
 * every caret move.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class EvaluateOligoInputCaretListener implements CaretListener {
  final EvaluateOligoInputDlg dialog;

  EvaluateOligoInputCaretListener(EvaluateOligoInputDlg evaluateoligoinputdlg) {
    
    this.dialog = evaluateoligoinputdlg;

    
  }

  public void caretUpdate(CaretEvent caretevent) {
    // No selection always disables both. A selection enables them only when isImportPrimer is
    // false; otherwise they keep their earlier state.
    if (caretevent.getDot() == caretevent.getMark()) {
      this.dialog.itsCutBtn.setEnabled(false);
      this.dialog.itsCopyBtn.setEnabled(false);
    } else if(!this.dialog.isImportPrimer){
      this.dialog.itsCutBtn.setEnabled(true);
      this.dialog.itsCopyBtn.setEnabled(true);
    }
  }

}
