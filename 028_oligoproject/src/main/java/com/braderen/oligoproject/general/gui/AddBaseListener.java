package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * listener class for Addbase button
 */
class AddBaseListener implements ActionListener
	{

		final EditSequenceAndManualSearchDlg dialog;

		AddBaseListener(EditSequenceAndManualSearchDlg dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Routes the add to the sense or antisense strand; anything other than sense selected
		 * falls through to the antisense handler.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if(dialog.itsSenseRadioButton.isSelected() == true)
			{
				dialog.addBaseInRitOfSense();		//adding base i.e Right pointer(Rit) downward
			}
			else
			{
				dialog.addBaseInRitOfAntisense();	//adding base i.e Right pointer(Rit) downward
			}
		}
	}
