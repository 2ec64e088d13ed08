package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionSearchAction
 * @brief This Action activates when user click on MethyLight Scorpion primer search menu item or toolbar button.
 */
class ScorpionSearchAction extends AbstractAction
{
	/**
	 * @fn ScorpionSearchAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for Scorpion Primer search .
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionSearchAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon go to AbstractAction and are shared by the menu item and toolbar button.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Search Scorpion primers on all the CpG island.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The manager runs the search over the islands; this action adds no checks before or after
		// it.
		frame.itsScorpionManager.search();
	}
	private final BDTopFrame frame;
}
