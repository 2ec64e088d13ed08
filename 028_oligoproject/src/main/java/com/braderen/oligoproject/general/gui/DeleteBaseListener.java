package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener class for Delete base action event
 */
class DeleteBaseListener implements ActionListener
{

	final EditSequenceAndManualSearchDlg dialog;

	DeleteBaseListener(EditSequenceAndManualSearchDlg dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Routes the delete to the sense or antisense strand; any state other than sense selected,
	 * including neither button, is treated as antisense.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if(dialog.itsSenseRadioButton.isSelected() == true)
		{
			dialog.deleteBaseInRitOfSense(); //deleting base i.e Right pointer(Rit) upward
		}
		else
		{
			dialog.deleteBaseInRitOfAntisense(); //deleting base i.e Right pointer(Rit) upward
		}
	}
}
