/*
 * Rebuilds the find-sequence dialog's table after every insertion, removal or attribute change in
 * the watched document, so the results follow each edit as the user types.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FindTableUpdateListener implements DocumentListener {
	final FindSequenceDlg itsFindSequenceDlg;
	FindTableUpdateListener(FindSequenceDlg findSequenceDlg){
		itsFindSequenceDlg = findSequenceDlg;
	}


	public void changedUpdate(DocumentEvent arg0) {
		itsFindSequenceDlg.updateTable();

	}


	public void removeUpdate(DocumentEvent arg0) {
		itsFindSequenceDlg.updateTable();

	}


	public void insertUpdate(DocumentEvent arg0) {
		itsFindSequenceDlg.updateTable();

	}

}
