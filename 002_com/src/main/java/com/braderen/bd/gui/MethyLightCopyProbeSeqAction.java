package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class MethyLightCopyProbeSeqAction
 * @brief This Action activates when user click on Copy Probe seq menu item in methylTaqMan menu.
 */
class MethyLightCopyProbeSeqAction extends AbstractAction
{
	/**
	 * @fn MethyLightCopyProbeSeqAction (BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action to copy MethyLight probe sequence in clipboard.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	MethyLightCopyProbeSeqAction(BDTopFrame frame, String name, Icon icon)
	{
		// Name and icon are stored by AbstractAction and used by the menu item this action backs.
		super(name, icon);
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed (ActionEvent event)
	 * @brief Copy the MethyLight probe sequence in clipboard.
	 * @param event : An ActionEvent object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// The manager decides which probe is copied; this action does no checking of its own.
		frame.itsMethyLightManager.copyProbeSeq();
	}
	private final BDTopFrame frame;
}
