package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionMultiplexAction
 * @brief This Action activates when user click on Multiplex MethyLight Scorpion primer menu item.
 */
class ScorpionMultiplexAction extends AbstractAction
{
	/**
	 * @fn ScorpionMultiplexAction (BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action to do the multiplex of MethyLight Scorpion primers.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionMultiplexAction(BDTopFrame frame, String name, Icon icon)
	{
		// Name and icon go to AbstractAction and are shown on the menu item.
		super(name, icon);
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed (ActionEvent event)
	 * @brief Do the multiplex of MethyLight Scorpion primers.
	 * @param event : An ActionEvent object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Multiplexing is handed to the Scorpion manager with no arguments from this action.
		frame.itsScorpionManager.multiplexScorpion();
	}
	private final BDTopFrame frame;
}
