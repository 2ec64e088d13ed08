/*
 * Forwards each mouse click on the cross-homology table to the owning dialog, first for manual row
 * selection and then to launch the browser, in that order.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class CrossHomologyMouseListener extends MouseInputAdapter
{
	/**
	 * The parent Object
	 */
	final MicrobCHomologyDlg itsOwner;
	
	/**
	 * Class Constructor.
	 */
	CrossHomologyMouseListener(MicrobCHomologyDlg owner)
	{
		itsOwner = owner;
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent event)
	{
		itsOwner.manualSelectionCrHmTb(event);
		
		itsOwner.launchBrowser(event);
	}
}
