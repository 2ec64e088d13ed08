/*
 * Reacts to the unique ligation site checkbox on the mRNA search dialog by enabling or clearing
 * the set name field, but only when more than one row is selected in the parent frame's search
 * status table.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class performs action corresponding to the selection or deselection of
 * itsUniqueLigationSiteChkBox.
 */
class UniqueLigationSiteListener implements ActionListener {
    final PamArraymRNASearchDlg dialog;
	UniqueLigationSiteListener(PamArraymRNASearchDlg dlg){dialog = dlg;}

	@Override
	public void actionPerformed(ActionEvent ae) {

		if (((TopFrame) dialog.getParentFrame()).getSearchStatusTable()
                .getSelectedRowCount() > 1) {
			if (dialog.itsUniqueLigationSiteChkBox.isSelected()) {
				dialog.itsSetNameTxtFld.setEnabled(true);
				dialog.itsSetNameTxtFld.grabFocus();
				dialog.itsSetNameTxtFld.setBackground(Color.white);

			} else {

				// Unchecking clears and disables the set name field, then gives focus to
				// itsMinPrimerSeqLenTxtFld.
				dialog.itsSetNameTxtFld.setText("");
				dialog.itsSetNameTxtFld.setEnabled(false);
				dialog.itsMinPrimerSeqLenTxtFld.grabFocus();
				dialog.itsSetNameTxtFld.setBackground(dialog
						.getBackground());
			}

		} else{
			// With one or no rows selected, the checkbox itself is disabled instead.
			dialog.itsUniqueLigationSiteChkBox.setEnabled(false);
		}
	}
}
