package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionCopyBeaconSeqAction
 * @brief This Action activates when user click on Copy Beacon Probe seq menu item or toolbar button.
 */
class ScorpionCopyBeaconSeqAction extends AbstractAction
{
	/**
	 * @fn ScorpionCopyBeaconSeqAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for Copy Beacon sequence in clipboard.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionCopyBeaconSeqAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are stored by AbstractAction and used by every bound control.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Copy the beacon sequence of the Scorpion primer in the clipboard
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// This copies the beacon part of the sequence, a separate manager call from the plain
		// Scorpion copy action.
		frame.itsScorpionManager.copyScorpBeaconSeq();
	}
	private final BDTopFrame frame;
}
