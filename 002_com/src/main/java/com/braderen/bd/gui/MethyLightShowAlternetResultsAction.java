package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class MethyLightShowAlternetResultsAction
 * @brief This Action activates when user click on Show Alternet Results menu item or toolbar button.
 * Also when user selects an MethyLight probe in table then
 * the table shows alternet results of that MethyLight probe.
 */
class MethyLightShowAlternetResultsAction extends AbstractAction
{
	/**
	 * @fn MethyLightShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for showing alternet results.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	MethyLightShowAlternetResultsAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon go to AbstractAction and are shared by every control that uses this
		// action.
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
		// The same call serves the menu item, the toolbar button and the table selection, so all
		// three behave alike.
		frame.itsMethyLightManager.showAlternetResults();
	}
	private final BDTopFrame frame;
}
