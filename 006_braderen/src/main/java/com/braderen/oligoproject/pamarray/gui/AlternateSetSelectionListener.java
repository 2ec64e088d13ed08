package com.braderen.oligoproject.pamarray.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class listens to the changes made in the alternate sequence table and
 * calls a method accordingly.
 */
public class AlternateSetSelectionListener implements ListSelectionListener {
	final PamArrayAlternateSetDlg dialog;
	public AlternateSetSelectionListener(PamArrayAlternateSetDlg setDlg){
        dialog = setDlg;
    }
	@Override
	public void valueChanged(ListSelectionEvent lse) {
		// Intermediate events of a drag are ignored, so the dialog is notified only once the
		// selection settles.
		if (lse.getValueIsAdjusting())
			return;

		// Notify the dialog of the selection and update the button status.
		ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
		// The dialog is told about the selection before the button is updated, so the button
		// reflects the new selection.
		dialog.selectionChanged(lsm);
		dialog.setSecStructBtnEnabled();
	}
}
