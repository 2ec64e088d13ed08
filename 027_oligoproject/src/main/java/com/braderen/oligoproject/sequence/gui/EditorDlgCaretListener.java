/*
 * Keeps the cut and copy buttons in step with the text selection. Both are enabled exactly when
 * the caret's dot and mark differ, that is, while some text is selected.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class EditorDlgCaretListener implements CaretListener
{
	final EditorDlg editorDlg;
	EditorDlgCaretListener (EditorDlg editorDlg)
	{
		this.editorDlg = editorDlg;			
	}
	
	public void caretUpdate (CaretEvent e)
	{
		if (e.getDot() != e.getMark())
		{
			editorDlg.itsCutBtn.setEnabled(true);
			editorDlg.itsCopyBtn.setEnabled(true);
		}
		else
		{
			editorDlg.itsCutBtn.setEnabled(false);
			editorDlg.itsCopyBtn.setEnabled(false);
		}			
	}
}
