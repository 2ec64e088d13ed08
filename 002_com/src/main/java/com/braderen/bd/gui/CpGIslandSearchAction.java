package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class CpGIslandSearchAction
 * @brief This Action activates when user click on CpG Island search menu item or toolbar button.
 */
class CpGIslandSearchAction extends AbstractAction
{
	/**
	 * @fn CpGIslandSearchAction(BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for CpG Island search
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	CpGIslandSearchAction( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon go to AbstractAction, so any menu item or toolbar button built from this
		// action shows the same label and icon.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Search all the CpG islands and display them on tabs.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The search must run first, because the row-count check below reads the table this search
		// fills.
		frame.itsCpGIslandManager.cpgIslandSearch();
		//Select Methyl TaqMan primer tab
		if (frame.itsCpGIslandPanel.getTable().getRowCount() > 0)
		{
			// Tab 0 is selected only when at least one island was found; on an empty result the
			// current tab stays as it is.
			frame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
		}
	}
	private final BDTopFrame frame;
}
