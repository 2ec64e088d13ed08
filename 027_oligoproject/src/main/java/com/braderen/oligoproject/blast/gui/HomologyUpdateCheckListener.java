/*
 * Enables the homology update button when the listened check box is selected and disables it when
 * the box is deselected, except in mode 0, where the button is left as it is.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

class HomologyUpdateCheckListener implements ItemListener
{
	/**
	 * Parent Object
	 */
	final BlastThresholdPanel itsOwner;

	/**
	 * Class Constructor
	 * 
	 * @param owner
	 *            owner class
	 */
	HomologyUpdateCheckListener(BlastThresholdPanel owner)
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
			// Unlike the E-value and identity listeners, no other check box is consulted here, so
			// outside mode 0 the button simply follows this one box.
			if (itsOwner.itsMode != 0)
				itsOwner.itsUpdateBtnForHomology.setEnabled(true);

		}

		else if (state == ItemEvent.DESELECTED)
		{

			if (itsOwner.itsMode != 0)
				itsOwner.itsUpdateBtnForHomology.setEnabled(false);

		}
	}

}
