/*
 * Forwards each action event to the owning expander panel's performClickAction, keeping no state
 * beyond that panel reference.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpanderActionListener implements ActionListener
{
	final MSeqExpanderPanel panel;
	
	ExpanderActionListener(final MSeqExpanderPanel inPanel)
	{
		panel = inPanel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		panel.performClickAction(e);
		
	}
}
