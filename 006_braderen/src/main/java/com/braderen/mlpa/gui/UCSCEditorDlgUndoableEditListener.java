/*
 * Records each undoable document edit in the dialog's itsUndo, then refreshes the undo and redo
 * actions so that their state includes the new edit.
 */
package com.braderen.mlpa.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UCSCEditorDlgUndoableEditListener
    implements UndoableEditListener
{
  final UCSCEditorDlg dialog;

  private UCSCEditorDlgUndoableEditListener(UCSCEditorDlg uced)
  {
    dialog=uced;
  }

  public void undoableEditHappened(UndoableEditEvent undoableeditevent)
  {
    dialog.itsUndo.addEdit( undoableeditevent.getEdit() );
    dialog.itsUndoAction.updateUndoState();
    dialog.itsRedoAction.updateRedoState();
  }
}
