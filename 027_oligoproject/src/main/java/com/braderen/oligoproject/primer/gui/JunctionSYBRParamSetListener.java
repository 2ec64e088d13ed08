/*
 * Loads the user-defined parameter set named in the SYBR dialog's combo into the dialog's fields.
 * The combo can report an action event or an item event, and both paths share one method.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Applies the selected user-defined primer-parameter set to the SYBR primer search dialog.
 */
class JunctionSYBRParamSetListener implements ActionListener, ItemListener
{

	final JunctionSYBRPrimerSearchDlg itsDialog;

	JunctionSYBRParamSetListener(JunctionSYBRPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void actionPerformed(ActionEvent evt)
	{
		applySelectedParamSet(evt);
	}

	public void itemStateChanged(ItemEvent evt)
	{
		applySelectedParamSet(evt);
	}

	private void applySelectedParamSet(AWTEvent evt)
	{
		// A selected item is required. The name is trimmed and compared case-insensitively with
		// the placeholder item, which is skipped.
		String paramName = itsDialog.itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
		if (!paramName.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM")))
		{
			PrimerParameters primerParam = (PrimerParameters) itsDialog.itsUserDefinedParamSetMap
				.get(paramName);
			// The false flag separates this load from the last-searched load, which passes true.
			itsDialog.updateAllParameterFields(primerParam, false);
		}
	}

}
