package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class MethyLightExportAction
 * @brief This Action activates when user click on File|Export menu item or toolbar button.
 */
class MethyLightExportAction extends AbstractAction
{
	/**
	 * @fn MethyLightExportAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for exporting methylation info result.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	MethyLightExportAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are stored by AbstractAction so menu and toolbar use one label and icon.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Save the search result of forward and reverse primers, CpG Island if selected, to a file.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// Export, including any file choice and writing, is handled wholly by the MethyLight
		// manager.
		frame.itsMethyLightManager.export();
	}
	private final BDTopFrame frame;
}
