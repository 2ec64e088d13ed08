package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class FRETEvaluateAction
 * @brief This Action activates when user click on FRET evaluate menu item or toolbar button.
 */
class FRETEvaluateAction extends AbstractAction
{
	/**
	 * @fn FRETEvaluateAction ( BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for FRET Primer evaluation.
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	FRETEvaluateAction ( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are stored by AbstractAction and shared by menu and toolbar.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief Evaluate FRET primers on all the CpG island search result.
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		// Evaluation is a separate manager call from the search and works on results the manager
		// already holds.
		frame.itsFRETManager.evaluateFRET();
	}
	private final BDTopFrame frame;
}
