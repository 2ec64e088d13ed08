/*
 * Switches the find dialog between accession and definition search: the chosen radio button's
 * field is enabled and focused, and the other field is disabled.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionListener;

class AccessionDefinitionRadioListener implements ActionListener
{

	final FindSequenceDlg dialog;

	AccessionDefinitionRadioListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		// Commands are matched against the localized button labels from MenuBundle, so the radio
		// buttons' action commands must equal those labels.
		if (actionEvent.getActionCommand().equals(MenuBundle.getValue("ACCESSION_NUM_RBTN_LBL")))
		{
			dialog.itsAccessionTxtFld.setEnabled(true);
			dialog.itsAccessionTxtFld.grabFocus();
			dialog.itsDefinitionTxtFld.setEnabled(false);
			// Re-setting the field to its own text fires its document listeners again when the
			// field is not empty.
			dialog.itsAccessionTxtFld.setText(dialog.itsAccessionTxtFld.getText());

		}
		if (actionEvent.getActionCommand().equals(MenuBundle.getValue("SEQ_DEFINITION_RBTN_LBL")))
		{
			dialog.itsDefinitionTxtFld.setEnabled(true);
			dialog.itsDefinitionTxtFld.grabFocus();
			dialog.itsAccessionTxtFld.setEnabled(false);
			dialog.itsDefinitionTxtFld.setText(dialog.itsDefinitionTxtFld.getText());
		}
	}
}
