/*
 * Reacts to row selection in the dialog's sequence chooser table: it reads the selected row and
 * returns early unless exactly one row is selected.
 */
package com.braderen.ad.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SeqChooserSelectionListener implements ListSelectionListener {
	final SeqSplitterAndChooserDlg dialog;
	
	SeqChooserSelectionListener(SeqSplitterAndChooserDlg dlg) {
		dialog = dlg;
	}

	public void valueChanged(ListSelectionEvent event) {
        int row = dialog.itsSeqChooserTbl.getSelectedRow();
        if (dialog.itsSeqChooserTbl.getSelectedRowCount()!=1) return;
        
	}
}
