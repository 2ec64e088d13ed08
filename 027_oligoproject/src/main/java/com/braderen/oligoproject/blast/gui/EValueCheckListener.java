/*
 * Keeps the threshold panel in step with the E-value check box. Selecting it enables the E-value
 * field, and enables the condition combo box only when the identity box is also checked.
 * Deselecting it disables both.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

class EValueCheckListener implements ItemListener
{
	final BlastThresholdPanel itsOwner;

	/**
	 * Class Constructor
	 * 
	 * @param owner
	 *            owner class
	 */
	EValueCheckListener(BlastThresholdPanel owner)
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
			// In mode 0 the update button is never touched, in either branch.
			if (itsOwner.itsMode != 0)
				itsOwner.itsUpdateBtn.setEnabled(true);

			itsOwner.itsEValThrsTxtFld.setEnabled(true);

			if (itsOwner.itsIValChkBx.isSelected())
				itsOwner.itsThrsCondCmbBox.setEnabled(true);
			else
				itsOwner.itsThrsCondCmbBox.setEnabled(false);
		}

		else if (state == ItemEvent.DESELECTED)
		{
			itsOwner.itsEValThrsTxtFld.setEnabled(false);

			itsOwner.itsThrsCondCmbBox.setEnabled(false);

			// The update button goes off only when neither threshold box remains checked, so a
			// single checked filter keeps it usable.
			if (!itsOwner.itsIValChkBx.isSelected() && itsOwner.itsMode != 0)
				itsOwner.itsUpdateBtn.setEnabled(false);

		}
	}
}
