package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * SYBR evaluate dialog box's user defined parameter set combo box ItemListener.
 * 
 */
class SybrEvalUserParamSetListener implements ActionListener, ItemListener {

	/**primer dialog reference.*/
	final SYBRPrimerEvaluateDlg dialog;

	/**
	 * constructor for initialization.
	 * @param dlg SYBRPrimerEvaluateDlg reference.
	 */
	SybrEvalUserParamSetListener(SYBRPrimerEvaluateDlg dlg) {
		dialog=dlg;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both listener methods go to one handler, so a single selection can load the same
		// parameter set twice.
		handleUserParamSetChange(e);
	}

	/**
	 * This operation is called when any item is selected from the combo box.
	 * @param e ItemEvent
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		handleUserParamSetChange(e);
	};

	/**
	 * Loads the selected user defined parameter set into the dialog fields.
	 * @param e the triggering event
	 */
	private void handleUserParamSetChange(AWTEvent e) {
		// getSelectedItem on an empty combo box returns null, and toString on it would then throw.
		String selected = dialog.itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
		// The placeholder item is compared without regard to case and after trimming; when it is
		// selected, the fields are left as they are.
		if (!selected.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM"))) {
			// A name that is not a key in the map gives null, and that null is passed on to
			// updateAllParameterFields.
			PrimerParameters params = (PrimerParameters) dialog.itsUserDefinedParamSetMap.get(selected);
			dialog.updateAllParameterFields(params, false);
		}
	}

}
