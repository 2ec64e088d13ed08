package com.braderen.oligoproject.primer.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  This class listens to the changes in the tabbed pane.
 */


public class SYBRTabChangeListener implements ChangeListener  {

	/**
	 * Tab switches are allowed only when the current tab's values pass checkBounds and setValues.
	 */
	final SYBRPrimerSearchDlg dialog;

	protected SYBRTabChangeListener(SYBRPrimerSearchDlg dlg) {

		dialog = dlg;
	}

	/**
	 * Method to set focus when tab change occurs.
	 */
	@Override
	public void stateChanged(ChangeEvent event) {
		// checkBounds runs before setValues, and a failure in either sends the pane back to the
		// last tab.
		if (dialog.itsParamTabPane.getSelectedIndex() != dialog.itsLastSelectedTab
				&& dialog.checkBounds() && dialog.setValues()) {
			dialog.itsLastSelectedTab = dialog.itsParamTabPane.getSelectedIndex();
			//if second tab selected provide the focus to TA or TM according to the seletion.
			if (dialog.itsParamTabPane.getSelectedIndex() == 1) {
				if (dialog.itsOptTARadioBtn.isSelected()) {
					dialog.itsTargetTATextFld.requestFocus();
				} else {
					dialog.itsTargetTMTextFld.requestFocus();
				}
			} else {
				if (dialog.itsPrimerLocationRBtn.isEnabled() && dialog.itsPrimerLocationRBtn.isSelected()) {
					dialog.itsPrimerLocationRBtn.requestFocus();
				} else {
					// Needs at least one range row in itsSeqLenFromFldArr.
					dialog.itsSeqLenFromFldArr[0].requestFocus();
				}
			}
		} else {
			// This also fires stateChanged again; since the index then equals itsLastSelectedTab,
			// it only sets the same index again.
			dialog.itsParamTabPane.setSelectedIndex(dialog.itsLastSelectedTab);
		}
	}
}
