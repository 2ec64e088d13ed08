package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class EditorDlgUndoListener implements UndoableEditListener 
{
	final EditorDlg editorDlg;

	/**
	 * The constructor is private, so only code inside this class can create it.
	 */
	private EditorDlgUndoListener (EditorDlg editorDlg) 
	{
		this.editorDlg = editorDlg;
	}
    //Undoable Listener for the edits to the sequence in text pane
	public void undoableEditHappened (UndoableEditEvent e) 
	{
		// Each edit is recorded first so the undo and redo states updated next reflect the new
		// edit.
		editorDlg.itsUndo.addEdit (e.getEdit());
		editorDlg.itsUndoAction.updateUndoState();
		editorDlg.itsRedoAction.updateRedoState();
	}
}
