package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the editor dialog on window closing and focuses the text pane when opened.
 */
class EditorDlgCloseListener extends WindowAdapter
{
	final EditorDlg editorDlg;

	EditorDlgCloseListener (EditorDlg editorDlg)
	{
		this.editorDlg = editorDlg;
	}

	public void windowClosing (WindowEvent e)
	{
		// Closing goes through closeDialog rather than a plain dispose, so any closing logic in
		// the dialog still runs.
		this.editorDlg.closeDialog();
	}

	public void windowOpened (WindowEvent e)
	{
		editorDlg.itsSeqTxPane.requestFocus();
	}
}
