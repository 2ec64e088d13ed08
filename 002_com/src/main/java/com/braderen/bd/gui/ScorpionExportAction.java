package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionExportAction
 * @brief This Action activates when user click on File|Export menu item or toolbar button.
 */
class ScorpionExportAction extends AbstractAction
{
	/**
	 * @fn ScorpionExportAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for exporting MethyLight scorpion primer search result.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionExportAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon go to AbstractAction, so menu and toolbar share one label and icon.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Save scorpion result to a file.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// Writing the result to a file is left wholly to the Scorpion manager.
		frame.itsScorpionManager.export();
	}
	private final BDTopFrame frame;
}
