/*
 * Handles the advanced dialog's buttons by comparing each action command with MenuBundle labels,
 * so the button commands must match those bundle strings. OK and Cancel close the dialog only when
 * setValues returns true, Default restores defaults, and Help opens a HelpDialog.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DialogButtonListener implements ActionListener
{
	final GenomeProbeTypePanel.AdvanceDlg dialog;
	DialogButtonListener(GenomeProbeTypePanel.AdvanceDlg dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{		
		if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")) ){
			if ( dialog.setValues() ){
				// Previous values are updated only after setValues succeeds, so the values that
				// setPreviousValues later restores on Cancel are ones that passed validation.
				dialog.updatePreviousValues();
				dialog.setVisible(false);
				dialog.option = JOptionPane.YES_OPTION;
			}
		}
		if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")) ){
			dialog.defaultValues();
			dialog.option = 3;
		}
		
		if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")) ){
			dialog.setPreviousValues();
			if ( dialog.setValues() ){
				dialog.option = JOptionPane.CANCEL_OPTION;
				dialog.dispose();
			}
		}
		
		if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")) ){
			try{
				dialog.itsHelpDialog = new HelpDialog(dialog.itsParentFrame, dialog.itsHelpIndex, dialog.itsAdvHelpIndex);
				dialog.itsHelpDialog.showHelp();
			}
			catch(Exception err){
				err.printStackTrace();
			}
		}
	}
}
