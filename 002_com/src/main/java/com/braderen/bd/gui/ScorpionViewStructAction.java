package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionViewStructAction
 * @brief This Action activates when user click on ViewStruct menu item. If user
 * selects a row in MethyLight Scorpion primer table then the probe structure will be drawn.
 */
class ScorpionViewStructAction extends AbstractAction
{
	/**
	 * @fn ScorpionViewStructAction (BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action to view the structure of Scorpion probe.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionViewStructAction(BDTopFrame frame, String name, Icon icon)
	{
		// Name and icon go to AbstractAction and are shown on the menu item.
		super(name, icon);
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed (ActionEvent event)
	 * @brief used to draw the structure of Scorpion probe.
	 * @param event : An ActionEvent object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Drawing depends on the row the manager finds selected; this action passes no row itself.
		frame.itsScorpionManager.viewScorpionStruct();
	}
	private final BDTopFrame frame;
}
