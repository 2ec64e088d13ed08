package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** This class implements MouseMotionAdapter for the column header of Sub-Sequences table in 
	* Group Details panel. It is used to display the right tool tips required for each column
	* at different points.
	*/
class SubSeqHeaderMotionListener extends MouseMotionAdapter
{
	final PamArrayGroupSubSeqPanel panel;

	SubSeqHeaderMotionListener(PamArrayGroupSubSeqPanel parent)
	{
		panel = parent;
	}

	/**
	* Sets appropriate ToolTips for the column under the mouse in the table header
	*/
	public void mouseMoved(MouseEvent e)
	{
		// Called on every move because the header's tool tip depends on which column lies under
		// the pointer.
		panel.setHeaderToolTips(e);
	}

} // End of CLASS SubSeqHeaderMotionListener
