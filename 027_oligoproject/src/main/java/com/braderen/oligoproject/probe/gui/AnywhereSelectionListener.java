/*
 * Keeps the max-distance-from-end controls in step with the position combo box. The cast expects
 * String items and a selection; with no item selected, itemString is null and the equals call
 * fails.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class AnywhereSelectionListener implements ActionListener
{
	AnywhereSelectionListener(ProbeTypePanel theTypePanel)
	{
		typePanel = theTypePanel;
	}
	public void actionPerformed(ActionEvent aEvent)
	{
		String itemString = (String)((JComboBox)aEvent.getSource()).getSelectedItem();
		if(itemString.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM")))
		{
			typePanel.itsMaxBpCheckBox.setEnabled(false);
			typePanel.itsMaxBasesFromEndTextFld.setEnabled(false);
		}
		else
		{
			// Outside the anywhere option, the text field follows the check box, just as
			// MaxBasesToggleListener does. A checked box leaves the field editable.
			typePanel.itsMaxBpCheckBox.setEnabled(true);
			typePanel.itsMaxBasesFromEndTextFld.setEnabled(typePanel.itsMaxBpCheckBox.isSelected());
		}
	}
	private final ProbeTypePanel typePanel;
}
