/*
 * Closes the dialog when Escape is pressed by hiding and then disposing it; key release and key
 * typed events are ignored.
 */
package com.braderen.mlpa.tags.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EscapeKeyListener implements KeyListener {
	final MLPAAddFlexTagDlg dialog;

	EscapeKeyListener(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}
	private void closeWindow() {

		dialog.setVisible(false);
		dialog.dispose();
		
	}
	public void keyPressed(KeyEvent ke) {
		// Checked on key press, since key typed events carry no key code.
		if(ke.getKeyCode() == KeyEvent.VK_ESCAPE)
			closeWindow();
	}
	
	 public void keyReleased(KeyEvent e) {}

	 public void keyTyped(KeyEvent e) {}
}
