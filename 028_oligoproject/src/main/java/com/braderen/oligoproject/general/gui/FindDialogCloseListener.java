/*
 * Closes the find dialog through its closeDialog method when the component it is attached to fires
 * an action.
 */
package com.braderen.oligoproject.general.gui;

class FindDialogCloseListener implements java.awt.event.ActionListener
{

	final FindSequenceDlg dialog;

	FindDialogCloseListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		dialog.closeDialog();
	}
}
