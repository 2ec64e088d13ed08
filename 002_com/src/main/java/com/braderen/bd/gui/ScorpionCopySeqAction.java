package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionCopySeqAction
 * @brief This Action activates when user click on Copy Probe seq menu item in methylTaqMan menu.
 */
class ScorpionCopySeqAction extends AbstractAction
{
	/**
	 * @fn ScorpionCopySeqAction (BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action to copy MethyLight Scorpion probe sequence in clipboard.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionCopySeqAction(BDTopFrame frame, String name, Icon icon)
	{
		// Name and icon are held by AbstractAction for the menu item this action backs.
		super(name, icon);
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed (ActionEvent event)
	 * @brief Copy the MethyLight Scorpion probe sequence in clipboard.
	 * @param event : An ActionEvent object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// The manager picks and copies the sequence; this action passes no row or text of its own.
		frame.itsScorpionManager.copyScorpionSeq();
	}
	private final BDTopFrame frame;
}
