/*
 * Adds each undoable edit in the oligo evaluation dialog to its itsUndo store, then refreshes the
 * undo and redo actions so their enabled state matches the edit history.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class EvaluateOligoInputUndoListener implements UndoableEditListener {
  final EvaluateOligoInputDlg dialog;

  EvaluateOligoInputUndoListener(EvaluateOligoInputDlg evaluateoligoinputdlg) {
    
    this.dialog = evaluateoligoinputdlg;

  }

  public void undoableEditHappened(UndoableEditEvent undoableeditevent) {
    this.dialog.itsUndo.addEdit(undoableeditevent.getEdit());
    this.dialog.itsUndoAction.updateUndoState();
    this.dialog.itsRedoAction.updateRedoState();
  }

}
