package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Requests focus for the panel as soon as the mouse enters it.
 */
class MSeqExpanderPanelHoverListener extends MouseAdapter 
{
	final MSeqExpanderPanel mSeqExpanderPanel;

	MSeqExpanderPanelHoverListener (MSeqExpanderPanel mSeqExpanderPanel) 
	{
		this.mSeqExpanderPanel = mSeqExpanderPanel;
	}

	public void mouseEntered (MouseEvent e) 
	{
		// Focus follows the mouse so keyboard input reaches this panel without a click.
		mSeqExpanderPanel.requestFocus();
	}
}
