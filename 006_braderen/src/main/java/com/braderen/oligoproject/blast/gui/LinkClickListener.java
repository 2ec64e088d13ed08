/*
 * Passes every mouse click on the component it is attached to straight to the cross-homology
 * dialog's launchBrowser, with the event unchanged.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class LinkClickListener extends MouseInputAdapter {

	final CrossHomologyDlg crossHomologyDlg;

	LinkClickListener(CrossHomologyDlg crosshomologydlg) {
		super();
		crossHomologyDlg = crosshomologydlg;
	}

	public void mouseClicked(MouseEvent mouseevent) {
		crossHomologyDlg.launchBrowser(mouseevent);
	}

}
