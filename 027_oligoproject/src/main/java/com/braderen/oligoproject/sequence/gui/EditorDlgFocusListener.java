package com.braderen.oligoproject.sequence.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives the sequence text pane the focus when the editor dialog is opened or activated.
 */
class EditorDlgFocusListener extends WindowAdapter
{
	final EditorDlg editorDlg;

	EditorDlgFocusListener (EditorDlg editorDlg)
	{
		this.editorDlg = editorDlg;
	}

	public void windowActivated (WindowEvent e)
	{
		// Refocuses on every activation, so returning to the dialog always puts the cursor back in
		// the sequence pane.
		editorDlg.itsSeqTxPane.requestFocus();
	}
	
	public void windowOpened (WindowEvent e)
	{
		editorDlg.itsSeqTxPane.requestFocus();
	}

}
