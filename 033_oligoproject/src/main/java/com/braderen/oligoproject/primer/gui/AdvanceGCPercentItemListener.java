/*
 * Enables the minimum and maximum GC percent text fields of the advanced primer search dialog, and
 * makes them editable, while its GC percent check box is selected; otherwise it disables and locks
 * both.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AdvanceGCPercentItemListener implements ItemListener {

	/**
	 * Shared dialog whose check box is read and whose fields are toggled; the check box's current
	 * state is used rather than the event's state change.
	 */
	final AdvancePrimerSearchDlg dialog;

	AdvanceGCPercentItemListener(AdvancePrimerSearchDlg dlg) {
		dialog = dlg;
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		//when the check box is selected.
		if (dialog.itsGCPerChkBox.isSelected()) {
			dialog.itsGCPerMaxLenTxtFld.setEnabled(true);
			dialog.itsGCPerMinLenTxtFld.setEnabled(true);
			dialog.itsGCPerMaxLenTxtFld.setEditable(true);
			dialog.itsGCPerMinLenTxtFld.setEditable(true);
		}
		//else when it is deselected.
		else {
			dialog.itsGCPerMaxLenTxtFld.setEnabled(false);
			dialog.itsGCPerMinLenTxtFld.setEnabled(false);
			dialog.itsGCPerMaxLenTxtFld.setEditable(false);
			dialog.itsGCPerMinLenTxtFld.setEditable(false);
		}
	}
}
