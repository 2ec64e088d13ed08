/*
 * Forwards every mouse move over the table header to the panel's setHeaderToolTips, which picks
 * the tooltip for the column under the pointer.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HeaderToolTipListener extends MouseMotionAdapter
{
	final SequenceViewPanel panel;
	
	HeaderToolTipListener(SequenceViewPanel panel)
	{
		this.panel=panel;
	}
	
	public void mouseMoved(MouseEvent evt) 
	{
		panel.setHeaderToolTips(evt);
	}

}
