package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class BeaconPrintPreviewAction
 * @brief This Action activates when user click on File|PrintPreview menu item or toolbar button.
 */
class BeaconPrintPreviewAction extends AbstractAction
{
	/**
	 * @fn BeaconPrintPreviewAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for print preview.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	BeaconPrintPreviewAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are stored by AbstractAction and shared by the menu item and toolbar
		// button.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Displays the MethyLight beacon search result to preview.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The preview title comes from the menu bundle, so it can be changed there without
		// touching this action.
		frame.itsBeaconManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
	}
	private final BDTopFrame frame;
}
