package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class MethyLightShowSecStructureAction
 * @brief This Action activates when user click on Show Secondary Structure menu item or toolbar button.
 * Also when user selects an MethyLight probe in table then display secondary structure of the forward and reverse primer.
 */
class MethyLightShowSecStructureAction extends AbstractAction
{
	/**
	 * @fn MethyLightShowSecStructureAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for showing secondary structure of the forward and reverse primer.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	MethyLightShowSecStructureAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are held by AbstractAction for the menu item and toolbar button built from
		// it.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Do a secondary structure analysis of the MethyLight probe.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// Every trigger, whether menu, button or table selection, goes to the same manager call,
		// so the result does not depend on the trigger.
		frame.itsMethyLightManager.showSecStructure();
	}
	private final BDTopFrame frame;
}
