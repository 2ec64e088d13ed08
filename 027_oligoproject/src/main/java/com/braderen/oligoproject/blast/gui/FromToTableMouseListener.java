package com.braderen.oligoproject.blast.gui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * This class listens for the mouse click event on From-To table.
 */
class FromToTableMouseListener extends MouseInputAdapter
{
	/**
	 * The parent Object
	 */
	final MicrobCHomologyDlg itsOwner;
	
	/**
	 * Class Constructor.
	 */
	FromToTableMouseListener(MicrobCHomologyDlg owner)
	{
		// The owner dialog is kept so the click can be forwarded to it.
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent event)
	{
		// Every click is handed on, whatever the button or click count; the owner dialog decides
		// what the click means for the From-To table.
		itsOwner.manualSelectionFrToTb(event);
	}
}
