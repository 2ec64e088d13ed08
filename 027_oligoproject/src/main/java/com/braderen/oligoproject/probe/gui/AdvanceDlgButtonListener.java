/*
 * Handles the advanced dialog's buttons by matching the action command against the localized OK,
 * Default, Cancel and Help labels. Each label sets its own option code: OK is 0, Cancel is 1 and
 * Default is 3. The checks are separate ifs, so each label is tested in turn on every event.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvanceDlgButtonListener implements ActionListener
{
	AdvanceDlgButtonListener(ProbeTypePanel.AdvanceDlg theAdvDialog)
	{
		dialog = theAdvDialog;
	}
	public void actionPerformed(ActionEvent aEvent)
	{
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			// OK stores the accepted values as the new previous values, so a later Cancel restores
			// them. It then hides the dialog without disposing it.
			if (dialog.setValues())
			{
				dialog.updatePreviousValues();
				dialog.setVisible(false);
				dialog.option = 0;
			}
		}
	
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
		{

			dialog.defaultValues();
			dialog.option = 3;
		}
	
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
		{
			// Cancel rolls back to the stored values and disposes the dialog only if setValues
			// accepts them.
			dialog.setPreviousValues();
			if (dialog.setValues())
			{
				dialog.option = 1;
				dialog.dispose();
			}
		}
	
	
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
	
			// A new help dialog is built on every Help press. Any failure is only printed, and the
			// dialog stays open.
			try
			{
				dialog.itsHelpDialog = new HelpDialog(dialog.itsParentFrame, dialog.itsHelpIndex, dialog.itsAdvHelpIndex);
				dialog.itsHelpDialog.showHelp();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	private final ProbeTypePanel.AdvanceDlg dialog;
}
