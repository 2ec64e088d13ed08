/*
 * Shows a button's border while the pointer is over it, but only if the button is enabled at that
 * moment. The border is hidden again when the pointer leaves.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class EditorDlgButtonHoverListener extends MouseAdapter 
{
	final EditorDlg editorDlg;
	
	EditorDlgButtonHoverListener (EditorDlg editorDlg) 
	{
		this.editorDlg = editorDlg;
	}
	
	public void mouseEntered (MouseEvent e) 
	{
		JButton buttonContainer = (JButton) (e.getSource());
		if (buttonContainer.isEnabled())
		{
			buttonContainer.setBorderPainted(true);
		}
	}
	
	
	public void mouseExited (MouseEvent e) 
	{
		JButton buttonContainer = (JButton) (e.getSource());
		// The border is hidden whatever the button's state, so a button disabled while under the
		// pointer still loses its border.
		buttonContainer.setBorderPainted(false);
    }
}
