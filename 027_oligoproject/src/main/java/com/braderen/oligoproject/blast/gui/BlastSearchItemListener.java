package com.braderen.oligoproject.blast.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is for listening on the Blast Search Dialog item state changes.
 */
public class BlastSearchItemListener implements ItemListener
{
	/**
	 * Parent Object
	 */
    final BlastSearchDialog itsOwner;

    /**
     * Class Constructor.
     */
	public BlastSearchItemListener(BlastSearchDialog owner)
	{
	    itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// Item changes of every kind, selected or deselected, are forwarded to the dialog.
		itsOwner.stateChanged(event);
	}
}
