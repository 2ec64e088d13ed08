package com.braderen.oligoproject.exon.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SnpSelectionListener implements ListSelectionListener {
	final ExonAddDlg dlg;

	SnpSelectionListener(ExonAddDlg dlg){
		this.dlg = dlg;
	}

	/**
	 * When selection changed in the SNP Table
	 * populate the selected snp detail in the fields.
	 */
	public void valueChanged(ListSelectionEvent event_) {
		// Fields are filled only when exactly one row is selected; multiple or empty selections
		// leave them unchanged.
		int selectedRow = dlg.itsSnpTbl.getSelectedRow();
		if (dlg.itsSnpTbl.getSelectedRowCount() == 1) {
			// Column 1 holds the mutant base and column 2 the location, both stored as Strings.
			String mutantBase = (String) dlg.itsSnpTbl.getValueAt(
					selectedRow, 1);
			String snpLoc = (String) dlg.itsSnpTbl.getValueAt(selectedRow,
					2);
			dlg.itsSnpLocTxtFld.setText(snpLoc);
			dlg.itsMutantBaseTxtFld.setText(mutantBase);
		}
	}
}
