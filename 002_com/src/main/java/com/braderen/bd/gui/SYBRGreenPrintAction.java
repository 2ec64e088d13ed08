package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class SYBRGreenPrintAction
 * @brief This Action activates when user click on File|Print menu item or toolbar button.
 */
class SYBRGreenPrintAction extends AbstractAction
{
	/**
	 * @fn SYBRGreenPrintAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for print SYBR Green primer search result.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	SYBRGreenPrintAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are stored by AbstractAction and shared by every control bound to this
		// action.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Prints the display content as displayed on the tables
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The print title comes from the menu bundle, so it follows the bundle's locale and not a
		// fixed string.
		frame.itsSYBRGreenManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
	}
	private final BDTopFrame frame;
}
