/*
 * Lets MSeqExpanderPanel handle its own clicks: each action event is passed on unchanged to
 * performClickAction, so that panel method alone decides what happens.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's click handler.
 */
class MSeqExpanderPanelActionListener implements ActionListener 
{
	final MSeqExpanderPanel mSeqExpanderPanel;

	MSeqExpanderPanelActionListener (MSeqExpanderPanel mSeqExpanderPanel) 
	{
		this.mSeqExpanderPanel = mSeqExpanderPanel;
	}

	public void actionPerformed (ActionEvent e) 
	{
		mSeqExpanderPanel.performClickAction (e);		
	}
}
