/*
 * Adds each undoable edit it receives to the dialog's itsUndo. It then has the undo and redo
 * actions recheck their state, so their status follows the updated edit history.
 */
package com.braderen.mlpa.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UCSCUndoListener implements UndoableEditListener {
	final UCSCEditorDlg dialog;

	private UCSCUndoListener(UCSCEditorDlg ucsceditordlg) {
		dialog = ucsceditordlg;
	}

	public void undoableEditHappened(UndoableEditEvent undoableeditevent) {
		dialog.itsUndo.addEdit(undoableeditevent.getEdit());
		dialog.itsUndoAction.updateUndoState();
		dialog.itsRedoAction.updateRedoState();
	}
}
