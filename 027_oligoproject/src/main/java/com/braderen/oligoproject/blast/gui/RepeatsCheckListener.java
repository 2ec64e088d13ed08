package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepeatsCheckListener implements ActionListener
{

	final AdvanceDlg itsOwner;

	/**
	 * CheckBox action listener that enables and focuses the repeats combobox while the
	 * check box is selected.
	 * 
	 * @param owner
	 *            owner class
	 */
	RepeatsCheckListener(AdvanceDlg owner)
	{
		itsOwner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (itsOwner.itsHumanRepeatChkBox.isSelected())
		{
			// The combobox is enabled first so grabFocus can move focus to it.
			itsOwner.itsRepeatsCombobox.setEnabled(true);
			itsOwner.itsRepeatsCombobox.grabFocus();
		}
		else
		{
			// Unticking the checkbox disables the combobox and leaves its current selection in
			// place.
			itsOwner.itsRepeatsCombobox.setEnabled(false);
		}
	}
}
