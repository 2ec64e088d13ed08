package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** This class implements a MouseAdapter for the Probe View panel. Its functionality is just
	* to display the popup menu of options when mouse buttons are operated.
	*/
class ProbeViewPopupListener extends MouseAdapter
{
	final PamArrayProbeViewPanel panel;
	
	ProbeViewPopupListener(PamArrayProbeViewPanel parent)
	{
		panel = parent;
	}
						 
	/**
	 * The popup trigger differs by platform (press on some, release on others), so all three
	 * events are checked and showPopup runs on whichever reports it.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if(e.isPopupTrigger())
			panel.showPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
			panel.showPopup(e);
	}

	public void mousePressed(MouseEvent e)
	{
		if(e.isPopupTrigger())
			panel.showPopup(e);
	}

} // End of CLASS ProbeViewPopupListener
