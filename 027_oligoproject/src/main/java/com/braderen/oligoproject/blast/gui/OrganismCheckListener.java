package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class handles the event on the Organisim Check box
 */
class OrganismCheckListener implements ActionListener
{

	/**
	 * Parent Object
	 */
	final AdvanceDlg itsOwner;

	/**
	 * CheckBox action listener that enables and focuses the organism combobox while the
	 * check box is selected.
	 * 
	 * @param owner
	 *            owner class
	 */
	OrganismCheckListener(AdvanceDlg owner)
	{
		itsOwner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{

		if (itsOwner.itsOrganismChkBox.isSelected())
		{
			// The combobox is enabled before grabFocus, because a disabled component does not take
			// focus.
			itsOwner.itsOrganismCombobox.setEnabled(true);
			itsOwner.itsOrganismCombobox.grabFocus();
		}
		else
		{
			// Unticking the checkbox only disables the combobox; its selection is kept.
			itsOwner.itsOrganismCombobox.setEnabled(false);
		}
	}
}
