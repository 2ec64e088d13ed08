package com.braderen.bd.gui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class MethyLightSearchAction
 * @brief This Action activates when user click on MethyLight Primer search menu item or toolbar button.
 */
class MethyLightSearchAction extends AbstractAction
{
	/**
	 * @fn MethyLightSearchAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for MethyLight Primer search .
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	MethyLightSearchAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon go to AbstractAction, shared by the menu item and toolbar button.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Search MethyLight primers for all the CpG island rows in table, display the search result on next table.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The search runs first so the row count below reflects its result.
		frame.itsMethyLightManager.search();

		// When the search finds no primers, the image list is reset to empty so no old images stay
		// on view.
		if (frame.itsMethyLightPanel.getTable().getRowCount() == 0)
			frame.itsViewOligoMethylightPanel.setImageList(new ArrayList<String>(), "");
	}
	private final BDTopFrame frame;
}
