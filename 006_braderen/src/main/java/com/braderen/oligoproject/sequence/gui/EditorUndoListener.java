/*
 * Adds each undoable edit from the editor to the dialog's itsUndo store, then refreshes the undo
 * and redo actions so their state follows the new history.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class EditorUndoListener implements UndoableEditListener {
  final EditorDlg dialog;

  private EditorUndoListener(EditorDlg editordlg) {
    
    this.dialog = editordlg;

  }

  public void undoableEditHappened(UndoableEditEvent undoableeditevent) {
    this.dialog.itsUndo.addEdit(undoableeditevent.getEdit());
    this.dialog.itsUndoAction.updateUndoState();
    this.dialog.itsRedoAction.updateRedoState();
  }

}
