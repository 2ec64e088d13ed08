package com.braderen.oligoproject.general.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The class is an event listener for Table selection.
 */
public class FindTableSelectionListener implements ListSelectionListener
{

	final FindSequenceDlg dialog;

	public FindTableSelectionListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Any selection change, including clearing it, re-evaluates whether Find is enabled.
	 */
	public void valueChanged(ListSelectionEvent lse)
	{
		dialog.updateFindBtnState();
	}


}
