package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class MethyLightMultiplexAction
 * @brief This Action activates when user click on Multiplex MethyLight primer menu item.
 */
class MethyLightMultiplexAction extends AbstractAction
{
	/**
	 * @fn MethyLightMultiplexAction (BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action to do the multiplex of MethyLight primers.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	MethyLightMultiplexAction(BDTopFrame frame, String name, Icon icon)
	{
		// Name and icon are held by AbstractAction and shown on the menu item this action backs.
		super(name, icon);
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed (ActionEvent event)
	 * @brief Do the multiplex of MethyLight primers.
	 * @param event : An ActionEvent object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Multiplexing is handed to the manager; this action passes no arguments and reads no
		// selection.
		frame.itsMethyLightManager.multiplexMethylTaqMan();
	}
	private final BDTopFrame frame;
}
