/*
 * Reports a settled list selection change to the dialog, passing the selection model, and then
 * refreshes the secondary-structure button state.
 */
package com.braderen.oligoproject.multiplex.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionChangeListener implements ListSelectionListener {

final AlternateTaqManMuxSetDlg dialog; 

public SelectionChangeListener(AlternateTaqManMuxSetDlg dlg) {
	dialog = dlg;
}
@Override
public void valueChanged(ListSelectionEvent event) {

	if (event.getValueIsAdjusting()) {
		return;
	}
	ListSelectionModel lsm = (ListSelectionModel)event.getSource();
	// The dialog first processes the new selection, so the button state below reflects it.
	dialog.selectionChanged(lsm);
	dialog.setSecStructBtnEnabled();
}
}
