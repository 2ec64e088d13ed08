/*
 * On the homology threshold action, checkEValue(1) always runs first. Only when it passes and the
 * mode is 3 is the owner's itsMicrobCHomologyDlg told to update its homology check status.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomologyThresholdListener implements ActionListener
{
	/**
	 * Parent Object
	 */
	final BlastThresholdPanel itsOwner;

	HomologyThresholdListener(BlastThresholdPanel owner)
	{
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (itsOwner.checkEValue(1) && itsOwner.itsMode == 3)
		{
			itsOwner.itsMicrobCHomologyDlg.updateCheckStatusForHomology();
		}
	}
}
