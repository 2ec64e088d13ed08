/*
 * Wraps a Swing editor pane with one UndoManager that an UndoableEditListener on the current
 * document feeds. After each new edit the listener refreshes the enabled state of both actions.
 * Each action runs undo or redo on the shared manager and then refreshes itself and its partner,
 * so the two buttons always follow canUndo and canRedo. setDocument moves the listener to the new
 * document and resets the history and both actions.
 */
package com.braderen.toolkit300.utility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Editor pane that records its document's edits, with undo and redo actions for the dialog's
 * tool bar or menu.
 */
public class PEditorPane extends JEditorPane {
	/**
	 * One history per pane, shared by the listener and both actions.
	 */
	private UndoManager itsUndo = new UndoManager();
	/**
	 * Both actions start disabled and are re-enabled only through their update methods.
	 */
	private UndoAction itsUndoAction = new UndoAction(this);
	private RedoAction itsRedoAction = new RedoAction(this);
	private UndoableEditListener itsUndoableListener = new EditorUndoableEditListener();

	public PEditorPane() {
		super();
		// The document installed by the superclass constructor came while the listener was still
		// null, so it is attached here.
		getDocument().addUndoableEditListener(itsUndoableListener);
	}

	/**
	 * Sets the document and records its edits from now on; the history of the earlier document
	 * is dropped.
	 */
	public void setDocument(Document theDocument) {
		super.setDocument(theDocument);
		// JEditorPane's constructor installs a document before the fields are set.
		if (itsUndoableListener != null) {
			itsUndo.discardAllEdits();
			getDocument().addUndoableEditListener(itsUndoableListener);
			// After the history is cleared both actions must turn off, or a stale button would
			// undo into the new document.
			itsUndoAction.updateUndoState();
			itsRedoAction.updateRedoState();
		}
	}

	public Action getUndoAction() {
		return itsUndoAction;
	}

	public Action getRedoAction() {
		return itsRedoAction;
	}

	private class EditorUndoableEditListener implements UndoableEditListener {
		public void undoableEditHappened(UndoableEditEvent theEvent) {
			// Adding an edit drops any redoable edits in the manager, so redo is refreshed along
			// with undo.
			itsUndo.addEdit(theEvent.getEdit());
			itsUndoAction.updateUndoState();
			itsRedoAction.updateRedoState();
		}
	}

	static class UndoAction extends AbstractAction {
		private final PEditorPane editorPane;

		public UndoAction(PEditorPane editorPane) {
			super("");
			this.editorPane = editorPane;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent theEvent) {
			try {
				// An undo with nothing to undo only prints the trace; the states below are
				// refreshed either way.
				editorPane.itsUndo.undo();
			}
			catch (CannotUndoException ex) {
				ex.printStackTrace();
			}
			updateUndoState();
			// An undone edit becomes redoable, so the partner action may turn on.
			editorPane.itsRedoAction.updateRedoState();
		}

		protected void updateUndoState() {
			setEnabled(editorPane.itsUndo.canUndo());
		}
	}

	static class RedoAction extends AbstractAction {
		private final PEditorPane editorPane;

		public RedoAction(PEditorPane editorPane) {
			super("");
			this.editorPane = editorPane;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent theEvent) {
			try {
				editorPane.itsUndo.redo();
			}
			catch (CannotRedoException ex) {
				ex.printStackTrace();
			}
			updateRedoState();
			// A redone edit becomes undoable again, so undo is refreshed too.
			editorPane.itsUndoAction.updateUndoState();
		}

		protected void updateRedoState() {
			setEnabled(editorPane.itsUndo.canRedo());
		}
	}
}
