package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionManualSearchAction
 * @brief This Action activates when user click on MethyLight Scorpion primer search menu item or toolbar button.
 * Here user can search scorpion manually for any cpg site also
 */
class ScorpionManualSearchAction extends AbstractAction
{
	/**
	 * @fn ScorpionManualSearchAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for Scorpion Primer search .
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionManualSearchAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are kept by AbstractAction for each control built from this action.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Manually search Scorpion primers.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The manual search is started by name exactly as the manager spells it; the action gives
		// it no site or input.
		frame.itsScorpionManager.manaulScorpionSearch();		
	}
	private final BDTopFrame frame;
}
