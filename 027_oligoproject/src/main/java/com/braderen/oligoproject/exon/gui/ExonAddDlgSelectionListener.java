/*
 * Reacts to row selection in the exon table of ExonAddDlg. When the selected row's type column
 * contains the localized INTRON text, its start and end columns are copied into the from and to
 * fields, and any other row clears both fields.
 */
package com.braderen.oligoproject.exon.gui;

import com.braderen.oligoproject.MenuBundle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExonAddDlgSelectionListener implements ListSelectionListener {
	final ExonAddDlg dlg;

	ExonAddDlgSelectionListener(ExonAddDlg dlg){
		this.dlg = dlg;
	}

	public void valueChanged(ListSelectionEvent event_) {
		if (event_.getSource() == dlg.itsExonTbl.getSelectionModel()) {
			// A negative first index gives no usable range, so the fields are left as they are.
			if (event_.getFirstIndex() < 0) {
				return;
			}

			int selectedRow = dlg.itsExonTbl.getSelectedRow();
			if (selectedRow > -1) {
				String stype = (String) dlg.itsExonTbl.getValueAt(selectedRow, 0);
				if (stype != null
						&& stype.indexOf(MenuBundle.getValue("INTRON"))
								!= -1) {
					String startP = dlg.itsExonTbl.getValueAt(selectedRow, 1).toString();
					String endP = dlg.itsExonTbl.getValueAt(selectedRow, 2).toString();

					dlg.itsExonFromTxtFld.setText(startP);
					dlg.itsExonToTxtFld.setText(endP);
				} else {
					dlg.itsExonFromTxtFld.setText("");
					dlg.itsExonToTxtFld.setText("");
				}
			}
		}
	}
}
