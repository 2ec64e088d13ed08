package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class FRETSearchAction
 * @brief This Action activates when user click on FRET primer search menu item or toolbar button.
 */
class FRETSearchAction extends AbstractAction
{
	/**
	 * @fn FRETSearchAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for FRET Primer search .
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	FRETSearchAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are held by AbstractAction for the menu item and toolbar button.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Search FRET primers on all the CpG island.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The FRET manager runs the search; this action does nothing before or after it.
		frame.itsFRETManager.search();
	}
	private final BDTopFrame frame;
}
