package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionShowAlternetResultsAction
 * @brief This Action activates when user click on Show Alternet Results menu item or toolbar button.
 * Also when user selects an MethyLight probe in table then
 * the table shows alternet results of that MethyLight scorpion probe.
 */
class ScorpionShowAlternetResultsAction extends AbstractAction
{
	/**
	 * @fn ScorpionShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for showing alternet results.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are held by AbstractAction, shared by the menu item and toolbar button.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Display alternet results in next table.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The menu, button and table-selection triggers all run this same call, so they give the
		// same result.
		frame.itsScorpionManager.showAlternetResults();
	}
	private final BDTopFrame frame;
}
