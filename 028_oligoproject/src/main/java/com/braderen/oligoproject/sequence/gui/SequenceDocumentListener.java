/*
 * Rebuilds the sequence editor's state whenever its document changes: the full text is copied into
 * itsCharArray, the editor takes focus and resets, the edit dialog recalculates, and the editor
 * resizes. Removals also collapse both caret ends onto the document's caret and clear the
 * selection; attribute changes are ignored.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

class SequenceDocumentListener implements DocumentListener
{
	final SequenceEditor editor;
	
	SequenceDocumentListener(final SequenceEditor inEditor)
	{
		editor = inEditor;
	}
	
	public void insertUpdate(DocumentEvent e)
	{
		String seq = "";
		try
		{
			seq = editor.itsSeqDoc.getText(0, editor.itsSeqDoc.getLength());
			
			editor.itsCharArray = seq.toCharArray();
			
			editor.grabFocus();
			editor.resetComponent();
		}
		catch(BadLocationException ex)
		{
			// On a failed read nothing is updated: the array, focus, reset, recalculation and
			// resize are all skipped.
			return;
		}
		
		editor.itsEditSequenceDlg.calculate();
		editor.updateSize();
	}
	
	public void removeUpdate(DocumentEvent e)
	{
		String text = "";
		
		try
		{
			text = editor.itsSeqDoc.getText(0, editor.itsSeqDoc.getLength());
		}
		catch(BadLocationException ex)
		{}
		
		editor.itsCharArray = text.toCharArray();
		editor.itsIMFirst = editor.modelToView(editor.itsSeqDoc.getCaretPos());
		editor.itsIMSecond = (SequenceEditor.IndicesOfMhit)editor.itsIMFirst.clone();
		
		editor.grabFocus();
		editor.removeSelection();
		editor.resetComponent();
		editor.itsEditSequenceDlg.calculate();
		editor.updateSize();
	}
	
	public void changedUpdate(DocumentEvent e)
	{
		
	}
}
