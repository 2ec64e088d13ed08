package com.braderen.oligoproject.primer.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Paints a border around SYBR primer dialog buttons while the cursor hovers over them.
 */
class JunctionSYBRButtonHoverListener extends MouseAdapter
{

	final JunctionSYBRPrimerSearchDlg itsDialog;
	private final JButton itsButton;

	JunctionSYBRButtonHoverListener(JunctionSYBRPrimerSearchDlg dialog, JButton button)
	{
		itsDialog = dialog;
		itsButton = button;
	}

	/**
	 * The border is painted only while the cursor is over the button and cleared on exit.
	 */
	public void mouseEntered(MouseEvent evt)
	{
		itsButton.setBorderPainted(true);
		super.mouseEntered(evt);
	}

	public void mouseExited(MouseEvent evt)
	{
		itsButton.setBorderPainted(false);
		super.mouseEntered(evt);
	}

}
