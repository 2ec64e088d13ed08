/*
 * Keeps the dialog's secondary-structure button state in step with a list selection, acting only
 * once a selection change has settled. The event source is cast but not otherwise used.
 */
package com.braderen.oligoproject.multiplex.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SecStructSelectionListener implements ListSelectionListener {

final AlternateTaqManMuxSetDlg dialog; 

public SecStructSelectionListener(AlternateTaqManMuxSetDlg dlg) {
	dialog = dlg;
}
@Override
public void valueChanged(ListSelectionEvent event) {

	// Skip intermediate events fired while the user is still dragging; the dialog is updated once,
	// when the selection is final.
	if (event.getValueIsAdjusting()) {
		return;
	}
	ListSelectionModel lsm = (ListSelectionModel)event.getSource();
	dialog.setSecStructBtnEnabled();
}
}
