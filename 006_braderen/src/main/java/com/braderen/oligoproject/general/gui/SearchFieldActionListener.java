/*
 * Switches the find dialog between accession number search and definition search when either radio
 * button fires. The chosen field is enabled and focused, and the other is disabled.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchFieldActionListener implements ActionListener {
	final FindSequenceDlg itsFindSequenceDlg;
	SearchFieldActionListener(FindSequenceDlg findSequenceDlg){
		itsFindSequenceDlg = findSequenceDlg;
	}

	public void actionPerformed(ActionEvent e){
		if (e.getActionCommand().equals(MenuBundle.getValue("ACCESSION_NUM_RBTN_LBL"))){
			itsFindSequenceDlg.itsAccessionTxtFld.setEnabled(true);
			itsFindSequenceDlg.itsAccessionTxtFld.grabFocus();
			itsFindSequenceDlg.itsDefinitionTxtFld.setEnabled(false);
			// Rewriting the text with itself fires document removal and insertion for a non-empty
			// field, so the search reruns for the newly chosen field.
			itsFindSequenceDlg.itsAccessionTxtFld.setText(itsFindSequenceDlg.itsAccessionTxtFld.getText());
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("SEQ_DEFINITION_RBTN_LBL"))){
			itsFindSequenceDlg.itsDefinitionTxtFld.setEnabled(true);
			itsFindSequenceDlg.itsDefinitionTxtFld.grabFocus();
			itsFindSequenceDlg.itsAccessionTxtFld.setEnabled(false);
			itsFindSequenceDlg.itsDefinitionTxtFld.setText(itsFindSequenceDlg.itsDefinitionTxtFld.getText());
		}
	}
}
