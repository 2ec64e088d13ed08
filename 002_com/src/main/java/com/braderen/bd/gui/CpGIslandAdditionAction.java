package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class CpGIslandAdditionAction
 * @brief This Action activates when user click on CpG Island add menu item or toolbar button.
 */
class CpGIslandAdditionAction extends AbstractAction
{
	/**
	 * @fn CpGIslandAdditionAction(BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for CpG island addition
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	CpGIslandAdditionAction( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are kept by AbstractAction for every menu item or button that uses this
		// action.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Add the new CpG islands and display it on tables.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// All the work is handed to the CpG island manager; this action holds no state of its own
		// beyond the frame.
		frame.itsCpGIslandManager.cpgIslandAddition();
	}
	private final BDTopFrame frame;
}
