/*
 * On any item change of the find dialog's radio buttons, re-sets the text of the field whose
 * button is selected, checking the accession button first.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ItemListener;

class AccessionDefinitionItemListener implements ItemListener
{

	final FindSequenceDlg dialog;

	AccessionDefinitionItemListener(FindSequenceDlg dialog)
	{
		this.dialog = dialog;
	}

	public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
	{

		if (dialog.itsAccessionRBtn.isSelected())
		{
			// Replacing a non-empty field's text with that same text fires its document listeners
			// again.
			dialog.itsAccessionTxtFld.setText(dialog.itsAccessionTxtFld.getText());
		} else if (dialog.itsDefinitionRBtn.isSelected())
		{
			dialog.itsDefinitionTxtFld.setText(dialog.itsDefinitionTxtFld.getText());
		}
	}
}
