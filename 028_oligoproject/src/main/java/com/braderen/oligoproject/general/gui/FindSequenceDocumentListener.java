/*
 * Rebuilds the find dialog's table on every change to the watched document: insertions, removals
 * and attribute changes all call updateTable, so each edit triggers a refresh.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FindSequenceDocumentListener implements DocumentListener
{

	final FindSequenceDlg dialog;

	FindSequenceDocumentListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	public void changedUpdate(DocumentEvent e)
	{
		dialog.updateTable();
	}

	public void removeUpdate(DocumentEvent e)
	{
		dialog.updateTable();
	}

	public void insertUpdate(DocumentEvent e)
	{
		dialog.updateTable();
	}
}
