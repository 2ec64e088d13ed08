package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class FRETCopyProbeSeqAction
 * @brief This Action activates when user click on Copy Probe seq menu item in methylTaqMan menu.
 */
class FRETCopyProbeSeqAction extends AbstractAction
{
	/**
	 * @fn FRETCopyProbeSeqAction (BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action to copy FRET probe sequence in clipboard.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	FRETCopyProbeSeqAction(BDTopFrame frame, String name, Icon icon)
	{
		// Name and icon go to AbstractAction for the menu item this action backs.
		super(name, icon);
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed (ActionEvent event)
	 * @brief Copy the FRET probe sequence in clipboard.
	 * @param event : An ActionEvent object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// The FRET manager chooses what is copied; this action passes no selection.
		frame.itsFRETManager.copyProbeSeq();
	}
	private final BDTopFrame frame;
}
