/*
 * Action that undoes the latest edit through the dialog's shared UndoManager, printing any
 * CannotUndoException. It starts disabled with an empty name. After each undo it sets its own
 * enabled state from canUndo, then has the redo action recheck canRedo, because undoing an edit
 * makes it redoable.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

// This class extends AbstractAction to perform undo action

class EditorDlgUndoAction extends AbstractAction {
    final EditorDlg editorDlg;
   
    public EditorDlgUndoAction(EditorDlg aEditorDlg) {
        super("");
        this.editorDlg = aEditorDlg;
        setEnabled(false);
    }
    @Override
	public void actionPerformed(ActionEvent ae) {
       
        try {
            editorDlg.itsUndo.undo();
        } catch (CannotUndoException ex) {
            ex.printStackTrace();
        }
       
        updateUndoState();
        editorDlg.itsRedoAction.updateRedoState();
    }
   
    protected void updateUndoState() {
        if (editorDlg.itsUndo.canUndo()) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }      
    }
}//End of Class
