/*
 * Applies a user-defined parameter set chosen in the TaqManSearchDlg combo box, treating action
 * and item events alike. The trimmed selected text is compared, ignoring case, with the MenuBundle
 * placeholder entry; any other entry is looked up by name in itsUserDefinedParamSetMap and its
 * factory passed to updateAllParameterFields with false. One combo change can raise several
 * events, each reapplying the same set.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.MenuBundle;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UserParamSetListener implements ActionListener, ItemListener
{
	final TaqManSearchDlg dialog;

	UserParamSetListener(TaqManSearchDlg taqmansearchdlg)
	{
		dialog = taqmansearchdlg;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		applySelectedParamSet(actionevent);
	}

	public void itemStateChanged(ItemEvent itemevent)
	{
		applySelectedParamSet(itemevent);
	}

	private void applySelectedParamSet(AWTEvent awtevent)
	{
		String selectedItemValue = dialog.itsUserDefinedParamSetCmb.getSelectedItem().toString().trim();
		if (!selectedItemValue.equalsIgnoreCase(MenuBundle.getValue("SELECT_ANY_COMBO_ITEM")))
		{
			TaqManParamsFactory userSelectedTaqManParamFactory = (TaqManParamsFactory) dialog.itsUserDefinedParamSetMap.get(selectedItemValue);
			dialog.updateAllParameterFields(userSelectedTaqManParamFactory, false);
		}
	}
}
