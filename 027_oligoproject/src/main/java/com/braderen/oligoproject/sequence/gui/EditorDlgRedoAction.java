/*
 * Action that redoes the latest undone edit through the dialog's shared UndoManager; a
 * CannotRedoException is only printed. It starts disabled with an empty name. After each redo it
 * refreshes its own enabled state and then the undo action's, since a redo makes an undo available
 * again.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

// This class extends AbstractAction to perform redo action
class EditorDlgRedoAction extends AbstractAction {
    final EditorDlg editorDlg;
   
    public EditorDlgRedoAction(EditorDlg aEditorDlg) {
        super("");
        this.editorDlg =aEditorDlg;
        setEnabled(false);
    }
   
	@Override
	public void actionPerformed(ActionEvent ae) {       
        try {
            editorDlg.itsUndo.redo();
        } catch (CannotRedoException ex) {
            ex.printStackTrace();
        }
        updateRedoState();
        editorDlg.itsUndoAction.updateUndoState();
    }
   
    protected void updateRedoState() {
        if (editorDlg.itsUndo.canRedo()) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }      
    }
}//End of Class
