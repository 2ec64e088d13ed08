/*
 * Asks the owning expander panel for keyboard focus whenever the mouse enters it; other mouse
 * events are left to MouseAdapter's empty defaults.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExpanderEnterListener extends MouseAdapter
{
	final MSeqExpanderPanel panel;
	
	ExpanderEnterListener(final MSeqExpanderPanel inPanel)
	{
		panel = inPanel;
	}
	
	public void mouseEntered(MouseEvent e)
	{
		panel.requestFocus();
	}
}
