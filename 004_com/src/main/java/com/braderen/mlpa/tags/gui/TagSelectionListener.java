/*
 * Clears the dialog's itsTagstatus flag whenever the table selection changes to a non-empty
 * selection; a selection that becomes empty leaves the flag as it was.
 */
package com.braderen.mlpa.tags.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TagSelectionListener implements ListSelectionListener {
	final MLPAAddFlexTagDlg dialog;

	TagSelectionListener(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {

		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		if (!lsm.isSelectionEmpty()) {

			dialog.itsTagstatus = false;

		}

	}
}
