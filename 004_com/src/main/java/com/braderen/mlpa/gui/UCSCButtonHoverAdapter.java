/*
 * Gives the editor dialog's buttons a rollover border. Entering a button paints its border only if
 * the button is enabled, and leaving always hides it, so a border does not linger after the
 * pointer moves away.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class UCSCButtonHoverAdapter extends MouseAdapter {
	final UCSCEditorDlg dialog;

	UCSCButtonHoverAdapter(UCSCEditorDlg ucsceditordlg) {
		dialog = ucsceditordlg;
	}

	public void mouseEntered(MouseEvent mouseevent) {
		// The source is cast directly, so this adapter must only be attached to JButtons.
		JButton jbutton = (JButton)mouseevent.getSource();
		if(jbutton.isEnabled())
			jbutton.setBorderPainted(true);
	}

	public void mouseExited(MouseEvent mouseevent) {
		JButton jbutton = (JButton)mouseevent.getSource();
		jbutton.setBorderPainted(false);
	}
}
