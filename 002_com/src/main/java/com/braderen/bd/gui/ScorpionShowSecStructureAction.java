package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class ScorpionShowSecStructureAction
 * @brief This Action activates when user click on Show Secondary Structure menu item or toolbar button.
 * Also when user selects an MethyLight Scorpion probe in table then display secondary structure of the forward and reverse primer.
 */
class ScorpionShowSecStructureAction extends AbstractAction
{
	/**
	 * @fn ScorpionShowSecStructureAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for showing secondary structure of the forward and reverse primer.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	ScorpionShowSecStructureAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are stored by AbstractAction for every control that uses this action.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Do a secondary structure analysis of the MethyLight Scorpion probe.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The analysis is done by the Scorpion manager; the kind of trigger does not change the
		// outcome.
		frame.itsScorpionManager.showSecStructure();
	}
	private final BDTopFrame frame;
}
