package com.braderen.oligoproject.pamarray.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class listens to the changes made in the alternate sequence table and
 * corresponding to this, it updates the state of the secondary structure
 * button of the dialog.
 */
public class SecStructButtonListener implements ListSelectionListener {
    final PamArrayAlternateSetDlg dialog;
	
	public SecStructButtonListener(PamArrayAlternateSetDlg setDlg){
        dialog = setDlg;
    }

	@Override
	public void valueChanged(ListSelectionEvent lse) {
		// Events that are still adjusting are skipped, so the button state is updated once per
		// finished selection change.
		if (lse.getValueIsAdjusting())
			return;

		// Update the secondary structure button status.
		ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
		// The button state is recomputed from the dialog's current selection.
		dialog.setSecStructBtnEnabled();
	}
}
