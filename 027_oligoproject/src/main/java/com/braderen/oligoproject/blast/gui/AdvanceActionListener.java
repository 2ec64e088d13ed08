package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is for listening on the Advance Dialog button actions.
 */
class AdvanceActionListener implements ActionListener
{

	/**
	 * The owner dialog holds all the button handling.
	 */
	final AdvanceDlg itsOwner;

	/**
	 * This class is for listening on the Advance Dialog button actions.
	 * 
	 * @param owner
	 *            owner class
	 */
	AdvanceActionListener(AdvanceDlg owner)
	{
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Every button event is passed on unchanged to the dialog, which picks the action from the
		// event itself.
		itsOwner.actions(event); // implementation for action is embedded in the function actions
	}
}
