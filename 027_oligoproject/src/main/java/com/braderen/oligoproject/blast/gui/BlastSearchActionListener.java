package com.braderen.oligoproject.blast.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is for listening on the Blast Search Dialog actions.
 */
public class BlastSearchActionListener implements ActionListener
{
	/**
	 * Parent Object
	 */
    final BlastSearchDialog itsOwner;

    /**
     * Class Constructor.
     */
	public BlastSearchActionListener(BlastSearchDialog owner)
	{
	    // The dialog whose actions method receives every event.
	    itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Actions are handled only by the dialog; this class just passes them on.
		itsOwner.actions(event); // implementation for action is embedded in the function actions
	}
}
