/*
 * Does for the identity check box what the E-value listener does for its box. Selecting it enables
 * the identity field, and enables the condition combo box only if the E-value box is also checked.
 * Deselecting it disables both.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

class IdentityCheckListener implements ItemListener
{
	final BlastThresholdPanel itsOwner;

	/**
	 * Class Constructor
	 * 
	 * @param owner
	 *            owner class
	 */
	IdentityCheckListener(BlastThresholdPanel owner)
	{
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event)
	{
		AbstractButton abstractButton = (AbstractButton) event.getSource();

		int state = event.getStateChange();

		if (state == ItemEvent.SELECTED)
		{
			if (itsOwner.itsMode != 0)
				itsOwner.itsUpdateBtn.setEnabled(true);

			itsOwner.itsIdentityValTxtFld.setEnabled(true);

			// The condition combo box is left enabled only while both threshold boxes are checked;
			// with only one checked it stays off.
			if (itsOwner.itsEValChkBx.isSelected())
				itsOwner.itsThrsCondCmbBox.setEnabled(true);
			else
				itsOwner.itsThrsCondCmbBox.setEnabled(false);
		}

		else if (state == ItemEvent.DESELECTED)
		{
			itsOwner.itsIdentityValTxtFld.setEnabled(false);

			itsOwner.itsThrsCondCmbBox.setEnabled(false);

			// The update button goes off only when the E-value box is also clear. Mode 0 never
			// changes it.
			if (!itsOwner.itsEValChkBx.isSelected() && itsOwner.itsMode != 0)
				itsOwner.itsUpdateBtn.setEnabled(false);

		}
	}
}
