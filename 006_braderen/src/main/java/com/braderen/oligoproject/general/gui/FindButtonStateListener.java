/*
 * Asks the find-sequence dialog to refresh its Find button on every selection change, including
 * events fired while the selection is still adjusting.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FindButtonStateListener implements ListSelectionListener {
	final FindSequenceDlg itsFindSequenceDlg;

	public FindButtonStateListener(FindSequenceDlg findSequenceDlg){
		itsFindSequenceDlg = findSequenceDlg;
	}

	public void valueChanged(ListSelectionEvent event) {

		itsFindSequenceDlg.updateFindBtnState();
	}


}
